// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: the start config, built with the
// app's custom controller (what the SDK may read on the device).
package com.windmill.sdk;

public class WMAdConfig {
    public static class Builder {
        public com.windmill.sdk.WMAdConfig build() { return new WMAdConfig(); }

        public com.windmill.sdk.WMAdConfig.Builder customController(com.windmill.sdk.WMCustomController a0) { return this; }

    }

}
