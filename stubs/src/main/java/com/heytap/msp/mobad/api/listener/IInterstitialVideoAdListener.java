// Stand-in for the ad service's video callbacks (the ad service is not part of this project).
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener
{
    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int errorCode, String msg);

    void onAdClick();

    void onVideoPlayComplete();
}
