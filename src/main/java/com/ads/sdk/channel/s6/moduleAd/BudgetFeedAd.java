/*
 * Wraps the BeiZi NativeAd for express feed ads. prepare builds the NativeAd once by reflection
 * from the channel package name, passing the listener, the model's ad id and timeout, and the
 * clamped count. load checks the ad id, reports the request and asks for ads at a chosen width.
 * The listener records status events on the model and hands each loaded view to the callback only
 * after configHolder.shouldShow() has returned true once for this instance. Failures from prepare,
 * load and the listener end in the model's error info and a log entry rather than a callback.
 */
package com.ads.sdk.channel.s6.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;
import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdSizeUtil;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * BeiZi express feed. prepare builds the network's NativeAd for up to three ads, load requests
 * them; each view arrives as a FeedData, and only the winning load hands them on.
 */
public class BudgetFeedAd extends AdBase<BudgetFeedAd> {
    private final Activity activity;
    private final String channelPackage;
    private final String adSlotId;
    private final AdModel adModel;
    private final int adCount;
    private final FeedCallback callback;
    /**
     * Only onAdLoaded appends to it, one entry per view handed on.
     */
    private final List<FeedData> feedDataList = new ArrayList<>();
    private NativeAd nativeAd;
    /**
     * Once true it stays true, so later views skip shouldShow.
     */
    private boolean won;

    public BudgetFeedAd(Activity activity, String channelPackage, String adSlotId, AdModel adModel, int adCount, FeedCallback callback) {
        this.activity = activity;
        this.channelPackage = channelPackage;
        this.adSlotId = adSlotId;
        this.adModel = adModel;
        // Clamps to 1..3: 0 becomes 1, 5 becomes 3, and 2 stays 2.
        this.adCount = Math.max(1, Math.min(3, adCount));
        this.callback = callback;
    }

    /**
     * Each call makes a new wrapper, so exposure, click and close get a different FeedData object
     * from the one stored in feedDataList.
     */
    private FeedData feedData(View view) {
        FeedData<View> data = new FeedData<>(6);
        data.setViews(view);
        return data;
    }

    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onAdLoaded(View view) {
            // The event and the LOADED status are recorded for every view, whether or not it is
            // handed on.
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
            if (!won) {
                // shouldShow is asked only until it first returns true.
                won = configHolder.shouldShow();
            }
            if (won) {
                FeedData data = feedData(view);
                feedDataList.add(data);
                // The callback gets a one-element list for each view, not the accumulated list.
                List<FeedData> loaded = new ArrayList<>();
                loaded.add(data);
                if (callback != null) callback.onAdLoaded(adModel, loaded);
            }
        }

        @Override
        public void onAdFailed(int code) {
            // The network's code is stored in the error info; the callback is not told.
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", code, "onAdFailed"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " onAdFailed " + code));
        }

        @Override
        public void onAdShown(View view) {
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (callback != null) callback.onAdExposure(adModel, feedData(view));
        }

        @Override
        public void onAdClick(View view) {
            if (callback != null) callback.onAdClick(adModel, feedData(view));
        }

        @Override
        public void onAdClosed(View view) {
            if (callback != null) callback.onAdClosed(adModel, feedData(view));
        }
    };

    @Override
    public BudgetFeedAd prepare() {
        // Guards against rebuilding on repeat calls. If reflection fails, nativeAd stays null and
        // the next prepare tries again.
        if (nativeAd == null) {
            try {
                // The class name is the package plus ".NativeAd", e.g. "com.beizi.fusion" gives
                // "com.beizi.fusion.NativeAd". The constructor must take the timeout as long and
                // the count as int, in that order.
                nativeAd = (NativeAd) findConstructor(String.format("%s.%s", channelPackage, "NativeAd"),
                        Context.class, String.class, NativeAdListener.class, long.class, int.class)
                        .newInstance(activity, adModel.getAdId(), listener, adModel.getTimeout(), adCount);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // Missing class or constructor and other reflection failures share one code and
                // differ only in the message.
                fail(500059777, "No channel package at present " + e.getMessage());
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
                fail(500059777, "unknown error " + e.getMessage());
            }
        }
        return this;
    }

    @Override
    public BudgetFeedAd load() {
        // TextUtils.isEmpty covers null as well as "".
        if (TextUtils.isEmpty(adModel.getAdId())) {
            fail(500049777, "adId empty error");
        } else if (nativeAd != null) {
            if (callback != null) callback.onAdRequest(adModel);
            // Widths of 100 or less fall back to the screen width in dp: 0 uses the screen width,
            // and 360 is kept; a height of 0 is passed.
            int width = adModel.getWidth() > 100 ? adModel.getWidth() : (int) AdSizeUtil.getScreenWidthDp(activity);
            nativeAd.loadAd(width, 0);
        }
        return this;
    }

    /**
     * Marks the model LOAD_ERROR with error info and logs with the slot id; the callback is not
     * called.
     */
    private void fail(int code, String message) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", code, message));
        AdLog.error(new AdError2(code, adModel.getChannelId() + " " + message + " [" + adSlotId + "]"));
    }
}
