// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: the splash view. showAd shows the
// placeholder in it (exposure at once) until its time is up (onAdTimeOut) or "Skip" is tapped (onAdJumpClick).
package com.mediamain.android.adx.view.splash;

import android.graphics.Color;

import com.mediamain.android.adx.base.FoxADXADBean;

import adstub.Placeholder;

public class FoxADXShView extends android.widget.FrameLayout {
    final FoxADXADBean bean;
    private FoxADXSplashAd.LoadAdInteractionListener listener;

    FoxADXShView(android.content.Context context, int slotId) {
        super(context);
        bean = new FoxADXADBean(slotId);
    }

    public void destroy() {
        removeAllViews();
    }

    public int getECPM() { return 0; }

    public void setAdListener(com.mediamain.android.adx.view.splash.FoxADXSplashAd.LoadAdInteractionListener a0) {
        listener = a0;
    }

    /** The placeholder is shown whatever the bid. */
    public void setWinPrice(String a0, int a1, com.mediamain.android.adx.base.FoxADXConstant.CURRENCY a2) { }

    public void showAd(android.app.Activity a0, com.mediamain.android.adx.base.FoxADXADBean a1) {
        final long[] left = {Placeholder.SPLASH_MS};
        Placeholder.showSplash(this, "FoxADX splash " + a1.getSlotId(), Color.rgb(255, 111, 0), new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                listener.onAdExposure();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                left[0] = millisUntilFinished;
            }

            @Override
            public void onClosed() {
                if (left[0] == 0) listener.onAdTimeOut();
                else listener.onAdJumpClick();
            }
        });
    }

}
