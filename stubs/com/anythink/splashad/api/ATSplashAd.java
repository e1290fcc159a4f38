// Stand-in for the TopOn (AnyThink) ad SDK, which cannot be had: ATSplashAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.anythink.splashad.api;

public class ATSplashAd {
    public static void entryAdScenario(String a0, String a1) { }

    public boolean isAdReady() { return false; }

    public void loadAd() { }

    public void setAdSourceStatusListener(com.anythink.core.api.ATAdSourceStatusListener a0) { }

    public void show(android.app.Activity a0, android.view.ViewGroup a1) { }

}
