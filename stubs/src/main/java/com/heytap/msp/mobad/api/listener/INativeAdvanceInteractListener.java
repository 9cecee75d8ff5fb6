// Stand-in for the ad service's native ad interaction callbacks (the ad service is not part of this project).
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener
{
    void onClick();

    void onShow();

    void onError(int errorCode, String msg);
}
