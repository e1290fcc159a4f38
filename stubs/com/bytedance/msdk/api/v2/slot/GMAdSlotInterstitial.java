// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: GMAdSlotInterstitial, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
    public static class Builder {
        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial build() { return null; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial.Builder setBidNotify(boolean a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial.Builder setGMAdSlotBaiduOption(Object a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial.Builder setGMAdSlotGDTOption(Object a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial.Builder setImageAdSize(int a0, int a1) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial.Builder setVolume(float a0) { return this; }

    }

}
