// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMAdConfig, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk;

public class WMAdConfig {
    public static class Builder {
        public com.windmill.sdk.WMAdConfig build() { return null; }

        public com.windmill.sdk.WMAdConfig.Builder customController(com.windmill.sdk.WMCustomController a0) { return this; }

    }

}
