// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMSplashAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk.splash;

public class WMSplashAd {
    public WMSplashAd(android.app.Activity a0, com.windmill.sdk.splash.WMSplashAdRequest a1, com.windmill.sdk.splash.WMSplashAdListener a2) {
    }

    public void loadAdOnly() { }

    public void showAd(android.view.ViewGroup a0) { }

}
