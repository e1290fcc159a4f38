/*
 * Wraps a third-party full-screen interstitial ad for one AdModel. The constructor stores the
 * activity, model and callback, and has Invoker build the UnifiedInterstitialADListener from
 * proxyListener. create() passes that listener to the reflectively built UnifiedInterstitialAD,
 * and load() then requests a full-screen ad. The listener events handled in proxyListener update
 * the model's status, events and error, forward to the FullScreenCallback, and destroy the ad on
 * close, no-fill or render failure. Calls must go constructor, create(), load(); if create() has
 * not built the ad, load() records a LOAD_ERROR instead of making a request.
 */
package com.ads.sdk.channel.reward.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.ads.sdk.channel.methodproxy.ProxyFullScreenListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

import java.lang.reflect.InvocationTargetException;

public class FullScreenAd2 extends AdBase<FullScreenAd2> {
    
    /**
     * Holds the state of this request; the load, create and listener paths write its status,
     * StatusEvent list and error, and every listener log line uses its tag.
     */
    private AdModel adModel;
    
    private Activity activity;
    private String channelPkg = "";
    private String posId = "";
    /**
     * May be null; each forward to it is guarded, so events are then only logged and recorded on
     * adModel.
     */
    private FullScreenCallback callback;
    
    /**
     * Stays null until create() succeeds; load() and destroyAd() test it before use.
     */
    private UnifiedInterstitialAD unifiedAd;
    private UnifiedInterstitialADListener adListener;
    
    /**
     * As a field initializer this runs before the constructor body, so proxyListener is already
     * set when the constructor hands it to Invoker.
     */
    private final ProxyFullScreenListener proxyListener = new ProxyFullScreenListener() {
        
        @Override
        public void onADClosed() {
            AdLog.info(String.format("[%s] %s onADClosed", adModel.getTag(), AdType.FULLSCREENAD.label));
            // The third-party object is released before the caller receives onClosed.
            destroyAd();
            if (callback != null) {
                callback.onClosed(adModel);
            }
        }
        
        @Override
        public void onADLeftApplication() {
            AdLog.info(String.format("[%s] %s onADLeftApplication", adModel.getTag(), AdType.FULLSCREENAD.label));
        }
        
        @Override
        public void onADOpened() {
            AdLog.info(String.format("[%s] %s onADOpened", adModel.getTag(), AdType.FULLSCREENAD.label));
        }
        
        @Override
        public void onADExposure() {
            AdLog.info(String.format("[%s] %s onADExposure", adModel.getTag(), AdType.FULLSCREENAD.label));
            if (callback != null) {
                callback.onExposure(adModel);
            }
        }
        
        @Override
        public void onADClicked() {
            AdLog.info(String.format("[%s] %s onADClicked", adModel.getTag(), AdType.FULLSCREENAD.label));
            if (callback != null) {
                callback.onClicked(adModel);
            }
        }
        
        @Override
        public void onADReceive() {
            AdLog.info(String.format("[%s] onADReceive", adModel.getTag()));
            // Records the load time and the LOADED status before deciding whether to show, so both
            // are set even when the ad is not shown.
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
            if (adConfig.shouldShow()) {
                if (callback != null) {
                    callback.onLoaded(adModel);
                }
                // Without an ad object, the render-failure path runs instead; it only logs and
                // calls destroyAd().
                if (unifiedAd != null) {
                    unifiedAd.showFullScreenAD(activity);
                } else {
                    if (proxyListener != null) {
                        proxyListener.onRenderFail();
                    }
                }
                // Only the request whose sequence equals the inherited adSequence stores its
                // price. For example, a model with sequence 2 while adSequence is 3 still shows,
                // but leaves adConfig's ECPM unchanged.
                if (adModel.getSequence() == adSequence) {
                    adConfig.setEcpm(unifiedAd.getECPM());
                }
            } else {
                // When showing is declined, the matching request reports a loss to the ad object,
                // quoting the ECPM adConfig currently holds.
                if (adModel.getSequence() == adSequence) {
                    unifiedAd.sendLossNotification(adConfig.getEcpm(), 1, "3");
                }
            }
            
        }
        
        @Override
        public void onADTick(long l) {
            AdLog.info(String.format("[%s] %s onADTick :%s", adModel.getTag(), AdType.FULLSCREENAD.label, l));
        }
        
        @Override
        public void onNoAD(int errorCode, String message) {
            // The error keeps the ad object's own code and message, while the log entry uses a
            // fixed code. The callback is not told about a no-fill.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getTag() + "", errorCode, message));
            AdLog.error(new AdError2(500069777, String.format("[%s]" + " onNoAD: on ad error, %d, %s"
                            , adModel.getTag(), errorCode, message)));
            destroyAd();
        }
        
        @Override
        public void onVideoCached() {
            AdLog.info(String.format("[%s] onVideoCached", adModel.getTag()));
        }
        
        @Override
        public void onRenderFail() {
            AdLog.info(String.format("[%s] %s onRenderFail", adModel.getTag(), AdType.FULLSCREENAD.label));
            destroyAd();
        }
        
        @Override
        public void onRenderSuccess() {
            AdLog.info(String.format("[%s] %s onRenderSuccess", adModel.getTag(), AdType.FULLSCREENAD.label));
        }
    };
    
