// Stand-in for the Mintegral ad SDK, which cannot be had: MBRewardVideoHandler, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mbridge.msdk.out;

public class MBRewardVideoHandler {
    public MBRewardVideoHandler(android.content.Context a0, String a1, int a2) {
    }

    public boolean isReady() { return false; }

    public void load() { }

    public void setRewardPlus(boolean a0) { }

    public void setRewardVideoListener(com.mbridge.msdk.out.RewardVideoListener a0) { }

    public void show() { }

}
