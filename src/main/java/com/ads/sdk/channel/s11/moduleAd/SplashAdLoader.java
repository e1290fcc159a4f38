/*
 * Wraps a channel splash ad. createAd builds the channel's SplashAd by reflection on the calling
 * thread, and loadAd requests it on the UI thread, sized from the screen width and the container's
 * height. The shared AdListener maps channel callbacks to AdModel status, StatusEvents and
 * SplashCallback calls. createAd must be called before loadAd, or the load records an error. A
 * winning ad is shown in the container as soon as it loads; showAd does nothing.
 */
package com.ads.sdk.channel.s11.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ChannelSdk;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.ScreenUtil;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.octopus.group.AdListener;
import com.octopus.group.SplashAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SplashAdLoader extends AdBase<SplashAdLoader> {

    private String appId = "";
    private String codeId = "";
    private Activity activity;
    private AdModel adModel;
    private ViewGroup container;
    private SplashAd splashAd;
    private Context context;
    private SplashCallback listener;

    public SplashAdLoader(Activity activity, String appId, ViewGroup container, String codeId, AdModel adModel, SplashCallback listener) {
        this.appId = appId;
        this.activity = activity;
        this.container = container;
        this.codeId = codeId;
        this.adModel = adModel;
        this.listener = listener;
    }

    private SplashAdLoader() {
    }

    @Override
    public SplashAdLoader showAd() {
        return this;
    }

    /**
     * Handed to the reflective constructor in createAd, so all channel callbacks for this loader
     * arrive here.
     */
    private final AdListener adListener = new AdListener() {

        @Override
        public void onAdClicked() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdClick");
            if (listener != null) listener.onAdClick(adModel);
        }

        @Override
        public void onAdClosed() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdDismiss");
            if (listener != null) listener.onAdDismiss(adModel);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            // A failed load is stored as LOAD_TIME_OUT rather than LOAD_ERROR, and no
            // SplashCallback method is called, so the caller learns of it only through adModel.
            adModel.setStatus(AdStatus.LOAD_TIME_OUT);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, "onAdFailedToLoad"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " onAdFailedToLoad"));
        }

        @Override
        public void onAdLoaded() {
            AdLog.info("[" + adModel.getChannelId() + "] onADLoaded");
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
            // For a winner, onAdLoaded is reported first, then ECPM is passed on if the types
            // match, and then the ad is shown in the container. A loser with a matching type calls
            // reportNotShow instead and is never shown.
            if (helper.isWinner()) {
                if (listener != null) listener.onAdLoaded(adModel);
                if (adModel.getType() == type) {
                    helper.setEcpm(splashAd.getECPM());
                }
                // splashAd is always set here, because this listener only reaches the channel
                // through the constructor call in createAd.
                splashAd.show(container);
            } else {
                if (adModel.getType() == type) {
                    splashAd.reportNotShow();
                }
            }

        }

        @Override
        public void onAdShown() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdShow");
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (listener != null) listener.onAdShow(adModel);
        }

        // Countdown ticks from the channel are ignored.
        @Override
        public void onAdTick(long l) {
        }

    };

    @Override
    public SplashAdLoader createAd() {
        // Repeated createAd calls keep the first ad object.
        if (splashAd == null) {
            try {
                String className = String.format("%s.%s", ChannelSdk.getChannelPackage(), "SplashAd");
                // The constructor is looked up by the (Context, String, AdListener, long)
                // signature and is given the activity, ad id, this loader's listener and adModel's
                // timeout. Unlike loadAd, this runs on whatever thread calls createAd.
                Constructor<?> cons = getConstructor(className, Context.class, String.class, AdListener.class, Long.TYPE);
                splashAd = (SplashAd) cons.newInstance(activity, adModel.getAdId(), adListener, adModel.getTimeout());
            } catch (NoSuchMethodException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelId() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    @Override
    public SplashAdLoader loadAd() {
        // An empty ad id is rejected before anything is posted to the UI thread, and onAdRequest
        // is not called.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (splashAd != null) {
                        if (listener != null) listener.onAdRequest(adModel);
                        // Both sizes are truncated to int, so a width of 1080.6 becomes 1080.
                        // getHeight is 0 until the container has been laid out, so a load before
                        // layout passes a height converted from 0.
                        float width = ScreenUtil.getScreenWidth(activity);
                        int height = container.getHeight();
                        float adHeight = ScreenUtil.convertHeight(activity, height);
                        splashAd.loadAd((int) width, (int) (adHeight));
                    } else {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "ad api object null"));
                        AdLog.error(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
                    }
                }
            });

        }
        return this;
    }

}
