// Stand-in for the iFLYTEK ad SDK (shu.priory), which cannot be had: IFLYSplashAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.shu.priory;

public class IFLYSplashAd {
    public void destroy() { }

    public void loadAd() { }

    public void setParameter(String a0, String a1) { }

    public void setParameter(String a0, int a1) { }

    public void setParameter(String a0, boolean a1) { }

    public void showAd(android.view.ViewGroup a0) { }

}
