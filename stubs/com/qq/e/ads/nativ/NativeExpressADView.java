// Stand-in for the Tencent GDT ad SDK (com.qq.e): a native express ad view with its bid calls (price 0).
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout {
    public NativeExpressADView(android.content.Context a0) {
        super(a0);
    }

    public int getECPM() { return 0; }

    public void sendLossNotification(int a0, int a1, String a2) { }

}
