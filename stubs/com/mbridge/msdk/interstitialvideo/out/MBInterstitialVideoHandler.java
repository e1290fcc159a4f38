// Stand-in for the Mintegral ad SDK, which cannot be had: MBInterstitialVideoHandler, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mbridge.msdk.interstitialvideo.out;

public class MBInterstitialVideoHandler {
    public MBInterstitialVideoHandler(android.content.Context a0, String a1, int a2) {
    }

    public boolean isReady() { return false; }

    public void load() { }

    public void setInterstitialVideoListener(Object a0) { }

    public void setInterstitialVideoListener(com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener a0) { }

    public void show() { }

}
