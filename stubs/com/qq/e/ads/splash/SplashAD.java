// Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e): a splash ad. An empty position id fails to load; otherwise it loads
// at once (fetchAdOnly) and shows a placeholder splash in the container.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import adstub.Placeholder;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private int ecpm;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(5002, "no ad"));
                } else {
                    listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
                }
            }
        });
    }

    /** The stand-in bids the price it was last told it won at, 0 before. */
    public int getECPM() {
        return ecpm;
    }

    public void sendWinNotification(Map<String, Object> map) {
        Object price = map.get("expectCostPrice");
        if (price instanceof Integer) ecpm = (Integer) price;
    }

    public void sendLossNotification(Map<String, Object> map) {
    }

    public void showAd(ViewGroup container) {
        Placeholder.showSplash(container, "广点通开屏 " + posId, 0xFF00838F, new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                listener.onADPresent();
                listener.onADExposure();
            }

            @Override
            public void onClicked() {
                listener.onADClicked();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                listener.onADTick(millisUntilFinished);
            }

            @Override
            public void onClosed() {
                listener.onADDismissed();
            }
        });
    }

    /** A lost bid (winner price, reason, winning network) drops the loaded ad. */
    public void sendLossNotification(int winPrice, int reason, String adnId) {
        sendLossNotification(new java.util.HashMap<String, Object>());
    }
}
