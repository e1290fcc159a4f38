// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: GMAdSlotFullVideo, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotFullVideo {
    public static class Builder {
        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo build() { return null; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.Builder setBidNotify(boolean a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.Builder setGMAdSlotBaiduOption(Object a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.Builder setGMAdSlotGDTOption(Object a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.Builder setOrientation(int a0) { return this; }

        public com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo.Builder setUserID(String a0) { return this; }

    }

}
