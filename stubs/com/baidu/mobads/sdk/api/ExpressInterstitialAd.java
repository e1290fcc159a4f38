// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): an interstitial ad (shown only once loaded).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd {
    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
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
