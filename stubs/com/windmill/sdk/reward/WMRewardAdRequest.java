// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: a rewarded video request, the placement
// (the network ad id) to load; the user id and options are not read.
package com.windmill.sdk.reward;

public class WMRewardAdRequest {
    private final String placementId;

    public WMRewardAdRequest(String placementId, String userId, java.util.Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
