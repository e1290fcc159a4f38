/*
 * Adapts OpenDsp full-screen video callbacks to the caller's OSETVideoListener and to the
 * SDKItemLoadListener waiting on this load. Each callback switches to the activity's UI thread
 * with runOnUiThread. Click and close upload their tracking log before that switch, while load,
 * failure and show upload inside the UI-thread task. A load tells the load listener the platform
 * name before telling the video listener. A failure calls only onerror, so the video listener
 * hears nothing of a failed load. Every upload names adManager.platformName and the full-video ad
 * type.
 */
package com.selnezo.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.sdk.dsp.util.ODVideoListener;
import com.od.api.AdApi;
import com.od.util.LogHelper;
import com.od.log.Logger;

public class OpenDspFullScreenVideoListener implements ODVideoListener {
    public final OpenDspAdapter adManager;
    public final Activity activity;
    public final OSETVideoListener videoListener;
    public final String posId;
    public final SortBean sortBean;
    public final SDKItemLoadListener loadListener;
    public final String slotId;
    public final String promoteId;

    public OpenDspFullScreenVideoListener(OpenDspAdapter adManager, Activity activity, OSETVideoListener videoListener, String posId, SortBean sortBean, SDKItemLoadListener loadListener, String slotId, String promoteId) {
        this.adManager = adManager;
        this.activity = activity;
        this.videoListener = videoListener;
        this.posId = posId;
        this.sortBean = sortBean;
        this.loadListener = loadListener;
        this.slotId = slotId;
        this.promoteId = promoteId;
    }

    @Override
    public void onClick() {
        Logger.e("OpenDspSDK", "showFullScreen-onClick");
        adManager.clickTrackLogUpLoad(activity.getApplicationContext(), posId, adManager.platformName, BaseSdk.userId, sortBean, adManager.getFullVideoAdType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoListener.onClick();
            }
        });
    }

    @Override
    public void onClose() {
        Logger.e("OpenDspSDK", "showFullScreen-onClose");
        adManager.closeTrackLogUpLoad(activity.getApplicationContext(), posId, adManager.platformName, BaseSdk.userId, sortBean, adManager.getFullVideoAdType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The close argument is always an empty string here.
                videoListener.onClose("");
            }
        });
    }

    @Override
    public void onLoad() {
        Logger.e("OpenDspSDK", "showFullScreen-onLoad");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The success upload, the load listener call and the video listener call run in
                // this order within one UI-thread task.
                adManager.requestSuccessLogUpLoad(activity.getApplicationContext(), posId, adManager.platformName, BaseSdk.userId, sortBean, adManager.getFullVideoAdType());
                loadListener.onLoad(adManager.platformName);
                videoListener.onLoad();
            }
        });
    }

    /**
     * Left empty; the load is reported from onLoad instead.
     */
    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onNo(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The int code is uploaded as its decimal string, so -1 becomes "-1"; the message
                // goes only to the log.
                adManager.requestErrorLogUpLoad(activity.getApplicationContext(), posId, adManager.platformName, BaseSdk.userId, sortBean, adManager.getFullVideoAdType(), String.valueOf(code));
                LogHelper.logAppend(LogHelper.newBuilder("showFullScreen-onNo 广告位id=").append(slotId).append("---code:S ").append(code).append("---message:"), message, "OpenDspSDK");
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onShow() {
        Logger.e("OpenDspSDK", "showFullScreen-onShow");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adManager.impTrackLogUpLoad(activity.getApplicationContext(), posId, adManager.platformName, BaseSdk.userId, sortBean, adManager.getFullVideoAdType());
                // The show key is derived from the promote id by AdApi.toShowKey. onVideoStart
                // follows in the same UI-thread task, so the two calls always arrive together.
                videoListener.onShow(AdApi.toShowKey(promoteId));
                videoListener.onVideoStart();
            }
        });
    }

    @Override
    public void onVideoEnd() {
        Logger.e("OpenDspSDK", "showFullScreen-onVideoEnd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // As with close, the end callback gets an empty string.
                videoListener.onVideoEnd("");
            }
        });
    }

    /**
     * A skip is only logged: nothing is uploaded and the video listener is not called.
     */
    @Override
    public void onVideoSkip() {
        Logger.e("OpenDspSDK", "showFullScreen-onVideoSkip");
    }
}
