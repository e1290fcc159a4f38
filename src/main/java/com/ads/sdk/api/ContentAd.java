/*
 * Declares a listener for load, page, video and error events, and a loadAd that hands the
 * activity, placement id and listener to the shared ContentAdManager.
 */
package com.ads.sdk.api;

import android.app.Activity;

import com.ads.sdk.event.content.ContentAdManager;

/**
 * A content page (video feed) with its page and video events. loadAd runs the placement through
 * ContentAdManager.
 */
public class ContentAd {
    public interface AdListener {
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

    public void loadAd(Activity activity, String spaceId, AdListener listener) {
        // The container argument is null, so placing the page is left to the manager and the
        // listener.
        ContentAdManager.getInstance().load(activity, null, spaceId, listener);
    }
}
