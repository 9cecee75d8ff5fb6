// Stand-in for the game centre's app helper (the game centre's service is not part of this project).
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.os.Process;

public class AppUtil
{
    public static void exitGameProcess(Activity activity)
    {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
