/*
 * Relays the dislike flow of a ByteDance native express ad to the host's information listener.
 * When the user selects a dislike option, it uploads a close tracking record through the owning
 * ChuanshanjiaSdk under the "chuanshanjia" channel with the current BaseSdk.userId. It then
 * notifies the listener on the UI thread with the ad's express view. Showing the dialog or
 * cancelling it only logs.
 */
package com.selnezo.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;

public class ToutiaoDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final ChuanshanjiaSdk owner;
    public final Activity activity;
    public final String posId;
    public final SortBean sortBean;
    public final OSETInformationListener listener;
    public final TTNativeExpressAd nativeAd;

    public ToutiaoDislikeListener(ChuanshanjiaSdk owner,Activity activity, String posId, SortBean sortBean, OSETInformationListener listener, TTNativeExpressAd nativeAd) {
        this.owner = owner;
        this.activity = activity;
        this.posId = posId;
        this.sortBean = sortBean;
        this.listener = listener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onShow() {
        // Showing the dislike dialog is only logged; nothing is reported until an option is
        // selected.
        Logger.error("TTSDK", "bindInformationDislike-onShow");
    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        Logger.error("TTSDK", "bindInformationDislike-onSelected");
        // The option index, text and flag from the callback are ignored; every selection reports
        // the close the same way.
        owner.closeTrackLogUpLoad(activity.getApplicationContext(), posId, "chuanshanjia", BaseSdk.userId,sortBean,owner.getInformationAdType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener receives the express view of the ad this callback was built for.
                listener.onClose(nativeAd.getExpressAdView());
            }
        });
    }

    @Override
    public void onCancel() {
        // Cancelling leaves the ad in place with no report and no listener call.
        Logger.error("TTSDK", "bindInformationDislike-onCancel");
    }
}
