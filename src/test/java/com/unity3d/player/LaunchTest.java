/*
 * Checks what the activity does at once on launch: the engine view, ad and game-centre start,
 * sign-in, the first native ad and the first video. It also checks what it delays, analytics and
 * the banner. A second check confirms that lifecycle calls, memory warnings and input reach the
 * engine, logged under "Unity", while the Back key does not.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.umeng.commonsdk.UMConfigure;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** J1 launch and J10 the engine's lifecycle and input. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends GameTestBase
{
    @Test
    public void launchStartsEngineAdsSignInThenAnalyticsAndBanner()
    {
        UnityPlayerActivity activity = launch();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        // The ad service is expected to start in debug mode.
        assertLogged("MobAd", "init " + activity.getString(R.string.APP_ID) + " debug=true");
        assertLogged("GameCenter", "init " + activity.getString(R.string.APP_SECRET));
        assertTrue(logs("GameCenter").toString(), logs("GameCenter").stream().anyMatch(m -> m.startsWith("login ")));
        assertLogged("oppo", "原生广告加载成功");
        assertLogged("oppo", "插屏视频就绪");

        // Idling 19 s and then 1 s pins analytics to start exactly 20 s after launch.
        idleSeconds(19);
        assertFalse(UMConfigure.getInitStatus());
        idleSeconds(1);
        assertTrue(UMConfigure.getInitStatus());

        // The banner is still absent at 20 s, and idling brings the total to BannerDelay, so it is
        // expected then and not earlier.
        assertNull(UnityPlayerActivity.mBannerAd);
        idleSeconds(UnityPlayerActivity.BannerDelay - 20);
        assertNotNull(UnityPlayerActivity.mBannerAd.getAdView().getParent());
    }

    @Test
    public void lifecycleAndInputReachTheEngineButBackDoesNot()
    {
        // The extra carries an engine argument; the check is only that the intent keeps it.
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("unity", "-force-vulkan")).setup();
        UnityPlayerActivity activity = controller.get();
        assertEquals("-force-vulkan", activity.getIntent().getStringExtra("unity"));

        controller.newIntent(new Intent("deep-link")).pause().resume();
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        controller.windowFocusChanged(true);
        // Three memory signals give two lowMemory logs, so one of them is expected to be passed
        // over.
        assertEquals(2, Collections.frequency(logs("Unity"), "lowMemory"));
        for (String call : new String[] {"pause", "resume", "windowFocusChanged true"})
        {
            assertLogged("Unity", call);
        }
        assertTrue(logs("Unity").stream().anyMatch(m -> m.startsWith("newIntent Intent { act=deep-link")));
        assertTrue(logs("Unity").stream().anyMatch(m -> m.startsWith("configurationChanged ")));

        long now = SystemClock.uptimeMillis();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor makes an ACTION_MULTIPLE event carrying the characters "ab". With the
        // key down, key up, touch and hover events, it makes five injected events.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 10, 10, 0));
        assertEquals(5, logs("Unity").stream().filter(m -> m.startsWith("injectEvent ")).count());

        // Back is expected to be handled by the activity and not injected, so the count stays at
        // five.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(5, logs("Unity").stream().filter(m -> m.startsWith("injectEvent ")).count());

        controller.pause().stop().destroy();
        assertLogged("Unity", "destroy");

        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        // The Back press above ran the exit flow, which kills the process, so the record is
        // cleared before the quit callback is checked.
        ShadowProcess.clearKilledProcesses();
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
