// Stand-in for the iFLYTEK ad SDK (shu.priory), which cannot be had: IFLYBannerAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.shu.priory;

public class IFLYBannerAd extends android.widget.FrameLayout {
    private IFLYBannerAd(android.content.Context context) {
        super(context);
    }

    public static IFLYBannerAd createBannerAd(android.content.Context context, String adUnitId) { return new IFLYBannerAd(context); }

    public void destroy() { }

    public void loadAd(com.shu.priory.listener.IFLYAdListener a0) { }

    public void setParameter(String a0, String a1) { }

    public void setParameter(String a0, boolean a1) { }

    public void showAd() { }

}
