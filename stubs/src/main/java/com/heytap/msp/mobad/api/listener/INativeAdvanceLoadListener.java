// Stand-in for the ad service's native ad load callbacks (the ad service is not part of this project).
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.List;

public interface INativeAdvanceLoadListener
{
    void onAdSuccess(List<INativeAdvanceData> adList);

    void onAdFailed(int errorCode, String msg);
}
