/*
 * Wraps one splash slot of an ad SDK whose SplashAd class is looked up by reflection inside
 * channelPackage. prepare must run before load: it builds the SplashAd with the activity, the
 * model's ad id and timeout, and the shared listener, but only while none exists yet. load then
 * posts loadAd to the UI thread if that object exists. The listener writes status, timestamped
 * events and error info back into the AdModel and forwards load, show, click and close to the
 * SplashCallback. A failed build or an empty ad id goes through fail, which marks the model
 * LOAD_ERROR without calling back.
 */
package com.ads.sdk.channel.s6.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdSizeUtil;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;

/**
 * BeiZi splash. prepare builds the network's SplashAd, load requests it on the UI thread; the
 * winner is shown in the container as soon as it loads.
 */
public class BudgetSplashAd extends AdBase<BudgetSplashAd> {
    private final Activity activity;
    private final String channelPackage;
    private final ViewGroup container;
    private final String adSlotId;
    private final AdModel adModel;
    private final SplashCallback callback;
    /**
     * Null until prepare succeeds; load sends no request while it is null.
     */
    private SplashAd splashAd;

    public BudgetSplashAd(Activity activity, String channelPackage, ViewGroup container, String adSlotId, AdModel adModel, SplashCallback callback) {
        this.activity = activity;
        this.channelPackage = channelPackage;
        this.container = container;
        this.adSlotId = adSlotId;
        this.adModel = adModel;
        this.callback = callback;
    }

    /**
     * One listener instance serves the SplashAd built in prepare. Load, show and failure each
     * append a timestamped StatusEvent to adModel; click and close only log and forward.
     */
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdLoaded");
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
            // When shouldShow() is false, the model is still marked LOADED, but neither the
            // callback nor show runs, so the ad stays loaded and hidden.
            if (configHolder.shouldShow()) {
                if (callback != null) callback.onAdLoaded(adModel);
                // Display follows the callback at once, into the same container whose height load
                // used for the request size.
                splashAd.show(container);
            }
        }

        @Override
        public void onAdShown() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdShown");
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (callback != null) callback.onAdShow(adModel);
        }

        @Override
        public void onAdClicked() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdClicked");
            if (callback != null) callback.onAdClick(adModel);
        }

        @Override
        public void onAdClosed() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdClosed");
            if (callback != null) callback.onAdClosed(adModel);
        }

        @Override
        public void onAdFailedToLoad(int code) {
            // Failure is only recorded on the model and logged; the SplashCallback gets no call
            // here.
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", code, "onAdFailedToLoad"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " onAdFailedToLoad " + code));
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
        }
    };

    @Override
    public BudgetSplashAd prepare() {
        if (splashAd == null) {
            try {
                // The class name is channelPackage plus ".SplashAd", so "a.b" gives
                // "a.b.SplashAd". The constructor's View argument is passed as null, and the
                // timeout comes from the model as a long.
                splashAd = (SplashAd) findConstructor(String.format("%s.%s", channelPackage, "SplashAd"),
                        Context.class, View.class, String.class, AdListener.class, long.class)
                        .newInstance(activity, null, adModel.getAdId(), listener, adModel.getTimeout());
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // A missing class or constructor and a failing constructor both end in fail with
                // the same code and differ only in the message. splashAd then stays null, so a
                // later load sends nothing.
                fail(500059777, "No channel package at present " + e.getMessage());
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
                fail(500059777, "unknown error " + e.getMessage());
            }
        }
        return this;
    }

    @Override
    public BudgetSplashAd load() {
        // A null or empty ad id fails even after a successful prepare, and no request is sent.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            fail(500049777, "adId empty error");
        } else if (splashAd != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onAdRequest(adModel);
                    // The request size is in dp: the full screen width, and the container's
                    // current pixel height converted to dp, both truncated to int.
                    splashAd.loadAd((int) AdSizeUtil.getScreenWidthDp(activity), (int) AdSizeUtil.pxToDp(activity, container.getHeight()));
                }
            });
        }
        return this;
    }

    /**
     * Marks the model LOAD_ERROR with the channel id as its source and logs the message tagged
     * with the slot id. The callback is not notified.
     */
    private void fail(int code, String message) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", code, message));
        AdLog.error(new AdError2(code, adModel.getChannelId() + " " + message + " [" + adSlotId + "]"));
    }
}
