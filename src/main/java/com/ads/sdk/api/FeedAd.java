package com.ads.sdk.api;

import java.util.List;

/**
 * Feed ads, handed to the app as FeedData views.
 */
public interface FeedAd {
    interface AdListener {
        void onADLoaded(List<FeedData> data);

        void onRenderSuccess(FeedData data);

        void onADExposure();

        void onADClick();

        void onADClose(FeedData data);

        void onADError(int code, String message, String detail);
    }
}
