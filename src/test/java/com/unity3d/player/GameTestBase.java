/*
 * Gives every test a clean start and a few helpers. A @Before method restores the default flags of
 * the activity and the stub services. The static helpers launch the activity, move the paused main
 * looper's clock, and read or assert log messages by tag.
 */
package com.unity3d.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.nearme.game.sdk.GameCenterSDK;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Launches the game's activity as Android does, with the statics that outlive one test reset. */
abstract class GameTestBase
{
    @Before
    public void resetStatics()
    {
        UnityPlayerActivity.NativeIsShowing = false;
        UnityPlayerActivity.BannerIsShowing = false;
        UnityPlayerActivity.mBannerAd = null;
        UnityPlayerActivity.ShowEmail = true;
        UnityPlayerActivity.ShowPolicy = true;
        UnityPlayerActivity.ShowMoreGame = true;
        NativeAdvanceAd.noFill = false;
        InterstitialVideoAd.closedBeforeEnd = false;
        GameCenterSDK.failingLogins = 0;
        GameCenterSDK.verifiedAge = 30;
        GameCenterSDK.verifiedFailureCode = 0;
    }

    static UnityPlayerActivity launch()
    {
        // setup() takes the activity through create, start, resume and visible. Each call gives a
        // new running activity, and earlier ones are not destroyed.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    static void idleSeconds(long seconds)
    {
        // Moves the main looper's clock forward and runs every task due within that span. Zero
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static List<String> logs(String tag)
    {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            messages.add(item.msg);
        }
        return messages;
    }

    static void assertLogged(String tag, String message)
    {
        // The failure message lists everything logged under the tag, to show what came instead.
        assertTrue(tag + " logs " + logs(tag) + " lack " + message, logs(tag).contains(message));
    }
}
