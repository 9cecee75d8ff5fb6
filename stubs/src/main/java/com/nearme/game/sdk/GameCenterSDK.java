// Stand-in for the game centre's sign-in service (the service is not part of this project): sign-in
// succeeds with a new token and ssoid, the user's info is answered to the pair that sign-in gave, and the
// real-name check answers an adult's age. It logs what it is asked under the tag "GameCenter".
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;
import java.util.UUID;

public class GameCenterSDK
{
    static final String TAG = "GameCenter";
    public static final int LOGIN_FAILED = 1004;
    public static final int NOT_LOGGED_IN = 1010;

    /** Set only by a test's own call: how many of the next sign-ins fail. */
    public static int failingLogins = 0;
    /** Set only by a test's own call: the age that the real-name check answers. */
    public static int verifiedAge = 30;
    /** Set only by a test's own call: when not 0, the real-name check fails with this code. */
    public static int verifiedFailureCode = 0;

    private static GameCenterSDK instance;

    private String token;
    private String ssoId;

    public static void init(String appSecret, Context context)
    {
        Log.i(TAG, "init " + appSecret);
        instance = new GameCenterSDK();
    }

    public static GameCenterSDK getInstance()
    {
        return instance;
    }

    public void doLogin(Activity activity, ApiCallback callback)
    {
        if (failingLogins > 0)
        {
            failingLogins--;
            Log.i(TAG, "login failed");
            callback.onFailure("login failed", LOGIN_FAILED);
            return;
        }
        token = UUID.randomUUID().toString();
        ssoId = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        Log.i(TAG, "login " + ssoId);
        callback.onSuccess("login success");
    }

    public void doGetTokenAndSsoid(ApiCallback callback)
    {
        if (token == null)
        {
            callback.onFailure("not logged in", NOT_LOGGED_IN);
            return;
        }
        callback.onSuccess(json("token", token, "ssoid", ssoId));
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback)
    {
        if (token == null || !token.equals(param.token) || !ssoId.equals(param.ssoId))
        {
            Log.i(TAG, "user info refused");
            callback.onFailure("token and ssoid do not match the sign-in", NOT_LOGGED_IN);
            return;
        }
        Log.i(TAG, "user info " + ssoId);
        callback.onSuccess(json("ssoid", ssoId, "userName", "player" + ssoId));
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback)
    {
        Log.i(TAG, "role info " + param.roleId + " " + param.roleName + " level " + param.roleLevel);
        callback.onSuccess("report success");
    }

    public void doGetVerifiedInfo(ApiCallback callback)
    {
        if (verifiedFailureCode != 0)
        {
            callback.onFailure("real-name check failed", verifiedFailureCode);
            return;
        }
        callback.onSuccess(String.valueOf(verifiedAge));
    }

    public void onExit(Activity activity, GameExitCallback callback)
    {
        Log.i(TAG, "exit");
        callback.exitGame();
    }

    public void jumpLeisureSubject()
    {
        Log.i(TAG, "jumpLeisureSubject");
    }

    private static String json(String key1, String value1, String key2, String value2)
    {
        try
        {
            return new JSONObject().put(key1, value1).put(key2, value2).toString();
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
