// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMSplashAdRequest, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk.splash;

public class WMSplashAdRequest {
    public WMSplashAdRequest(String placementId, String userId, java.util.Map<String, Object> options) {
    }

}
