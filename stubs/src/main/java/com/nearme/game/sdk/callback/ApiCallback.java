// Stand-in for the game centre's result callback (the game centre's service is not part of this project).
package com.nearme.game.sdk.callback;

public interface ApiCallback
{
    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
