/*
 * Callback of the content-page module: one onLoaded with the page, then page lifecycle and video
 * playback events, each tagged with the model and the content item it concerns.
 */
package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.ContentItem;
import com.ads.sdk.api.ContentPage;

/**
 * What the content-page module reports: the page, then page and video events per item.
 */
public interface ContentAdCallback extends AdCallback {
    /**
     * Called once the module has the page; the item events below follow from it.
     */
    void onLoaded(AdModel model, ContentPage page);

    void onPageEnter(AdModel model, ContentItem item);

    void onPageResume(AdModel model, ContentItem item);

    void onPagePause(AdModel model, ContentItem item);

    void onPageLeave(AdModel model, ContentItem item);

    void onVideoPlayStart(AdModel model, ContentItem item);

    void onVideoPlayPaused(AdModel model, ContentItem item);

    void onVideoPlayResume(AdModel model, ContentItem item);

    void onVideoPlayCompleted(AdModel model, ContentItem item);

    void onVideoPlayError(AdModel model, ContentItem item);

    /**
     * A no-op default, so content callbacks need not handle the request event;
     * ContentAdLoadListener sends it on to onChannelReady.
     */
    default void onRequest(AdModel model) {
    }
}
