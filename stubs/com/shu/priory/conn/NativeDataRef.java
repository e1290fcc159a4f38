// Stand-in for the iFLYTEK ad SDK (shu.priory), which cannot be had: NativeDataRef, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.shu.priory.conn;

public class NativeDataRef {
    public String getAdSourceMark() { return null; }

    public String getContent() { return null; }

    public String getDesc() { return null; }

    public String getIconUrl() { return null; }

    public String getImgUrl() { return null; }

    public String getTitle() { return null; }

    public void onClick(android.view.View a0) { }

    public boolean onExposure(android.view.View a0) { return false; }

    public void showIntroduce() { }

}
