// Stand-in for the Tencent GDT ad SDK (com.qq.e): a native express ad view holding its placeholder: shown on a window it
// reports one exposure, a tap reports a click; its bid calls (price 0).
package com.qq.e.ads.nativ;

import adstub.Placeholder;

public class NativeExpressADView extends android.widget.FrameLayout {
    public NativeExpressADView(android.content.Context context, String word, final NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        addView(Placeholder.view(context, word, 0xFF00838F, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked(NativeExpressADView.this);
            }
        }));
        Placeholder.whenShown(this, new Runnable() {
            @Override
            public void run() {
                listener.onADExposure(NativeExpressADView.this);
            }
        });
    }

    public int getECPM() { return 0; }

    public void sendLossNotification(int a0, int a1, String a2) { }

}
