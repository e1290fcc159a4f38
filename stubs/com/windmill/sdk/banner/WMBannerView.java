// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMBannerView, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk.banner;

public class WMBannerView extends android.widget.FrameLayout {
    public WMBannerView(android.app.Activity a0) {
        super(a0);
    }

    public void loadAd(com.windmill.sdk.banner.WMBannerAdRequest a0) { }

    public void setAdListener(com.windmill.sdk.banner.WMBannerAdListener a0) { }

    public void setAutoAnimation(boolean a0) { }

}
