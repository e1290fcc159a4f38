/*
 * Handles playback events of a full-screen video ad shown as an interstitial. Show, video bar
 * click and close are each tracked through the owning manager's upload methods with the
 * interstitial ad type. Each is then forwarded to the optional OSETListener on the manager's
 * main-thread handler. Completion and skip are only logged.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kc.openset.OSETListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;

/**
 * 插屏广告交互监听器
 */
public class FullVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final ChuanshanjiaSdk adManager;
    public final Context context;
    public final String posId;
    public final SortBean sortBean;
    public final OSETListener listener;

    public FullVideoInteractionListener(ChuanshanjiaSdk adManager, Context context, String posId, SortBean sortBean, OSETListener listener) {
        this.adManager = adManager;
        this.context = context;
        this.posId = posId;
        this.sortBean = sortBean;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        Logger.e("TTSDK", "bindFullVideoListener-onAdShow");
        // Tracking runs on the calling thread before the post, so the impression is recorded even
        // when no listener is set.
        adManager.impTrackLogUpLoad(context, posId, "chuanshanjia", BaseSdk.userId, sortBean, adManager.getInsertAdType());
        adManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onShow();
            }
        });
    }

    @Override
    public void onAdVideoBarClick() {
        Logger.e("TTSDK", "bindFullVideoListener-onAdVideoBarClick");
        // The video bar click is the only click event this listener receives, and it is counted as
        // an interstitial click.
        adManager.clickTrackLogUpLoad(context, posId, "chuanshanjia", BaseSdk.userId, sortBean, adManager.getInsertAdType());
        adManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onClick();
            }
        });
    }

    @Override
    public void onAdClose() {
        Logger.e("TTSDK", "bindFullVideoListener-onAdClose");
        // Close is tracked and forwarded, but the ad object is not destroyed here.
        adManager.closeTrackLogUpLoad(context, posId, "chuanshanjia", BaseSdk.userId, sortBean, adManager.getInsertAdType());
        adManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onClose();
            }
        });
    }

    /**
     * Logged only; there is no tracking or listener call for completion.
     */
    @Override
    public void onVideoComplete() {
        Logger.e("TTSDK", "bindFullVideoListener-onVideoComplete");
    }


    @Override
    public void onSkippedVideo() {
        // Logged only, like completion.
        Logger.e("TTSDK", "bindFullVideoListener-onSkippedVideo");
    }
}
