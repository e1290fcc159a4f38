/*
 * Adapts a channel splash SDK object to the AdBase lifecycle. create() builds the channel's
 * SplashAD by reflection, and load() fetches the ad without displaying it. The SDK callbacks are
 * routed through Invoker into the inner proxyListener, which updates the shared AdModel and
 * forwards to the SplashCallback. Display happens in onADLoaded, into the container, and only when
 * adConfig marks this channel the winner. show() therefore does nothing.
 */
package com.ads.sdk.channel.reward.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.ads.sdk.channel.methodproxy.ProxySplashListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SplashAdapter extends AdBase<SplashAdapter> {

    private Activity activity;
    private ViewGroup container;
    private String channelPackage ="";
    private String placementId = "";
    public SplashAD splashAD;
    private AdModel adModel;
    private SplashCallback adCallback;
    private SplashADListener splashListener;

    private SplashAdapter() {}

    public SplashAdapter(Activity activity, String channelPkg, ViewGroup container, final String placementId,
                         AdModel adModel,  SplashCallback adCallback) {
        this.channelPackage = channelPkg;
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
        this.adModel = adModel;
        this.adCallback = adCallback;
        // 通过代理把渠道回调转发到 proxyListener
        splashListener = new Invoker<SplashADListener>().getInstance(SplashADListener.class,proxyListener);
    }

    @Override
    public SplashAdapter load() {
        // An empty ad ID stops the request before the SDK is touched and marks the model
        // LOAD_ERROR.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500049777 , "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId is empty"));
        } else {
            if(null!=proxyListener){
                proxyListener.onRequest();
            }
            // If create() failed or was not called, splashAD is null and load() returns without
            // fetching or changing status.
            if (null != splashAD) {
                // 只拉取广告，加载成功后再展示
                splashAD.fetchAdOnly();
            }
        }
        return this;
    }

    @Override
    public SplashAdapter create() {
        // Unlike the reward adapter, there is no null guard, so each call builds a new SplashAD.
        try {
            // 通过反射创建渠道的开屏广告对象
            Constructor<?> constructor = findConstructor(String.format("%s.%s",
                    channelPackage, "splash.SplashAD"),
                    Context.class, String.class, SplashADListener.class,int.class);
            splashAD = (SplashAD) constructor.newInstance(activity, adModel.getAdId(), splashListener,0);
        } catch (NoSuchMethodException e) {
            // On any reflection failure splashAD keeps its previous value, which is null on a
            // first call.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500059777 , "No channel package at present "+e.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId()+" No channel package at present "+e.getMessage()));
        } catch (ClassNotFoundException e) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500059777 , "Channel interface error "+e.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId()+" Channel interface error "+e.getMessage()) );
        } catch (IllegalAccessException | InvocationTargetException e) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500059777 , "unknown error "+e.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId()+" unknown error "+e.getMessage()));
        }catch (InstantiationException e) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500059777 , "api init error "+e.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId()+ " class init error "+e.getMessage()) );
        }
        return this;
    }

    @Override
    public SplashAdapter show() {
        // Intentionally empty for splash: onADLoaded shows the ad into the container once it is
        // fetched.
        return this;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor wraps it in splashListener.
     */
    private final ProxySplashListener proxyListener = new ProxySplashListener() {

        @Override
        public void onADDismissed() {
            AdLog.info("["+adModel.getChannelId()+"] onADDismissed");
            if (adCallback != null) {
                adCallback.onAdDismissed(adModel);
            }
        }


        @Override
        public void onADTick(long l) {
            // Ticks are only logged and are not forwarded to the callback.
            AdLog.debug("["+adModel.getChannelId()+"] onADTick:"+l);
        }

        @Override
        public void onADPresent() {
            AdLog.info("["+adModel.getChannelId()+"] onADPresent");
        }

        @Override
        public void onADClicked() {
            AdLog.info("["+adModel.getChannelId()+"] onADClicked");
            if (adCallback != null) {
                adCallback.onAdClicked(adModel);
            }
        }

        @Override
        public void onNoAD(int errCode, String errMsg) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",errCode , errMsg));
            AdLog.error(new AdError2(500069777,"["+adModel.getChannelId()+"]"+
                    String .format(" onNoAD: on ad error, %d, %s",errCode, errMsg)));
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
            AdLog.info("["+adModel.getChannelId()+"] onADLoaded");
            adModel.getStatusEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
            // For the winner, the callback runs first, then ECPM is reported when the ad type
            // matches, and then the ad is shown into the container given at construction.
            if(adConfig.isWinner()) {
                if(null!=adCallback) {
                    adCallback.onAdLoaded(adModel);
                }
                if(adModel.getAdType() == adType){
                    adConfig.setEcpm(splashAD.getECPM());
                }
                splashAD.showAd(container);
            } else{
                // Losers report adConfig's winner price with a fixed reason and ID, taken as they
                // stand, and their ad is never shown.
                if(adModel.getAdType() == adType) {
                    //sendLossNotification(int winnerPrice, int loseReason, String adnId)
                    splashAD.sendLossNotification(adConfig.getWinnerPrice(),
                            Integer.valueOf(1).intValue(),
                            "3");
                }
            }
        }

        @Override
        public void onADExposure() {
            adModel.getStatusEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("["+adModel.getChannelId()+"] onADExposure");
            if (adCallback != null) {
                adCallback.onAdExposure(adModel);
            }
        }

        @Override
        public void onRequest() {
        }
    };
}
