// Stand-in for an image of a native ad (the ad service is not part of this project).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile
{
    String getUrl();
}
