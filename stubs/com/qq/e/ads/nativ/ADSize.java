// Stand-in for the Tencent GDT ad SDK (com.qq.e), which cannot be had: ADSize, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int a0, int a1) {
    }

}
