// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: a splash ad that loads nothing (never
// ready). Its channel (anythink/AnythinkChannel) stops at init: it looks up ATSDK under lib.ChannelInfo's package, the Octopus
// network's.
package com.anythink.splashad.api;

public class ATSplashAd {
    public static void entryAdScenario(String a0, String a1) { }

    public boolean isAdReady() { return false; }

    public void loadAd() { }

    public void setAdSourceStatusListener(com.anythink.core.api.ATAdSourceStatusListener a0) { }

    public void show(android.app.Activity a0, android.view.ViewGroup a1) { }

}
