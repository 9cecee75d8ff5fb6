// Stand-in for the ad service's entry point (the ad service is not part of this project): it logs,
// under the tag "MobAd", the app id it is started with and its exit.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager
{
    static final String TAG = "MobAd";

    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance()
    {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params)
    {
        Log.i(TAG, "init " + appId + " debug=" + params.debug);
    }

    public void exit(Context context)
    {
        Log.i(TAG, "exit");
    }
}
