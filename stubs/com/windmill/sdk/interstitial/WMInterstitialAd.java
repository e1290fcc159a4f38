// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMInterstitialAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk.interstitial;

public class WMInterstitialAd {
    public WMInterstitialAd(android.app.Activity a0, com.windmill.sdk.interstitial.WMInterstitialAdRequest a1) {
    }

    public boolean isReady() { return false; }

    public void loadAd() { }

    public void setInterstitialAdListener(com.windmill.sdk.interstitial.WMInterstitialAdListener a0) { }

    public void show(android.app.Activity a0, Object a1) { }

}
