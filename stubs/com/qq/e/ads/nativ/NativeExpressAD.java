// Stand-in for the Tencent GDT ad SDK (com.qq.e): a native express (feed) ad request and its listener. An empty
// position id has no ad; otherwise loadAD(n) delivers n placeholder views, each reported rendered.
package com.qq.e.ads.nativ;

import android.content.Context;

import adstub.Placeholder;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes count placeholder views once the posted task runs and reports each as rendered, or reports
 * onNoAD (5004) for an empty position id; unlike the GDT SDK, it makes no network request and
 * setVideoOption ignores its option.
 */
public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 1; i <= count; i++) {
                    views.add(new NativeExpressADView(context, "广点通信息流 " + posId + " #" + i, listener));
                }
                listener.onADLoaded(views);
                for (NativeExpressADView view : views) {
                    listener.onRenderSuccess(view);
                }
            }
        });
    }

    public void setVideoOption(com.qq.e.ads.cfg.VideoOption a0) { }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }
}
