// Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e): a banner view. An empty position id has no ad; otherwise loadAD
// fills it with a placeholder: shown on a window reports the exposure, a tap reports a click.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import adstub.Placeholder;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(5002, "no ad"));
                    return;
                }
                removeAllViews();
                View ad = Placeholder.view(getContext(), "广点通Banner " + posId, 0xFF00838F, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onADClicked();
                    }
                });
                addView(ad);
                listener.onADReceive();
                // one exposure a loaded banner, whether it was in the window before it loaded or is added when it has
                Placeholder.whenShown(ad, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onADExposure();
                    }
                });
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    private int ecpm;

    public int getECPM() {
        return ecpm;
    }

    /** A lost bid removes the loaded placeholder. */
    public void sendLossNotification(int winPrice, int reason, String adnId) {
        removeAllViews();
    }
}
