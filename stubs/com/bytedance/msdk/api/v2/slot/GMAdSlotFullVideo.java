// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a full-screen video request; its user, orientation and
// options do not change the placeholder.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotFullVideo {
    public static class Builder {
        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo build() { return new GMAdSlotFullVideo(); }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.Builder setBidNotify(boolean a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.Builder setGMAdSlotBaiduOption(Object a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.Builder setGMAdSlotGDTOption(Object a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.Builder setOrientation(int a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.Builder setUserID(String a0) { return this; }

    }

}
