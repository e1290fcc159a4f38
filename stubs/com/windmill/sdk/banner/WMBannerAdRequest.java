// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: a banner request, the placement
// (the network ad id) to load; the user id and options are not read.
package com.windmill.sdk.banner;

public class WMBannerAdRequest {
    private final String placementId;

    public WMBannerAdRequest(String placementId, String userId, java.util.Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
