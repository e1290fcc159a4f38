// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: GMFullVideoAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.msdk.api.v2.ad.fullvideo;

public class GMFullVideoAd {
    public GMFullVideoAd(android.app.Activity a0, String a1) {
    }

    public void destroy() { }

    public boolean isReady() { return false; }

    public void loadAd(com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo a0, com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback a1) { }

    public void setFullVideoAdListener(com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener a0) { }

    public void showFullAd(android.app.Activity a0) { }

}
