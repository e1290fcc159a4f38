// Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e): an interstitial ad (bid price, download confirmation, release).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public class UnifiedInterstitialAD {
    private int ecpm;
    private DownloadConfirmListener downloadConfirmListener;

    public int getECPM() {
        return ecpm;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    public void close() {
    }

    public void destroy() {
        downloadConfirmListener = null;
    }

    private android.app.Activity activity;
    private String posId;
    private UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD() {
    }

    public UnifiedInterstitialAD(android.app.Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** Without an initialised SDK or a position id there is no ad; else it loads at once (received, cached, rendered). */
    public void loadAD() {
        adstub.Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!com.qq.e.comm.managers.GDTAdSdk.getGDTAdManger().isInitialized() || posId == null || posId.isEmpty()) {
                    listener.onNoAD(new com.qq.e.comm.util.AdError(5002, "no ad"));
                    return;
                }
                loaded = true;
                listener.onADReceive();
                listener.onVideoCached();
                listener.onRenderSuccess();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        showFullScreenAD(activity);
    }

    /** Shows the loaded ad over the activity until "Close" is tapped. */
    public void showFullScreenAD(android.app.Activity host) {
        if (!loaded || host == null) return;
        loaded = false;
        adstub.Placeholder.showFullScreen(host, "广点通插屏 " + posId, 0xFF00838F, 0, new adstub.Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onADOpened();
                listener.onADExposure();
            }

            @Override
            public void onClicked() {
                listener.onADClicked();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                listener.onADClosed();
            }
        });
    }

    /** A lost bid drops the loaded ad. */
    public void sendLossNotification(int winPrice, int reason, String adnId) {
        loaded = false;
    }
}
