// Stand-in for the iFLYTEK ad SDK (shu.priory), which cannot be had: IFLYInterstitialAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.shu.priory;

public class IFLYInterstitialAd {
    public void loadAd(com.shu.priory.listener.IFLYAdListener a0) { }

    public void setParameter(String a0, String a1) { }

    public void showAd() { }

}
