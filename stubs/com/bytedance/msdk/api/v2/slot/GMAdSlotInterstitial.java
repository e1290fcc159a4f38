// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): an interstitial request; its size, volume and options
// do not change the placeholder.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
    public static class Builder {
        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial build() { return new GMAdSlotInterstitial(); }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial.Builder setBidNotify(boolean a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial.Builder setGMAdSlotBaiduOption(Object a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial.Builder setGMAdSlotGDTOption(Object a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial.Builder setImageAdSize(int a0, int a1) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial.Builder setVolume(float a0) { return this; }

    }

}
