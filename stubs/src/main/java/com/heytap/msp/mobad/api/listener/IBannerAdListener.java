// Stand-in for the ad service's banner callbacks (the ad service is not part of this project).
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener
{
    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int errorCode, String msg);

    void onAdClick();
}
