// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: a splash request, the placement
// (the network ad id) to load; the user id and options are not read.
package com.windmill.sdk.splash;

public class WMSplashAdRequest {
    private final String placementId;

    public WMSplashAdRequest(String placementId, String userId, java.util.Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
