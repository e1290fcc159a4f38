/*
 * Receives the FP SDK's splash callbacks and uploads a tracking log through the owning FpAdapter
 * for each one. It then hands the outcome to a small Runnable: show runs through the activity, and
 * all other events go through the owner's mainHandler. A load success wraps the owner's splashAd
 * in a CacheData for the load listener. A load failure also goes to the load listener, while
 * click, show and close go to the owner's splash listener. After the owner's adTimeout flag is
 * set, close and failure are tracked but not forwarded.
 */
package com.selnezo.adapter;

import android.app.Activity;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.sdk.dsp.util.ODListener;
import com.od.util.LogHelper;
import com.od.log.Logger;

public class FpSplashListener implements ODListener {

    @Override
    public void onClick() {
        Logger.debug("FPSDK", "loadSplash-onClick");
        owner.clickTrackLogUpLoad(activity.getApplicationContext(), slotId, "fp",BaseSdk.userId,sortBean,owner.getSplashAdType());
        owner.mainHandler.post(new FpSplashClickRunnable(this));
    }

    @Override
    public void onClose() {
        Logger.debug("FPSDK", "loadSplash-onClose");
        owner.closeTrackLogUpLoad(activity.getApplicationContext(), slotId, "fp",BaseSdk.userId,sortBean,owner.getSplashAdType());
        // The close log is already uploaded at this point, so a timed-out ad still counts as
        // closed; only the close runnable, and with it removerListener, is skipped.
        if (owner.adTimeout) {
            Logger.debug("FPSDK", "FP开屏广告已超时");
            return;
        }
         owner.mainHandler.post(new FpSplashCloseRunnable(this));
    }

    @Override
    public void onLoadSuccess() {
        Logger.debug("FPSDK", "loadSplash-onLoadSuccess");
        // The cache entry carries the price and bidding flag of the sort bean chosen for this
        // load, together with the request id and key. Success is posted without an adTimeout
        // check.
        CacheData data = new CacheData(owner,owner.splashAd, "fp", requestId, key, sortBean.getPrice(), sortBean.isBidding());
        owner.requestSuccessLogUpLoad(activity.getApplicationContext(), slotId, "fp",BaseSdk.userId,sortBean,owner.getSplashAdType());
        owner.mainHandler.post(new FpSplashSuccessRunnable(this,data));
    }

    @Override
    public void onNo(int code, String e) {
        LogHelper.log(LogHelper.builder("loadSplash-onNo 广告位id=").append(key).append("---code:S ").append(code)
                .append("---message:"), e, "FPSDK");
        // The int code is uploaded as its decimal string, so code 5 becomes "5".
        owner.requestErrorLogUpLoad(activity.getApplicationContext(), slotId, "fp",BaseSdk.userId,sortBean,owner.getSplashAdType(),String.valueOf(code));
        if (owner.adTimeout) {
            Logger.debug("FPSDK", "FP开屏广告已超时");
            return;
        }
        owner.mainHandler.post(new FpSplashFailRunnable(this));
    }

    @Override
    public void onShow() {
        Logger.debug("FPSDK", "loadSplash-onShow");
        owner.impTrackLogUpLoad(activity.getApplicationContext(), slotId, "fp",BaseSdk.userId,sortBean,owner.getSplashAdType());
        // runOnUiThread runs the show at once when already on the UI thread, instead of queueing
        // it as mainHandler.post does.
        activity.runOnUiThread(new FpSplashShowRunnable(this));
    }


    public final FpAdapter owner;
    public final Activity activity;
    public final String slotId;
    public final SortBean sortBean;
    public final String key;
    public final AdLoadCacheListener loadListener;
    public final String requestId;

    public FpSplashListener(FpAdapter owner, Activity activity, String slotId, SortBean sortBean, String key, AdLoadCacheListener loadListener, String requestId) {
        this.owner = owner;
        this.activity = activity;
        this.slotId = slotId;
        this.sortBean = sortBean;
        this.key = key;
        this.loadListener = loadListener;
        this.requestId = requestId;
    }
}
