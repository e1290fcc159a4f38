// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): how a video ad plays (the stand-in plays every one the same way).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    boolean landscape;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
