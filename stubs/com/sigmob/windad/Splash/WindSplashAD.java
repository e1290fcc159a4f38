// Stand-in for the SigMob ad SDK (com.sigmob.windad): a splash ad. An empty placement fails to load; otherwise it loads at
// once and shows a placeholder splash in the container.
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import adstub.Placeholder;

import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindSplashAD {
    private final String placementId;
    private final WindSplashADListener listener;
    private boolean ready;
    private String ecpm = "0";

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.placementId = request.placementId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onSplashAdLoadFail(new WindAdError(600100, "placement id is empty"), placementId);
                    return;
                }
                ready = true;
                listener.onSplashAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The stand-in bids the price it was last told it won at, "0" before. */
    public String getEcpm() {
        return ecpm;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        Object price = info.get("AUCTION_PRICE");
        if (price != null) ecpm = String.valueOf(price);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        ready = false;
    }

    public void show(ViewGroup container) {
        ready = false;
        Placeholder.showSplash(container, "SigMob开屏 " + placementId, 0xFFC62828, new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                listener.onSplashAdShow(placementId);
            }

            @Override
            public void onClicked() {
                listener.onSplashAdClick(placementId);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onClosed() {
                listener.onSplashAdClose(placementId);
            }
        });
    }
}
