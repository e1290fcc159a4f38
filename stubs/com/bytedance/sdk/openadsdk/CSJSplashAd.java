// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): a splash ad: a placeholder splash in the container.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import adstub.Placeholder;

public class CSJSplashAd {
    private final String word;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(String word) {
        this.word = word;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        final CSJSplashAd ad = this;
        Placeholder.showSplash(container, word, TTAdNative.COLOR, new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onSplashAdShow(ad);
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onSplashAdClick(ad);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onClosed() {
                // Always close type 1, whatever ended the splash, where the SDK reports the actual
                // cause.
                if (listener != null) listener.onSplashAdClose(ad, 1);
            }
        });
    }
}
