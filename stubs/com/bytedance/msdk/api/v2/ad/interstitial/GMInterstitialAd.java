// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: GMInterstitialAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.msdk.api.v2.ad.interstitial;

public class GMInterstitialAd {
    public GMInterstitialAd(android.app.Activity a0, String a1) {
    }

    public void destroy() { }

    public boolean isReady() { return false; }

    public void loadAd(com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial a0, com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback a1) { }

    public void setAdInterstitialListener(com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener a0) { }

    public void showAd(android.app.Activity a0) { }

}
