// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a splash ad. An empty ad place id fails to load; otherwise it loads
// at once (a SplashInteractionListener also hears it cached) and shows a placeholder splash in the container.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import adstub.Placeholder;

public class SplashAd {
    private final String adPlaceId;
    private final SplashAdListener listener;
    private boolean ready;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.isEmpty()) {
                    listener.onAdFailed("ad place id is empty");
                    return;
                }
                ready = true;
                listener.onADLoaded();
                if (listener instanceof SplashInteractionListener) ((SplashInteractionListener) listener).onAdCacheSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        Placeholder.showSplash(container, "百度开屏 " + adPlaceId, RewardVideoAd.COLOR, new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                listener.onAdPresent();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onClosed() {
                listener.onAdDismissed();
            }
        });
    }

    /** The placeholder has no price: "0". */
    public String getECPMLevel() {
        return "0";
    }

    /** A lost bid drops the loaded ad. */
    public void biddingFail(String reason) {
        ready = false;
    }
}
