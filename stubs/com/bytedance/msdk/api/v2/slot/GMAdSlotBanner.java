// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a banner request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    public int width;
    public int height;

    public static class Builder {
        private final GMAdSlotBanner slot = new GMAdSlotBanner();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public GMAdSlotBanner build() {
            return slot;
        }
    }
}
