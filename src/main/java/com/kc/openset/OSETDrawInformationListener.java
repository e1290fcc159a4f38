/*
 * Gets the Draw views in one list; click and show name the view, while the video playback events
 * carry nothing.
 */
package com.kc.openset;

import android.view.View;

import java.util.List;

/**
 * Draw信息流广告回调
 */
public interface OSETDrawInformationListener extends OSETBaseListener {
    void loadSuccess(List<View> views);

    void onAdClicked(View view);

    void onAdShow(View view);

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onVideoAdComplete();
}
