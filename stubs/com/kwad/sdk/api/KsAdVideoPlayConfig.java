// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): how a feed ad's video plays (sound, autostart on mobile data);
// the placeholder has no sound to play.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public static class Builder {
        public com.kwad.sdk.api.KsAdVideoPlayConfig build() { return new KsAdVideoPlayConfig(); }

        public com.kwad.sdk.api.KsAdVideoPlayConfig.Builder dataFlowAutoStart(boolean a0) { return this; }

        public com.kwad.sdk.api.KsAdVideoPlayConfig.Builder videoSoundEnable(boolean a0) { return this; }

    }

}
