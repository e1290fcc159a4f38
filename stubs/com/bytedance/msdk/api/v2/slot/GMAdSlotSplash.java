// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a splash request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public int width;
    public int height;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        /**
         * Only the image size is kept; timeout, bidding, download and button settings are ignored
         * here.
         */
        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setSplashButtonType(int buttonType) {
            return this;
        }

        public Builder setSplashShakeButton(boolean shake) {
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
