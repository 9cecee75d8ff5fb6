// Stand-in for the ad service's banner (the ad service is not part of this project): its view is a
// plain solid strip, a load reports the banner ready and then shown, and destroying it takes the strip
// off the screen.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd
{
    private final View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId)
    {
        adView = new View(activity);
        adView.setBackgroundColor(0xFFFFB300);
        adView.setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(IBannerAdListener listener)
    {
        this.listener = listener;
    }

    public View getAdView()
    {
        return adView;
    }

    public void loadAd()
    {
        listener.onAdReady();
        listener.onAdShow();
    }

    public void destroyAd()
    {
        if (adView.getParent() != null)
        {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
