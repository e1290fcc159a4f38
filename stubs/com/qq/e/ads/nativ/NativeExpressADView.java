// Stand-in for the Tencent GDT ad SDK (com.qq.e), which cannot be had: NativeExpressADView, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout {
    public NativeExpressADView(android.content.Context a0) {
        super(a0);
    }

    public int getECPM() { return 0; }

    public void sendLossNotification(int a0, int a1, String a2) { }

}