    @Override
    public FullScreenAd2 self() {
        return this;
    }
    
    private FullScreenAd2() {
    }
    
    /**
     * The null check lets every listener path call this, even when create() never built the ad
     * object.
     */
    private void destroyAd() {
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }
    
    @Override
    public FullScreenAd2 load() {
        // TextUtils.isEmpty is true for both null and "". This branch sets status and error, but
        // adds no StatusEvent and fires no callback.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                            500049777, "adId empty error"));
            AdLog.error(new AdError2(500069777,
                            String.format("%s adId is empty", adModel.getTag())));
        } else {
            if (unifiedAd != null) {
                // onRequest reaches the caller only when a request is actually made.
                if (callback != null) {
                    callback.onRequest(adModel);
                }
                unifiedAd.loadFullScreenAD();
            } else {
                // 第三方实现对象为空
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                                500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777,
                                String.format("%s ad api object null", adModel.getTag())));
                adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            }
        }
        
        return this;
    }
    
    @Override
    public FullScreenAd2 create() {
        // An existing ad object is reused, so repeated create() calls never rebuild it.
        if (unifiedAd == null) {
            try {
                
                // Looks up the constructor (Activity, String, listener) of a fixed class name and
                // passes the model's adId together with the Invoker-built listener.
                unifiedAd = (UnifiedInterstitialAD) findConstructor("com.qq.e.ads.interstitial2.UnifiedInterstitialAD",
                                Activity.class,
                                String.class,
                                UnifiedInterstitialADListener.class).newInstance(activity, adModel.getAdId(), adListener);
            } catch (NoSuchMethodException e) {
                // On any of these failures unifiedAd stays null, so a following load() takes its
                // "ad api object null" branch.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                                500059777,
                                "No channel package at present " + e.getMessage()));
                AdLog.error(new AdError2(500059777,
                                String.format("%s No channel package at present %s", adModel.getTag(),
                                                e.getMessage())));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                                500059777,
                                "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777,
                                String.format("%s Channel interface error %s", adModel.getTag(),
                                                e.getMessage())));
            } catch (IllegalAccessException | InvocationTargetException |
                            InstantiationException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                                500059777,
                                "unknown error " + e.getMessage()));
                AdLog.error(new AdError2(500059777,
                                String.format("%s unknown error %s", adModel.getTag(), e.getMessage())));
            }
        }
        return this;
    }
    
    public FullScreenAd2(Activity activity
                    , String channelPkg
                    , String posId
                    , AdModel adModel
                    , FullScreenCallback callback) {
        this.channelPkg = channelPkg;
        this.activity = activity;
        this.posId = posId;
        this.adModel = adModel;
        this.callback = callback;
        // The listener given to the ad object is built from proxyListener, which therefore must
        // already exist at this point.
        this.adListener = new Invoker<UnifiedInterstitialADListener>().getInstance(
                        UnifiedInterstitialADListener.class,
                        proxyListener);
        
    }
}
