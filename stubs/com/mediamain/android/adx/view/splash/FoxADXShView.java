// Stand-in for the Tuia FoxADX ad SDK, which cannot be had: FoxADXShView, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mediamain.android.adx.view.splash;

public class FoxADXShView extends android.widget.FrameLayout {
    public FoxADXShView(android.content.Context context) {
        super(context);
    }

    public void destroy() { }

    public int getECPM() { return 0; }

    public void setAdListener(com.mediamain.android.adx.view.splash.FoxADXSplashAd.LoadAdInteractionListener a0) { }

    public void setWinPrice(String a0, int a1, com.mediamain.android.adx.base.FoxADXConstant.CURRENCY a2) { }

    public void showAd(android.app.Activity a0, com.mediamain.android.adx.base.FoxADXADBean a1) { }

}
