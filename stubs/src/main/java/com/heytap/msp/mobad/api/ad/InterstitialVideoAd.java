// Stand-in for the ad service's reward video (the ad service is not part of this project): a load makes
// one video ready; showing it reports it shown and, once the video's length has passed, played to the
// end and closed. Showing with no video ready fails.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd
{
    public static final int NO_VIDEO = 10002;
    public static final long VIDEO_MILLIS = 15000;

    /** Set only by a test's own call: the player then closes each video before its end. */
    public static boolean closedBeforeEnd = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IInterstitialVideoAdListener listener;
    private boolean loaded;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd()
    {
        loaded = true;
        listener.onAdReady();
    }

    public void showAd()
    {
        if (!loaded)
        {
            listener.onAdFailed(NO_VIDEO, "no video loaded");
            return;
        }
        loaded = false;
        listener.onAdShow();
        final boolean playedToEnd = !closedBeforeEnd;
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (playedToEnd)
                {
                    listener.onVideoPlayComplete();
                }
                listener.onAdClose();
            }
        }, playedToEnd ? VIDEO_MILLIS : VIDEO_MILLIS / 3);
    }
}
