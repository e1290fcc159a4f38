// Stand-in for the Tencent GDT ad SDK (com.qq.e): a native express (feed) ad request and its listener type; loadAD
// loads nothing.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
    public void loadAD(int a0) { }

    public void setVideoOption(com.qq.e.ads.cfg.VideoOption a0) { }

    public static class NativeExpressADListener {
    }

}
