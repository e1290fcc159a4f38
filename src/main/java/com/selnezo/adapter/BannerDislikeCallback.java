/*
 * Handles the user's dislike choice on a banner express ad. When an option is picked, it uploads a
 * close event, then on the UI thread empties the banner container, tells the app listener the
 * banner closed and destroys the ad. Cancelling or just showing the dislike dialog is only logged.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;

public class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Logger.debug("TTSDK", "bindBannerDislike-onSelected");
        // The selection is tracked with the close upload.
        owner.closeTrackLogUpLoad(activity.getApplicationContext(), slotId, "chuanshanjia",BaseSdk.userId,sortBean,owner.getBannerAdType());
        // The view and listener work is posted to the UI thread because the container is a view,
        // while the tracking upload above runs on whatever thread the callback arrives on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The views are cleared before the listener is told and before the ad is
                // destroyed, so the app sees an empty container when onClose fires.
                container.removeAllViews();
                if(listener != null) {
                    listener.onClose();
                }
                expressAd.destroy();
            }
        });
    }

    @Override
    public void onCancel() {
        Logger.debug("TTSDK", "bindBannerDislike-onCancel");
    }


    @Override
    public void onShow() {
        Logger.debug("TTSDK", "bindBannerDislike-onShow");
    }

    /**
     * All fields come from the constructor and are final. owner gives access to the tracking
     * uploads and the banner ad type used in those uploads.
     */
    public final ChuanshanjiaSdk owner;
    public final Activity activity;
    public final String slotId;
    public final SortBean sortBean;
    public final ViewGroup container;
    public final OSETListener listener;
    public final TTNativeExpressAd expressAd;

    public BannerDislikeCallback(ChuanshanjiaSdk owner, Activity activity, String slotId, SortBean sortBean, ViewGroup container, OSETListener listener, TTNativeExpressAd expressAd) {
        this.owner = owner;
        this.activity = activity;
        this.slotId = slotId;
        this.sortBean = sortBean;
        this.container = container;
        this.listener = listener;
        this.expressAd = expressAd;
    }
}
