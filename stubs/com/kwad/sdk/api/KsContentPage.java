// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the short-video content page (its page and playback callbacks).
package com.kwad.sdk.api;

public class KsContentPage {
    private PageListener pageListener;
    private VideoListener videoListener;

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    /** One item of the page; materialType 2 is an ad. */
    public static class ContentItem {
        public String id;
        public int position;
        public int materialType;
    }
}
