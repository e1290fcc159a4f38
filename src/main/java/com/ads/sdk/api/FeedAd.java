package com.ads.sdk.api;

import android.app.Activity;

import com.ads.sdk.event.feed.FeedAdController;

import java.util.List;

/**
 * Feed ads, handed to the app as FeedData views. loadAd runs the placement through
 * FeedAdController, asking each network for count ads.
 */
public class FeedAd {
    public interface AdListener {
        void onADLoaded(List<FeedData> data);

        void onRenderSuccess(FeedData data);

        void onADExposure();

        void onADClick();

        void onADClose(FeedData data);

        void onADError(int code, String message, String detail);
    }

    public void loadAd(Activity activity, String spaceId, int count, AdListener listener) {
        FeedAdController.getInstance().setLoadCount(count).load(activity, null, spaceId, listener);
    }
}
