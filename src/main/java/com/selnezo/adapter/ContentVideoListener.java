/*
 * Forwards video playback events from the content page to an OSETVideoContentFragmentListener.
 * Each call passes the item's position, whether its materialType equals 2, and its id. Playback
 * errors are dropped, and every forward is skipped when no listener was given.
 */
package com.selnezo.adapter;

import com.kc.openset.listener.OSETVideoContentFragmentListener;
import com.kwad.sdk.api.KsContentPage;

public class ContentVideoListener implements KsContentPage.VideoListener {

    public final OSETVideoContentFragmentListener listener;
    /**
     * The loader argument is not stored; only the listener is kept.
     */
    public ContentVideoListener(KsAdLoader sdk, OSETVideoContentFragmentListener listener) {
        this.listener=listener;
    }
    @Override

    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        if (null!=listener){
            // For example, an item at position 3 with materialType 2 reaches endVideo as (3, true,
            // id).
            listener.endVideo(contentItem.position,contentItem.materialType==2,contentItem.id);
        }
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        if (null!=listener){
            listener.pauseVideo(contentItem.position,contentItem.materialType==2,contentItem.id);
        }
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        if (null!=listener){
            listener.resumeVideo(contentItem.position,contentItem.materialType==2,contentItem.id);
        }
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        if (null!=listener){
            listener.startVideo(contentItem.position,contentItem.materialType==2,contentItem.id);
        }
    }
}
