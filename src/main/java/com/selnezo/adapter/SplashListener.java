/*
 * Receives splash callbacks from the SigMob SDK for one load, uploads the matching tracking logs
 * and posts Runnables to the owner's main handler. Load success builds a CacheData from
 * owner.splashAd, and load failure is reported, both only while owner.timedOut is false. Show,
 * click, close and show-error are always posted and reach owner.normalListener only when it is
 * set. Close and show-error also clear the listeners.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.od.log.Logger;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

public class SplashListener implements WindSplashADListener {
    public final SigMobSdk owner;
    public final Context context;
    public final String adKey;
    public final SortBean bean;
    public final AdLoadCacheListener listener;
    public final String requestId;
    /**
     * SigMob placement id from sortBean.getKey(), passed to onFail together with requestId.
     */
    public final String key;

    public SplashListener(SigMobSdk owner, Context context, String adKey, SortBean bean, AdLoadCacheListener listener, String requestId, String key) {
        this.owner  = owner;
        this.context = context;
        this.adKey = adKey;
        this.bean  = bean;
        this.listener  = listener;
        this.requestId = requestId;
        this.key = key;

    }
    @Override
    public void onSplashAdLoadSuccess(String s) {
        Logger.info("SigMobSDK","loadSplash-onSplashAdLoadSuccess");
        // For bidding slots the eCPM becomes the price, so "800" gives 800. Unlike the reward
        // listener, a parse failure ends the load as failed at once, on this thread, skipping the
        // success log, the timeout check and the main-thread post.
        try {
            if (bean.isBidding()) {
                String ecpm = owner.splashAd.getEcpm();
                bean.setPrice(Integer.parseInt(ecpm));
            }
        } catch (Exception e) {
            listener.onFail(requestId, key);
            owner.removerListener();
            return;
        }
        // Uploaded before the timeout check, so it is sent even when the result comes too late.
        owner.requestSuccessLogUpLoad(context, adKey, "sigmob", owner.userId, bean, owner.getSplashAdType());   //请求日志
        if (owner.timedOut) {
            Logger.info("SigMobSDK", "sigMob开屏广告已超时");
        } else {
            // The price includes any eCPM update above; request id and key are read from the bean,
            // which also supplied the fields.
            CacheData cacheData = new CacheData(owner, owner.splashAd, "sigmob", bean.getRequestId(), bean.getKey(), bean.getPrice(), bean.isBidding());
            owner.mainHandler.post(new SplashSuccessRunnable(this,cacheData));
        }
    }

    @Override
    public void onSplashAdLoadFail(WindAdError windAdError, String s) {
        Logger.error("SigMobSDK","loadSplash-onSplashAdLoadFail"+ " code=" + windAdError.getErrorCode() +
                " message=" + windAdError.getMessage() + " s=" + s);
        // As on success, the error log is uploaded regardless of timedOut.
        owner.requestErrorLogUpLoad(context, adKey, "sigmob", owner.userId, bean, owner.getSplashAdType(), windAdError.getErrorCode() + "");   //请求日志
        if (owner.timedOut) {
            Logger.info("SigMobSDK", "sigMob开屏广告已超时");
        } else {
            owner.mainHandler.post(new SplashFailRunnable(this));
        }
    }

    @Override
    public void onSplashAdShowError(WindAdError windAdError, String s) {
        Logger.error("SigMobSDK","loadSplash-onSplashAdShowError"+ " code=" + windAdError.getErrorCode() +
                " message=" + windAdError.getMessage() + " s=" + s);
        // Show errors are not gated by timedOut.
        owner.mainHandler.post(new SplashShowErrorRunnable(this,windAdError));
    }

    @Override
    public void onSplashAdShow(String s) {
        Logger.info("SigMobSDK","loadSplash-onSplashAdShow"+" s="+s);
        // The impression is uploaded before the show notification is posted.
        owner.impTrackLogUpLoad(context, adKey, "sigmob", owner.userId, bean, owner.getSplashAdType());   //曝光上报
        owner.mainHandler.post(new SplashShowRunnable(this));
    }

    @Override
    public void onSplashAdClick(String s) {
        Logger.info("SigMobSDK","loadSplash-onSplashAdClick"+" s="+s);
        owner.clickTrackLogUpLoad(context, adKey, "sigmob", owner.userId, bean, owner.getSplashAdType());
        owner.mainHandler.post(new SplashClickRunnable(this));
    }

    @Override
    public void onSplashAdClose(String s) {
        Logger.info("SigMobSDK","loadSplash-onSplashAdClose"+" s="+s);
        owner.closeTrackLogUpLoad(context, adKey, "sigmob", owner.userId, bean, owner.getSplashAdType());
        owner.mainHandler.post(new SplashCloseRunnable(this));
    }

    /**
     * A skip is only logged; downstream close notices come from onSplashAdClose.
     */
    @Override
    public void onSplashAdSkip(String s) {
        Logger.info("SigMobSDK","loadSplash-onSplashAdSkip"+" s="+s);
    }

}
