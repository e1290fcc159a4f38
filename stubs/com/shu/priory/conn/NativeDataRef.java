// Stand-in for the iFLYTEK ad SDK (com.shu.priory), which cannot be had: the data of a loaded native ad: texts naming the
// ad unit, no images (nothing to fetch here). The app renders it; onExposure counts the exposure of the given view, and a
// click or the ad's introduction would open the advertiser's page, which the placeholder does not have.
package com.shu.priory.conn;

public class NativeDataRef {
    private final String adUnitId;

    public NativeDataRef(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdSourceMark() { return "广告"; }

    public String getContent() { return "iFLYTEK feed " + adUnitId; }

    public String getDesc() { return "placeholder ad"; }

    public String getIconUrl() { return ""; }

    public String getImgUrl() { return ""; }

    public String getTitle() { return "iFLYTEK feed"; }

    public void onClick(android.view.View a0) { }

    public boolean onExposure(android.view.View a0) { return a0 != null; }

    public void showIntroduce() { }

}
