// Stand-in for the Tencent GDT ad SDK (com.qq.e), which cannot be had: NativeExpressAD, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.qq.e.ads.nativ;

public class NativeExpressAD {
    public void loadAD(int a0) { }

    public void setVideoOption(com.qq.e.ads.cfg.VideoOption a0) { }

    public static class NativeExpressADListener {
    }

}
