// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): an interstitial ad. An empty ad place id has no ad; otherwise
// it loads at once and, once loaded, shows a placeholder over the given activity.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd {
    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded ad over the activity until "Close" is tapped; without one the exposure fails. */
    public void show(Activity activity) {
        if (!ready || activity == null) {
            if (loadListener != null) loadListener.onADExposureFailed();
            return;
        }
        ready = false;
        adstub.Placeholder.showFullScreen(activity, "百度插屏 " + adPlaceId, RewardVideoAd.COLOR, 0, new adstub.Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                loadListener.onADExposed();
            }

            @Override
            public void onClicked() {
                loadListener.onAdClick();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                loadListener.onAdClose();
            }
        });
    }

    private Context context;
    private String adPlaceId;
    private ExpressInterstitialListener loadListener;
    private InterAdDownloadWindowListener downloadListener;

    public interface InterAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();

        void onADPrivacyClose();
    }

    public ExpressInterstitialAd() {
    }

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.loadListener = listener;
    }

    public void setDownloadListener(InterAdDownloadWindowListener listener) {
        this.downloadListener = listener;
    }

    /** An empty ad place id has no ad; any other loads at once (onADLoaded, onAdCacheSuccess on the main thread). */
    public void load() {
        adstub.Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener == null) return;
                if (adPlaceId == null || adPlaceId.isEmpty()) {
                    loadListener.onNoAd(40003, "no ad");
                    return;
                }
                ready = true;
                loadListener.onADLoaded();
                loadListener.onAdCacheSuccess();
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
