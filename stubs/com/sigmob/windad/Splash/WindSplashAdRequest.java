// Stand-in for the SigMob ad SDK (com.sigmob.windad): a splash request (placement, user or bottom view, options); the
// placeholder loads at once, so the load time limit changes nothing.
package com.sigmob.windad.Splash;

import android.view.View;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public WindSplashAdRequest(String placementId, View bottomView, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
    }

    public void setFetchDelay(int seconds) {
    }
}
