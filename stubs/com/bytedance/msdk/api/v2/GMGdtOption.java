// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the GDT options of the init config; the placeholder ads
// use none of them.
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
