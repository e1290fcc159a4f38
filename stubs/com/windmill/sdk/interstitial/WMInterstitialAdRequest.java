// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMInterstitialAdRequest, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk.interstitial;

public class WMInterstitialAdRequest {
    public WMInterstitialAdRequest(String placementId, String userId, java.util.Map<String, Object> options) {
    }

}
