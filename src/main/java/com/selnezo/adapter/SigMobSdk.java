/*
 * Adapts the SigMob SDK to the aggregator's BaseSdk. It builds and loads full-screen, reward and
 * splash ads, keeping the latest object of each kind in a field, and shows cached reward or splash
 * ads on request. Each load creates a listener that reads this instance's fields, posts Runnables
 * to mainHandler and consults timedOut before reporting a load result. Downstream listeners are
 * set through setOnSetVideoListener and nulled by removerListener, which the close and error
 * Runnables call. Showing a splash needs a live container held weakly in containerRef.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETBaseListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.log.Logger;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * SigMob广告聚合适配器
 */

public class SigMobSdk extends BaseSdk {

    /**
     * A WeakReference does not keep the view alive; once the view is collected, splash showCacheAd
     * and isUsable return false.
     */
    public WeakReference<ViewGroup> containerRef;  //开屏渲染容器
    public WindInterstitialAd interstitialAd; //插屏广告（全屏视频）
    /**
     * Each load replaces the previous object, and listeners read these fields directly, for
     * example owner.rewardAd.getEcpm().
     */
    public WindRewardVideoAd rewardAd;        //激励视频
    public WindSplashAD splashAd;          //开屏广告
    /**
     * Shared by the reward Runnables; each skips its downstream call when this is null.
     */
    public OSETVideoListener videoListener;//激励的监听
    /**
     * Read by the splash show, click, close and show-error Runnables, which skip delivery when it
     * is null.
     */
    public OSETListener normalListener;    //开屏的监听
    /**
     * Once true, load success and failure callbacks still upload logs but post nothing to the
     * cache listener.
     */
    public boolean timedOut = false;  //超时后不再回调加载结果
    /**
     * The reward and splash listeners post their Runnables here, so downstream listeners run on
     * the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public BaseSdk setContainer(ViewGroup container) {
        this.containerRef = new WeakReference<>(container);
        return this;
    }

    //设置监听
    @Override
    public void setOnSetVideoListener(OSETBaseListener videoListener) {
        // A video listener is checked first, and anything else that is an OSETListener becomes the
        // splash listener. Other types are ignored, and each call changes at most one field.
        if (videoListener instanceof OSETVideoListener) {
            this.videoListener = (OSETVideoListener) videoListener;
        } else if (videoListener instanceof OSETListener) {
            this.normalListener = (OSETListener) videoListener;
        }
    }

    @Override
    public void removerListener() {
        // Both fields are cleared together, so a splash close also drops a set reward listener,
        // and the reverse.
        videoListener = null;
        normalListener = null;
    }

    public void showFullAd() {
        Logger.info("SigMobSDK", "showFullAd 进入方法");
        // Does nothing if no full-screen ad has been loaded; otherwise passes null to show.
        if (interstitialAd != null) {
            interstitialAd.show(null);
        }
    }

    public void loadFullVideo(Activity activity, String adId, SortBean sortBean, OSETVideoListener videoListener, SDKItemLoadListener skdItemLoadListener) {
        // The SortBean key is the SigMob placement id; it and the request id are handed to the
        // listener.
        String siPidFull = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(siPidFull, "", null);
        interstitialAd = new WindInterstitialAd(request);
        interstitialAd.setWindInterstitialAdListener(new SigMobFullVideoListener(this, activity, skdItemLoadListener, adId, sortBean, videoListener, requestId, siPidFull));
        // Uploaded before loadAd, so this request log comes before any success or error upload
        // from the listener.
        requestTrackLogUpLoad(activity, adId, "sigmob", userId, sortBean, getFullVideoAdType());   //请求日志
        interstitialAd.loadAd();
    }

    public void loadRewardVideo(Context context, String adId, AdLoadCacheListener listener, SortBean sortBean) {
        String siPidReward = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        // Sent with the reward request; the values are identifiers, including the encrypted
        // request id.
        HashMap<String, Object> options = new HashMap<>();
        options.put("app_key", AdConstants.appKey);
        options.put("request_id", requestId);
        options.put("ad_key", adId);
        options.put("user_id", userId);
        options.put("device_id", AdConstants.getDeviceId(context.getApplicationContext()));
        options.put("encrypt_req_id", AdApi.encrypt(requestId));
        // Unlike the full-screen and splash requests, this request carries the real user id and
        // the option map.
        WindRewardAdRequest request = new WindRewardAdRequest(siPidReward, userId, options);
        rewardAd = new WindRewardVideoAd(request);
        rewardAd.setWindRewardVideoAdListener(new SigMobRewardVideoListener(this, sortBean, context, adId, requestId, siPidReward, listener));
        requestTrackLogUpLoad(context, adId, "sigmob", userId, sortBean, getRewardAdType());   //请求日志
        rewardAd.loadAd();
    }

    //开屏
    public void loadSplash(Context context, String adId, SortBean sortBean, AdLoadCacheListener listener) {
        String requestId = sortBean.getRequestId();
        String siPidSplash = sortBean.getKey();
        // The container moves from the SortBean into containerRef and the bean's own reference is
        // nulled, so only the weak reference remains.
        this.containerRef = new WeakReference<>(sortBean.getContainer());
        sortBean.setContainer(null); //置空
        WindSplashAdRequest request = new WindSplashAdRequest(sortBean.getKey(), "", null); // id,userId,options
        request.setDisableAutoHideAd(false);
        requestTrackLogUpLoad(context, adId, "sigmob", userId, sortBean, getSplashAdType());   //请求日志
        // Here the listener goes into the constructor, and the request log was uploaded before the
        // ad object exists.
        splashAd = new WindSplashAD(request, new SplashListener(this, context, adId, sortBean, listener, requestId, siPidSplash));
        splashAd.loadAd();
    }

    @Override
    public boolean showCacheAd(Activity activity, Object ad, long timestamp) {
        // Returns true only when show was called. Null, unready ads, a missing splash container
        // and any other type, including WindInterstitialAd, return false.
        if (ad == null) {
            return false;
        }
        if (ad instanceof WindRewardVideoAd) {
            WindRewardVideoAd showAd = ((WindRewardVideoAd) ad);
            if (showAd.isReady()) {
                showAd.show(null);
                return true;
            } else {
                // Only the reward branch logs; a splash that is not ready falls through to false
                // silently.
                Logger.error("SigMobSDK", "SigMob广告播放异常");
                return false;
            }
        } else if (ad instanceof WindSplashAD) {
            WindSplashAD splash = ((WindSplashAD) ad);
            if (splash.isReady()) {
                if (containerRef != null && containerRef.get() != null) {
                    splash.show(containerRef.get());
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isUsable(Object ad, long cacheTimeoutMs) {
        if (ad == null) return false;
        if (ad instanceof WindRewardVideoAd) {
            return ((WindRewardVideoAd) ad).isReady();
        } else if (ad instanceof WindSplashAD) {
            return ((WindSplashAD) ad).isReady() && containerRef != null
                    && containerRef.get() != null;
        }
        return false;
    }

}
