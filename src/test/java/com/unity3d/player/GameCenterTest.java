/*
 * Checks sign-in, the real-name check, the settings sent to Unity, the privacy policy, more games
 * and exit, all through the game's activity. The GameCenterSDK stub's static fields choose login
 * failures, age and failure code. Results are read from Robolectric's logs, shown toasts, started
 * intents and the record of killed processes.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nearme.game.sdk.GameCenterSDK;
import com.unity3d.player.privacyview.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** J2 sign-in, J6 settings to the game, J7 privacy policy, J8 more games and J9 exit. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest extends GameTestBase
{
    /**
     * An exit counts only when both services log their exit, the activity is finishing and this
     * process is recorded as killed.
     */
    private static void assertExited(UnityPlayerActivity activity)
    {
        assertLogged("GameCenter", "exit");
        assertLogged("MobAd", "exit");
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void launchSignsInReadsTheUserReportsTheRoleAndGreetsAnAdult()
    {
        launch();
        // The stub logs user info with an ssoid only when the token and ssoid passed in match its
        // sign-in, so matching this login's ssoid ties the two together. get() throws if no login
        // was logged.
        String login = logs("GameCenter").stream().filter(m -> m.startsWith("login ")).findFirst().get();
        assertLogged("GameCenter", "user info " + login.substring("login ".length()));
        assertLogged("GameCenter", "role info default default level 0");
        assertTrue(ShadowToast.showedToast("已实名且已成年，尽情玩游戏吧~"));
    }

    @Test
    public void failedLoginIsTriedAgain()
    {
        // The stub fails and decrements on each of the next two sign-ins, so user info can only
        // appear after a third, successful attempt.
        GameCenterSDK.failingLogins = 2;
        launch();
        assertEquals(2, logs("GameCenter").stream().filter(m -> m.equals("login failed")).count());
        assertTrue(logs("GameCenter").stream().anyMatch(m -> m.startsWith("user info ")));
    }

    @Test
    public void realNameCheckAnswersAMinorAndExitsOnlyOnCode1013()
    {
        GameCenterSDK.verifiedAge = 12;
        launch();
        assertTrue(ShadowToast.showedToast("已实名但未成年，CP开始处理防沉迷"));

        // Statics are not reset between launches within one method, and the stub checks the
        // failure code before the age, so the age of 12 set above no longer counts.
        GameCenterSDK.verifiedFailureCode = 1012;
        UnityPlayerActivity activity = launch();
        assertFalse(activity.isFinishing());

        GameCenterSDK.verifiedFailureCode = 1013;
        activity = launch();
        assertTrue(ShadowToast.showedToast("real-name check failed,CP自己处理退出游戏"));
        assertExited(activity);
    }

    /**
     * With all three switches on, only the email setting sends a message, carrying EmailNum.
     * Turned off, each one sends -1.
     */
    @Test
    public void settingsReachTheGameAndSendMinusOneWhenOff()
    {
        UnityPlayerActivity activity = launch();
        activity.SetEmail("Canvas", "OnEmail", "");
        activity.SetPolicy("Canvas", "OnPolicy", "");
        activity.SetMoreGame("Canvas", "OnMoreGame", "");
        assertEquals(1, logs("Unity").stream().filter(m -> m.startsWith("UnitySendMessage")).count());
        assertLogged("Unity", "UnitySendMessage Canvas.OnEmail(" + UnityPlayerActivity.EmailNum + ")");

        UnityPlayerActivity.ShowEmail = false;
        UnityPlayerActivity.ShowPolicy = false;
        UnityPlayerActivity.ShowMoreGame = false;
        activity.SetEmail("Canvas", "OnEmail", "");
        activity.SetPolicy("Canvas", "OnPolicy", "");
        activity.SetMoreGame("Canvas", "OnMoreGame", "");
        assertLogged("Unity", "UnitySendMessage Canvas.OnEmail(-1)");
        assertLogged("Unity", "UnitySendMessage Canvas.OnPolicy(-1)");
        assertLogged("Unity", "UnitySendMessage Canvas.OnMoreGame(-1)");
    }

    @Test
    public void policyOpensThePrivacyPolicyThatBackCloses()
    {
        UnityPlayerActivity activity = launch();
        activity.Policy();
        // Robolectric records the intent instead of opening it, so the policy activity is then
        // built by hand from that intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        // The content frame's first child is the scroll view set by setContentView, and its first
        // child is the text view.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void moreGameJumpsToTheGameCentre()
    {
        launch().MoreGame();
        // Idling zero seconds runs tasks already due on the main looper, so the jump is seen even
        // if it is posted instead of called directly.
        idleSeconds(0);
        assertLogged("GameCenter", "jumpLeisureSubject");
    }

    @Test
    public void backKeyAndUnityExitRunTheExitFlow()
    {
        UnityPlayerActivity activity = launch();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertExited(activity);

        // Kills stay recorded across launches, so without clearing, wasKilled would still pass
        // from the Back-key exit.
        ShadowProcess.clearKilledProcesses();
        activity = launch();
        activity.UnityExit();
        assertExited(activity);
    }
}
