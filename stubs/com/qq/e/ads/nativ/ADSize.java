// Stand-in for the Tencent GDT ad SDK (com.qq.e): the size asked for a native express ad.
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int a0, int a1) {
    }

}
