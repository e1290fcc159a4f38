// Stand-in for AndroidVideoCache 2.x (com.danikula.videocache): the local caching proxy for videos.
// Nothing is cached on this host, so every video is played straight from its own URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    /** The URL the player should open for this video: here the video's own URL. */
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
