// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: a rewarded video that loads nothing
// (never ready). Its channel (anythink/AnythinkChannel) stops at init: it looks up ATSDK under lib.ChannelInfo's package, the Octopus
// network's.
package com.anythink.rewardvideo.api;

public class ATRewardVideoAd {
    public static void entryAdScenario(String a0, String a1) { }

    public boolean isAdReady() { return false; }

    public void load() { }

    public void setAdDownloadListener(com.anythink.china.api.ATAppDownloadListener a0) { }

    public void setAdListener(com.anythink.rewardvideo.api.ATRewardVideoExListener a0) { }

    public void setAdSourceStatusListener(com.anythink.core.api.ATAdSourceStatusListener a0) { }

    public void show(android.app.Activity a0) { }

}
