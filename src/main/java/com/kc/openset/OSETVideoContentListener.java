/*
 * Delivers one content view and a signal to open the video page; unlike its siblings, it has no
 * onError.
 */
package com.kc.openset;

import android.view.View;

/**
 * 短视频内容入口回调
 */
public interface OSETVideoContentListener {
    void loadSuccess(View view);

    void toVideoPage();
}
