/*
 * Handles the dislike dialog of a native feed ad. Choosing any reason counts as closing the ad: a
 * close track is uploaded with the information ad type, and the ad's express view is passed to the
 * listener's onClose on the main-thread handler. Showing, cancelling and refusing the dialog are
 * only logged.
 */
package com.selnezo.adapter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;

public class InformationDislikeListener implements GMDislikeCallback {

    public final GroMoreSdk service;
    public final Activity activity;
    public final String posId;
    public final SortBean sortBean;
    public final OSETInformationListener listener;
    public final GMNativeAd nativeAd;

    public InformationDislikeListener(GroMoreSdk service, Activity activity, String posId, SortBean sortBean, OSETInformationListener listener, GMNativeAd nativeAd) {
        this.service = service;
        this.activity = activity;
        this.posId = posId;
        this.sortBean = sortBean;
        this.listener = listener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onShow() {
        Logger.e("GroMoreSDK", "bindInformationDislike-onShow");
    }

    @Override
    public void onSelected(int position, String value) {
        Logger.e("GroMoreSDK", "bindInformationDislike-onSelected");
        service.closeTrackLogUpLoad(activity.getApplicationContext(), posId, "gromore", BaseSdk.userId, sortBean, service.getInformationAdType());
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The ad's express view is passed, so the listener receives the view belonging to
                // the closed ad.
                listener.onClose(nativeAd.getExpressView());
            }
        });
    }

    @Override
    public void onCancel() {
        // Cancel and refuse leave the ad in place: no tracking and no listener call.
        Logger.e("GroMoreSDK", "bindInformationDislike-onCancel");
    }

    @Override
    public void onRefuse() {
        Logger.e("GroMoreSDK", "bindInformationDislike-onRefuse");
    }
}
