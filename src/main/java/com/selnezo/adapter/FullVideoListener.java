/*
 * Relays full-screen video events from the TTFullScreenVideoAd interaction listener to an
 * OSETVideoListener for one ChuanshanjiaSdk load. Show, click and close each first upload a
 * tracking log through the adapter, tagged "chuanshanjia" with the application context and the
 * adapter's full-video ad type. They then switch to the activity's UI thread to call the listener.
 * Video completion is forwarded without an upload, and skip is only logged.
 */
package com.selnezo.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.log.Logger;

public class FullVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final ChuanshanjiaSdk adapter;
    public final Activity activity;
    public final String adId;
    public final SortBean sortBean;
    public final OSETVideoListener listener;
    public final String adInfo;

    public FullVideoListener(ChuanshanjiaSdk adapter, Activity activity, String adId, SortBean sortBean, OSETVideoListener listener, String adInfo) {


        this.adapter = adapter;
        this.activity = activity;
        this.adId = adId;
        this.sortBean = sortBean;
        this.listener = listener;
        this.adInfo = adInfo;
    }

    /**
     * 广告展示回调
     */
    @Override
    public void onAdShow() {


        Logger.e("TTSDK", "bindFullVideoListener-onAdShow");
        // Uses the application context for the upload, while the activity is still needed below
        // for runOnUiThread.
        adapter.impTrackLogUpLoad(activity.getApplicationContext(), adId, "chuanshanjia", BaseSdk.userId, sortBean, adapter.getFullVideoAdType());

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The show payload is derived from the adInfo string given at construction.
                // onVideoStart follows in the same UI-thread task, so the listener sees show
                // before start.
                listener.onShow(AdApi.getShowInfo(adInfo));
                listener.onVideoStart();

            }
        });
    }

    /**
     * 广告点击回调
     */
    @Override
    public void onAdVideoBarClick() {


        Logger.e("TTSDK", "bindFullVideoListener-onAdVideoBarClick");
        adapter.clickTrackLogUpLoad(activity.getApplicationContext(), adId, "chuanshanjia", BaseSdk.userId, sortBean, adapter.getFullVideoAdType());

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                listener.onClick();

            }
        });
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onAdClose() {

        Logger.e("TTSDK", "bindFullVideoListener-onAdClose");

        adapter.closeTrackLogUpLoad(activity.getApplicationContext(), adId, "chuanshanjia", BaseSdk.userId, sortBean, adapter.getFullVideoAdType());

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose("");
            }
        });
    }

    /**
     * 视频跳过回调
     */
    @Override
    public void onSkippedVideo() {


        // Not forwarded to the listener; no tracking upload is made for a skip.
        Logger.e("TTSDK", "bindFullVideoListener-onSkippedVideo");
    }

    /**
     * 视频播完回调
     */
    @Override
    public void onVideoComplete() {


        Logger.e("TTSDK", "bindFullVideoListener-onVideoComplete");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Completion reaches the listener with an empty string argument, as onClose does
                // above.
                listener.onVideoEnd("");

            }
        });
    }


}
