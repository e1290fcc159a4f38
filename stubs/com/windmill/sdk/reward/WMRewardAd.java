// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMRewardAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk.reward;

public class WMRewardAd {
    public WMRewardAd(android.app.Activity a0, com.windmill.sdk.reward.WMRewardAdRequest a1) {
    }

    public void destroy() { }

    public boolean isReady() { return false; }

    public void loadAd() { }

    public void setRewardedAdListener(com.windmill.sdk.reward.WMRewardAdListener a0) { }

    public void show(android.app.Activity a0, Object a1) { }

}
