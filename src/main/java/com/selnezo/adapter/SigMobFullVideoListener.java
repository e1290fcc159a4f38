/*
 * Receives SigMob interstitial callbacks for a full-screen video and turns each relevant one into
 * a named Runnable run on the activity's UI thread. These runnables are built from this listener,
 * which carries the load listener and the caller's OSETVideoListener. Play start, click and close
 * first upload an impression, click or close record through SigMobSdk, using the owner's userId. A
 * load success is turned into onerror when the activity is gone. Preload results are only logged.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.os.Build;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.od.log.Logger;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

public class SigMobFullVideoListener implements WindInterstitialAdListener {
    public final SigMobSdk owner;
    public final Activity activity;
    public final SDKItemLoadListener loadListener;
    public final String adKey;
    public final SortBean bean;
    public final OSETVideoListener videoListener;
    public final String requestId;
    public final String key;

    public SigMobFullVideoListener(
            SigMobSdk owner,
            Activity activity,
            SDKItemLoadListener loadListener,
            String adKey,
            SortBean bean,
            OSETVideoListener videoListener,
            String requestId,
            String key) {
        this.owner = owner;
        this.activity = activity;
        this.loadListener = loadListener;
        this.adKey = adKey;
        this.bean = bean;
        this.videoListener = videoListener;
        this.requestId = requestId;
        this.key = key;
    }

    @Override
    public void onInterstitialAdLoadSuccess(String s) {
        // The activity counts as gone if it is null, destroyed or finishing. The null test must
        // come first because the other two calls would throw on null. isDestroyed exists only from
        // API 17 on, so older devices check finishing alone.
        if (activity == null || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing()) {
            loadListener.onerror();
            Logger.info("SigMobSDK", "showFullVideo-onInterstitialAdLoadSuccess activity已销毁");
            return;
        }
        Logger.info("SigMobSDK", "showFullVideo-onInterstitialAdLoadSuccess" + " s=" + s);
        // This line is reached only with a live activity, so the load runnable can use it.
        activity.runOnUiThread(new FullVideoLoadRunnable(this));
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String s) {
        Logger.info("SigMobSDK", "showFullVideo-onInterstitialAdPreLoadSuccess" + " s=" + s);
    }

    @Override
    public void onInterstitialAdPreLoadFail(String s) {
        Logger.info("SigMobSDK", "showFullVideo-onInterstitialAdPreLoadFail" + " s=" + s);
    }

    @Override
    public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
        // The error is not logged here; the WindAdError is handed to the runnable, which runs on
        // the UI thread.
        activity.runOnUiThread(new FullVideoLoadErrorRunnable(this, windAdError));
    }

    @Override
    public void onInterstitialAdPlayStart(String s) {
        Logger.info("SigMobSDK", "showFullVideo-onInterstitialAdPlayStart" + " s=" + s);
        // The impression is counted when playback starts, not when the ad loads.
        owner.impTrackLogUpLoad(activity.getApplicationContext(), adKey, "sigmob", owner.userId, bean, owner.getFullVideoAdType());
        activity.runOnUiThread(new FullVideoStartRunnable(this));
    }

    @Override
    public void onInterstitialAdPlayEnd(String s) {
        Logger.info("SigMobSDK", "showFullVideo-onInterstitialAdPlayEnd" + " s=" + s);
        activity.runOnUiThread(new FullVideoEndRunnable(this));
    }

    @Override
    public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
        // Play errors reach their own runnable with the WindAdError, separate from load errors,
        // and nothing is uploaded first.
        activity.runOnUiThread(new FullVideoPlayErrorRunnable(this, windAdError));
    }

    @Override
    public void onInterstitialAdClicked(String s) {
        Logger.info("SigMobSDK", "showFullVideo-onInterstitialAdClicked" + " s=" + s);
        owner.clickTrackLogUpLoad(activity.getApplicationContext(), adKey, "sigmob", owner.userId, bean, owner.getFullVideoAdType());   //点击上报
        activity.runOnUiThread(new FullVideoClickRunnable(this));
    }

    @Override
    public void onInterstitialAdClosed(String s) {
        Logger.info("SigMobSDK", "showFullVideo-onInterstitialAdClosed" + " s=" + s);
        owner.closeTrackLogUpLoad(activity.getApplicationContext(), adKey, "sigmob", owner.userId, bean, owner.getFullVideoAdType());   //关闭上报
        activity.runOnUiThread(new FullVideoCloseRunnable(this));
    }

}
