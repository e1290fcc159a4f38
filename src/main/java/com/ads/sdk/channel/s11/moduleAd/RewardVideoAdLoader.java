/*
 * Wraps a channel rewarded-video ad for the aggregation layer. createAd builds the channel's
 * RewardedVideoAd by reflection and loadAd starts the request. The shared listener turns the
 * channel's callbacks into AdModel status, timestamped StatusEvents and RewardVideoCallback calls.
 * Both createAd and loadAd do their work through runOnUiThread, so createAd must be called before
 * loadAd or the load finds no ad object and records an error. When the load finishes,
 * helper.isWinner() decides whether the ad is shown at once, kept for a later showAd call, or sent
 * a loss notice.
 */
package com.ads.sdk.channel.s11.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdApi;
import com.jihuoniao.sdk.lib.AdDisplay;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ChannelSdk;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.octopus.group.RewardedVideoAd;
import com.octopus.group.RewardedVideoAdListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class RewardVideoAdLoader extends AdBase<RewardVideoAdLoader> implements AdApi<RewardVideoAdLoader> {

    /**
     * Holds this loader so the anonymous listener can pass it to helper.report; inside the
     * listener a bare this would be the listener itself.
     */
    private RewardVideoAdLoader self;
    private String appId = "";
    private String posId = "";
    private Activity activity;
    private AdModel adModel;
    private RewardVideoCallback callback;
    private RewardedVideoAd rewardedVideoAd;

    private RewardVideoAdLoader() {

    }

    public RewardVideoAdLoader(Activity activity, String appId, String posId, AdModel adModel, RewardVideoCallback callback) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.adModel = adModel;
        this.callback = callback;
        this.self = this;
    }

    /**
     * One listener per loader, handed to the reflective constructor in createAd, so every channel
     * callback reads this loader's adModel, callback and rewardedVideoAd fields.
     */
    private RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

        @Override
        public void onRewardedVideoAdLoaded() {
            AdLog.info("[" + adModel.getChannelId() + "] onRewardedVideoAdLoaded");
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // Only a winning ad goes on to display; the status and event above are recorded
            // whether or not it wins.
            if (helper.isWinner()) {
                // Without deferred show, onAdReady fires and the ad is shown immediately. With
                // deferred show, a TIME-triggered report is sent and display waits for a later
                // showAd call, which only acts once isLoaded is true.
                if (!adModel.isDeferredShow()) {
                    if (callback != null) callback.onAdReady(adModel);
                    rewardedVideoAd.showAd(activity);
                } else {
                    helper.report(self, AdDisplay.Trigger.TIME, 0L, adModel.getChannelId() + "", posId, adModel.getRequestId(), adModel.getAdId());
                    if (callback != null) callback.onAdReady(adModel);
                }
                // ECPM is passed on to helper only when adModel's type equals the inherited type
                // field; the same check guards the loss notice below.
                if (adModel.getType() == type) {
                    helper.setEcpm(rewardedVideoAd.getECPM());
                }
            } else {
                if (adModel.getType() == type) {
                    // A losing ad tells the channel the winning price, with empty strings for the
                    // other two arguments.
                    rewardedVideoAd.sendLossNotice(helper.getWinPrice(), "", "");
                }
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            AdLog.info("[" + adModel.getChannelId() + "] onRewardedVideoAdFailed");
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            // The channel code is prefixed directly to the message with no separator, so code 3
            // gives "3onRewardedVideoAdFailedToLoad". No callback method is called, so the caller
            // sees the failure only through adModel.
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, errorCode + "onRewardedVideoAdFailedToLoad"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format("[%s] onNoAD: on ad error, %s, %s", adModel.getChannelId(), errorCode, "onRewardedVideoAdFailedToLoad")));
        }

        @Override
        public void onRewardedVideoAdShown() {
            AdLog.info("[" + adModel.getChannelId() + "] onRewardedVideoAdShown");
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            // Show and expose are both fired from this one channel callback, show first.
            if (callback != null) callback.onAdShow(adModel);
            if (callback != null) callback.onAdExpose(adModel);
        }

        @Override
        public void onRewardedVideoClick() {
            AdLog.info("[" + adModel.getChannelId() + "] onRewardedVideoClick");
            if (callback != null) callback.onAdClick(adModel);
        }

        @Override
        public void onRewarded() {
            adModel.getEvents().add(new StatusEvent(4, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "] onRewardVerify");
            if (callback != null) callback.onReward(adModel);
        }

        @Override
        public void onRewardedVideoAdClosed() {
            AdLog.info("[" + adModel.getChannelId() + "] onRewardedVideoAdClosed");
            if (callback != null) callback.onAdClose(adModel);
        }

    };

    @Override
    public RewardVideoAdLoader loadAd() {
        // A missing ad id is recorded as a load error straight away; nothing is posted to the UI
        // thread and onAdRequest is not called.
        if (adModel == null || TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // rewardedVideoAd is still null here if createAd was never called or its
                    // reflection failed. That case is stored with a different error code from the
                    // empty-id case.
                    if (rewardedVideoAd != null) {
                        if (callback != null) callback.onAdRequest(adModel);
                        rewardedVideoAd.loadAd();
                    } else {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "ad api object null"));
                        AdLog.error(new AdError2(500049777, adModel.getChannelId() + "ad api object null"));
                    }
                }
            });
        }
        return this;
    }


    @Override
    public RewardVideoAdLoader showAd() {
        // Calling showAd before the channel reports the ad loaded does nothing and returns
        // normally.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.showAd(activity);
        }
        return this;
    }

    @Override
    public RewardVideoAdLoader createAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes repeated createAd calls keep the first ad object.
                if (rewardedVideoAd == null) {
                    try {
                        // The class name is the channel package from ChannelSdk joined with
                        // "RewardedVideoAd". The constructor is looked up by the (Context, String,
                        // RewardedVideoAdListener, long) signature and is given the activity, ad
                        // id, this loader's listener and adModel's timeout.
                        String className = String.format("%s.%s", ChannelSdk.getChannelPackage(), "RewardedVideoAd");
                        Constructor<?> cons = getConstructor(className, Context.class, String.class, RewardedVideoAdListener.class, Long.TYPE);
                        rewardedVideoAd = (RewardedVideoAd) cons.newInstance(activity, adModel.getAdId(), rewardedVideoAdListener, adModel.getTimeout());
                    } catch (ClassNotFoundException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
                    } catch (NoSuchMethodException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
                    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
                    }
                }
            }
        });
        return this;
    }
}
