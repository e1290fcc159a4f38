package com.ads.sdk.api;

/**
 * A content page (video feed) with its page and video events.
 */
public interface ContentAd {
    interface AdListener {
        void onLoaded(ContentPage page);

        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);

        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item);

        void onADError(int code, String message, String detail);
    }
}
