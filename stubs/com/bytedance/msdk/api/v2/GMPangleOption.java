// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the Pangle options of the init config; the placeholder
// ads use none of them.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public static class Builder {
        /**
         * build gives null in this stub, unlike the SDK, which returns an option object; the
         * setters ignore their arguments.
         */
        public com.bytedance.msdk.api.v2.GMPangleOption build() { return null; }

        public com.bytedance.msdk.api.v2.GMPangleOption.Builder setAllowShowNotify(boolean a0) { return this; }

        public com.bytedance.msdk.api.v2.GMPangleOption.Builder setAllowShowPageWhenScreenLock(boolean a0) { return this; }

        public com.bytedance.msdk.api.v2.GMPangleOption.Builder setDirectDownloadNetworkType(int a0, int a1) { return this; }

        public com.bytedance.msdk.api.v2.GMPangleOption.Builder setIsPaid(boolean a0) { return this; }

        public com.bytedance.msdk.api.v2.GMPangleOption.Builder setIsUseTextureView(boolean a0) { return this; }

        public com.bytedance.msdk.api.v2.GMPangleOption.Builder setKeywords(String a0) { return this; }

        public com.bytedance.msdk.api.v2.GMPangleOption.Builder setNeedClearTaskReset() { return this; }

        public com.bytedance.msdk.api.v2.GMPangleOption.Builder setTitleBarTheme(int a0) { return this; }

    }

}
