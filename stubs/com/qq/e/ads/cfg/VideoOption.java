// Stand-in for the Tencent GDT ad SDK (com.qq.e), which cannot be had: VideoOption, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public com.qq.e.ads.cfg.VideoOption build() { return null; }

        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayMuted(boolean a0) { return this; }

        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayPolicy(int a0) { return this; }

    }

}
