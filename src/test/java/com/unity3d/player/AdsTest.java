/*
 * Checks the native ad, reward video and banner by driving the game's activity under Robolectric.
 * The stub ad classes have static switches, noFill and closedBeforeEnd, that pick each outcome.
 * idleSeconds moves the main looper's clock so delayed callbacks fire. Results are read from the
 * activity's static and instance fields and from messages logged under the tags "oppo" and
 * "Unity".
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J3 native ad, J4 reward video and J5 banner rotation. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends GameTestBase
{
    /**
     * 15000 / 1000 = 15 s. Idling this long runs the stub's delayed close for a video played to
     * the end, and also its early close, which comes at a third of that, 5 s.
     */
    private static final long VIDEO_SECONDS = InterstitialVideoAd.VIDEO_MILLIS / 1000;

    /**
     * If the id is absent, findViewById gives null and this throws instead of returning empty
     * text.
     */
    private static String text(View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Expects the native ad to take the banner's place after a delay, and a click on its close
     * icon to hide it and load exactly one new ad.
     */
    @Test
    public void nativeAdReplacesBannerAndItsCloseLoadsTheNext()
    {
        UnityPlayerActivity activity = launch();
        idleSeconds(UnityPlayerActivity.BannerDelay);
        View banner = UnityPlayerActivity.mBannerAd.getAdView();
        assertNotNull(banner.getParent());

        activity.ShowDie();
        // The native view is still null straight after ShowDie, so it is expected to be built only
        // once time passes.
        assertNull(activity.NativeView);
        idleSeconds(1);
        View container = activity.NativeView.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull(activity.NativeView.getParent());
        assertEquals("示例广告", text(container, R.id.title_tv));
        // The stub's description ends with the placement id it was created with, so this ties the
        // load to the NATIVE_POS_ID resource.
        assertTrue(text(container, R.id.desc_tv).endsWith(activity.getString(R.string.NATIVE_POS_ID)));
        assertEquals("查看详情", text(container, R.id.click_bn));
        assertNull(banner.getParent());
        assertTrue(UnityPlayerActivity.NativeIsShowing);

        // Counts earlier successful loads so the check below needs exactly one more, however many
        // came at launch.
        int loads = Collections.frequency(logs("oppo"), "原生广告加载成功");
        container.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(UnityPlayerActivity.NativeIsShowing);
        assertEquals(loads + 1, Collections.frequency(logs("oppo"), "原生广告加载成功"));
    }

    @Test
    public void nativeAdNeitherShowsWhileNoADNorStopsRetryingAFailedLoad()
    {
        NativeAdvanceAd.noFill = true;
        UnityPlayerActivity activity = launch();
        UnityPlayerActivity.noAD = true;
        activity.ShowYS();
        activity.ShowStartGame();
        activity.ShowPause();
        idleSeconds(2);
        assertNull(activity.NativeView);

        // The counts fix the retry timing: one failure by 2 s after launch and a second by 5 s, so
        // a retry comes after the second second and no later than the fifth.
        assertEquals(1, logs("oppo").stream().filter(m -> m.startsWith("原生广告加载失败")).count());
        idleSeconds(3);
        assertEquals(2, logs("oppo").stream().filter(m -> m.startsWith("原生广告加载失败")).count());
        NativeAdvanceAd.noFill = false;
        idleSeconds(3);
        assertLogged("oppo", "原生广告加载成功");
    }

    @Test
    public void firstVideoPlayedToEndRewardsTheGame()
    {
        UnityPlayerActivity activity = launch();
        activity.ONAutoplay();
        idleSeconds(VIDEO_SECONDS);
        assertLogged("Unity", "UnitySendMessage Canvas.On()");
        // The target name is expected to be cleared once its reward has been sent.
        assertNull(UnityPlayerActivity.GameObjectName);
        assertFalse(ShadowToast.showedToast("请观看完整视频获取奖励"));
    }

    @Test
    public void videoClosedEarlyGivesNoRewardAndTheNextVideoLoads()
    {
        // The stub then closes the video at 5 s without reporting that it played to the end.
        InterstitialVideoAd.closedBeforeEnd = true;
        UnityPlayerActivity activity = launch();
        activity.AddTili();
        idleSeconds(VIDEO_SECONDS);
        assertTrue(ShadowToast.showedToast("请观看完整视频获取奖励"));
        assertFalse(logs("Unity").stream().anyMatch(m -> m.startsWith("UnitySendMessage")));

        // The stub's showAd uses up its one loaded video, so this reward can only come if the
        // activity loaded another after the early close.
        InterstitialVideoAd.closedBeforeEnd = false;
        activity.AddHP();
        idleSeconds(VIDEO_SECONDS);
        assertLogged("Unity", "UnitySendMessage StageRunner.AddHealth()");
    }

    /**
     * Expects the reward to go only to the target of the latest request made while a video is
     * pending.
     */
    @Test
    public void secondRequestBeforeTheVideoEndsRewardsTheLaterTarget()
    {
        UnityPlayerActivity activity = launch();
        activity.ONAutoplay();
        activity.ADT();
        idleSeconds(VIDEO_SECONDS);
        assertLogged("Unity", "UnitySendMessage Canvas.VideoT()");
        assertFalse(logs("Unity").contains("UnitySendMessage Canvas.On()"));
    }

    @Test
    public void bannerRotatesEvery120SecondsAndDestoryBannerHidesIt()
    {
        UnityPlayerActivity activity = launch();
        idleSeconds(UnityPlayerActivity.BannerDelay);
        BannerAd first = UnityPlayerActivity.mBannerAd;
        assertNotNull(first.getAdView().getParent());

        idleSeconds(UnityPlayerActivity.BannerDelay);
        // The stub's destroyAd takes its view off its parent, so a null parent shows the first
        // banner was destroyed, and assertNotSame shows a new BannerAd replaced it.
        assertNull(first.getAdView().getParent());
        assertNotSame(first, UnityPlayerActivity.mBannerAd);
        assertNotNull(UnityPlayerActivity.mBannerAd.getAdView().getParent());

        activity.DestoryBanner();
        // Hiding is expected on the container, not by removing the banner view.
        assertEquals(View.GONE, activity.bannerView.findViewById(R.id.ad_container).getVisibility());
    }
}
