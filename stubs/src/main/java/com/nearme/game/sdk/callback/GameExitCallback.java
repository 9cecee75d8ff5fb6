// Stand-in for the game centre's exit callback (the game centre's service is not part of this project).
package com.nearme.game.sdk.callback;

public interface GameExitCallback
{
    void exitGame();
}
