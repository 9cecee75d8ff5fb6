// Stand-in for the game centre's user info request (the game centre's service is not part of this project).
package com.nearme.game.sdk.common.model.biz;

public class ReqUserInfoParam
{
    public final String ssoId;
    public final String token;

    public ReqUserInfoParam(String ssoId, String token)
    {
        this.ssoId = ssoId;
        this.token = token;
    }
}
