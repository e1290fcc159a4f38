// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): one ad request (position id, count).
package com.kwad.sdk.api;

/**
 * Builder writes each setting straight into one scene, and build returns that same object rather
 * than a copy.
 */
public class KsScene {
    final long posId;
    int adNum = 1;
    int width;
    int orientation;
    String backUrl;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            scene.orientation = orientation;
            return this;
        }

        public Builder setBackUrl(String backUrl) {
            scene.backUrl = backUrl;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
