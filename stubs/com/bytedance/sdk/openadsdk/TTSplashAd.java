// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which cannot be had: TTSplashAd, the older splash
// ad. Its view runs a placeholder splash once it is on screen (shown, clicked when tapped, time over at the end or on skip).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstub.Placeholder;

public class TTSplashAd {
    private final FrameLayout view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, final String word) {
        view = new FrameLayout(context);
        Placeholder.whenShown(view, new Runnable() {
            @Override
            public void run() {
                Placeholder.showSplash(view, word, TTAdNative.COLOR, new Placeholder.SplashListener() {
                    @Override
                    public void onShown() {
                        if (listener != null) listener.onAdShow(view, 1);
                    }

                    @Override
                    public void onClicked() {
                        if (listener != null) listener.onAdClicked(view, 1);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onClosed() {
                        if (listener != null) listener.onAdTimeOver();
                    }
                });
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
