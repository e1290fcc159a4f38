// Stand-in for the TopOn (AnyThink) ad SDK, which cannot be had: ATRewardVideoAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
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
