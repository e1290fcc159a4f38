// Stand-in for the Mintegral ad SDK, which cannot be had: MBSplashHandler, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mbridge.msdk.out;

public class MBSplashHandler {
    public MBSplashHandler(android.app.Activity a0, String a1, int a2) {
    }

    public void preLoad() { }

    public void setLoadTimeOut(int a0) { }

    public void setSplashLoadListener(com.mbridge.msdk.out.MBSplashLoadListener a0) { }

    public void setSplashShowListener(com.mbridge.msdk.out.MBSplashShowListener a0) { }

    public void show(android.view.ViewGroup a0) { }

}
