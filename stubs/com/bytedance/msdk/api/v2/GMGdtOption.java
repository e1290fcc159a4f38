// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: GMGdtOption, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.msdk.api.v2;

public class GMGdtOption {
    public static class Builder {
        public com.bytedance.msdk.api.v2.GMGdtOption build() { return null; }

        public com.bytedance.msdk.api.v2.GMGdtOption.Builder setOpensdkVer(Object a0) { return this; }

        public com.bytedance.msdk.api.v2.GMGdtOption.Builder setSupportH265(boolean a0) { return this; }

        public com.bytedance.msdk.api.v2.GMGdtOption.Builder setSupportSplashZoomout(boolean a0) { return this; }

        public com.bytedance.msdk.api.v2.GMGdtOption.Builder setWxInstalled(boolean a0) { return this; }

    }

}
