// Stand-in for the telrono ad library's local type com.telrono.advlib.core.IMultiAdObject (a key of the remote class map).
package com.telrono.advlib.core;

public interface IMultiAdObject {
    // The loaded ad as the channel modules drive it (defaults: nothing to show).
    interface ADStateListener {
        void onAdEvent(int event, android.os.Bundle extra);
    }

    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String message);
    }

    interface MediaStateListener {
        void onVideoReady();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoStop();

        void onVideoCompleted();
    }

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }

    default void setADStateListener(ADStateListener listener) {
    }

    default void setOnMediaStateListener(MediaStateListener listener) {
    }

    default void bindView(android.widget.LinearLayout container, ADEventListener listener) {
    }

    default void showInteractionAd(android.app.Activity activity, AdRequestParam.ADInteractionListener listener) {
    }

    default void showRewardVideo(android.app.Activity activity, AdRequestParam.ADRewardVideoListener listener) {
    }

    default void showSplashView(android.view.ViewGroup container, SplashEventListener listener) {
    }

    default void destroy() {
    }
}
