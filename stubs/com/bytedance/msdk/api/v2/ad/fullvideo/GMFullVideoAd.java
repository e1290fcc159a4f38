// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a full-screen video ad. An empty ad unit id fails to load;
// otherwise it loads at once and shows a placeholder over the activity, the video complete after its time.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import adstub.Placeholder;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd {
    private final String adUnitId;
    private GMFullVideoAdListener listener;
    private boolean ready;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onFullVideoLoadFail(new AdError(40006, "ad unit id is empty"));
                    return;
                }
                ready = true;
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        });
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void showFullAd(Activity activity) {
        if (!ready) {
            if (listener != null) listener.onFullVideoAdShowFail(new AdError(40007, "not ready"));
            return;
        }
        ready = false;
        Placeholder.showFullScreen(activity, "GroMore全屏视频 " + adUnitId, 0xFF6A1B9A, Placeholder.SPLASH_MS, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onFullVideoAdShow();
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onFullVideoAdClick();
            }

            @Override
            public void onCompleted() {
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onFullVideoAdClosed();
            }
        });
    }

    /** Drops a loaded ad that was not shown; a placeholder on screen still reports its close. */
    public void destroy() {
        ready = false;
    }
}
