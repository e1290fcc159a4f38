// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which cannot be had: KsAdVideoPlayConfig, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public static class Builder {
        public com.kwad.sdk.api.KsAdVideoPlayConfig build() { return new KsAdVideoPlayConfig(); }

        public com.kwad.sdk.api.KsAdVideoPlayConfig.Builder dataFlowAutoStart(boolean a0) { return this; }

        public com.kwad.sdk.api.KsAdVideoPlayConfig.Builder videoSoundEnable(boolean a0) { return this; }

    }

}
