// Stand-in for the Tencent GDT ad SDK (com.qq.e): the video options of a native express ad request.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public com.qq.e.ads.cfg.VideoOption build() { return null; }

        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayMuted(boolean a0) { return this; }

        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayPolicy(int a0) { return this; }

    }

}
