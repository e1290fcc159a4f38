/*
 * Loads and plays a rewarded video for one AdModel through the mediation SDK's GMRewardAd. It
 * reports progress to a RewardCallback and records status events on the model. Callers build it
 * with the public constructor, call create() to build the ad object and slot, then load(); results
 * arrive in loadCallback, and playback events go to rewardListener, which is attached just before
 * each showRewardAd call. A model that is not preloaded is shown as soon as its video is cached,
 * while a preloaded model only reports readiness and waits for show(). Failures inside the SDK
 * callbacks set LOAD_ERROR and an ErrorInfo on the model, report an AdError2 and call destroy(),
 * and closing the ad also calls destroy().
 */
package com.ads.sdk.channel.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdReport;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardAdLoader;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

public class RewardVideoAd2 extends AdBase<RewardVideoAd2> implements RewardAdLoader<RewardVideoAd2> {

    private String slotId = "";
    /**
     * Holds the constructor's adType argument, which is sent with the IS_READ report when a
     * preloaded ad is cached.
     */
    private String codeId = "";
    private Activity activity;
    private AdModel model;
    /**
     * Refers to this instance, so the anonymous callbacks can pass the outer object to
     * configHolder.report.
     */
    private RewardVideoAd2 self;
    private GMRewardAd rewardAd;
    private GMAdSlotRewardVideo adSlot;
    private RewardCallback callback;
    /**
     * Receives the outcome of rewardAd.loadAd; load success only records state, and
     * onRewardVideoCached decides whether to play.
     */
    private final GMRewardedAdLoadCallback loadCallback = new GMRewardedAdLoadCallback() {

        public void onRewardVideoAdLoad() {

            AdLog.info("[" + model.getTag() + "]" + "onRewardAdLoadSuccess");
            model.setStatus(AdStatus.LOADED);
            model.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
        }

        // Does nothing at all, with no callback and no show, unless configHolder.shouldShow()
        // returns true.
        public void onRewardVideoCached() {
            AdLog.info("[" + model.getTag() + "]" + " onRewardVideoCached");
            if (configHolder.shouldShow()) {
                if (rewardAd != null && rewardAd.isReady()) {
                    if (!model.isPreload()) {
                        if (callback != null) callback.onAdLoaded(model);
                        // The listener has to be set before showRewardAd, otherwise start, reward,
                        // click and close events never reach the callback.
                        rewardAd.setRewardAdListener(rewardListener);
                        rewardAd.showRewardAd(activity);
                    } else {
                        // preloaded: only report readiness, show() displays it later
                        configHolder.report(self, AdReport.Event.IS_READ, 0, model.getTag() + "", codeId, model.getPlacementId(), model.getAdId());
                        if (callback != null) callback.onAdLoaded(model);
                    }
                } else {
                    model.setStatus(AdStatus.LOAD_ERROR);
                    model.setError(ErrorInfo.create(model.getTag() + "", 500049777, "videoAd ready error"));
                    AdLog.reportError(new AdError2(500089777, model.getTag() + "videoAd ready error"));
                    RewardVideoAd2.this.destroy();
                }
            }
        }

        // Records the failure event and status first, then stores the SDK's code and message in
        // the model's ErrorInfo and releases the ad; the callback is not notified.
        public void onRewardVideoLoadFail(final com.bytedance.msdk.api.AdError adError) {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));

            AdLog.info("[" + model.getTag() + "]" + "onRewardAdLoadError");
            model.setError(ErrorInfo.create(model.getTag() + "", adError.code, String.format(" onVideoAdLoadError: on ad error, %d, %s", adError.code, adError.message)));
            AdLog.reportError(new AdError2(500069777, model.getTag() + String.format(" onVideoAdLoadError: on ad error, %d, %s", adError.code, adError.message)));
            RewardVideoAd2.this.destroy();
        }
    };
    /**
     * Forwards playback events to the callback and records their events on the model; complete,
     * video error and skip are only logged.
     */
    private final GMRewardedAdListener rewardListener = new GMRewardedAdListener() {

        public void onRewardVerify(RewardItem rewardItem) {
            model.getEvents().add(new StatusEvent(4, System.currentTimeMillis()));
            AdLog.info("[" + model.getTag() + "]" + "onRewardAdRewarded");
            if (callback != null) callback.onRewarded(model);

        }

        public void onRewardedAdShow() {
            model.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + model.getTag() + "]" + "onRewardAdPlayStart");
            if (callback != null) callback.onAdShow(model);
        }

        public void onRewardClick() {
            AdLog.info("[" + model.getTag() + "]onAdClicked");
            if (callback != null) callback.onAdClicked(model);
        }

        // A show failure stores the error and releases the ad without calling onAdClosed or
        // changing the model's status.
        public void onRewardedAdShowFail(final com.bytedance.msdk.api.AdError adError) {
            AdLog.info("[" + model.getTag() + "]" + "onRewardedAdShowFail");
            model.setError(ErrorInfo.create(model.getTag() + "", adError.code, String.format(" onRewardedAdShowFail: on ad error, %d, %s", adError.code, adError.message)));
            AdLog.reportError(new AdError2(500069777, model.getTag() + String.format(" onRewardedAdShowFail: on ad error, %d, %s", adError.code, adError.message)));
            RewardVideoAd2.this.destroy();
        }

        // The callback is told about the close before destroy() releases the native ad.
        public void onRewardedAdClosed() {
            AdLog.info("[" + model.getTag() + "]" + "onRewardAdClosed");
            if (callback != null) callback.onAdClosed(model);
            RewardVideoAd2.this.destroy();
        }

        public void onVideoComplete() {
            AdLog.info("[" + model.getTag() + "]" + " onVideoComplete");
        }

        public void onVideoError() {
            AdLog.info("[" + model.getTag() + "]" + " onVideoError");
        }

        public void onSkippedVideo() {
            AdLog.info("[" + model.getTag() + "]" + " onSkippedVideo");
        }

    };

    private RewardVideoAd2() {
    }

    /**
     * Requires a model with a non-empty ad id and a prior create(); either missing gives
     * LOAD_ERROR with an ErrorInfo and no request. onAdRequest fires just before the SDK request
     * starts.
     */
    @Override
    public RewardVideoAd2 load() {
        if (model != null && !TextUtils.isEmpty(model.getAdId())) {
            if (rewardAd != null) {
                if (callback != null) callback.onAdRequest(model);
                rewardAd.loadAd(adSlot, loadCallback);
            } else {
                model.setStatus(AdStatus.LOAD_ERROR);
                model.setError(ErrorInfo.create(model.getTag() + "", 500049777, "ad api object null"));
                AdLog.reportError(new AdError2(500049777, model.getTag() + " ad api object null"));
            }
        } else {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.setError(ErrorInfo.create(model.getTag() + "", 500069777, "adId empty error"));
            AdLog.reportError(new AdError2(500069777, model.getTag() + " adId empty error"));
        }
        return this;
    }

    /**
     * Builds the ad and its slot only on the first call; later calls keep the existing objects.
     * The slot starts muted at volume 0, turns off SurfaceView rendering and enables bid
     * notification.
     */
    @Override
    public RewardVideoAd2 create() {
        if (rewardAd == null) {
            rewardAd = new GMRewardAd(activity, model.getAdId());
            adSlot = new GMAdSlotRewardVideo.Builder()
                    .setMuted(true)
                    .setVolume(0f)
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setUseSurfaceView(false)
                    .setBidNotify(true).build();
        }
        return this;
    }

    /**
     * Has no effect when create() never built the ad.
     */
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    /**
     * Plays only a preloaded ad whose video is ready; in every other case it returns without any
     * callback or error.
     */
    @Override
    public RewardVideoAd2 show() {
        if (rewardAd != null && model != null && model.isPreload()) {
            if (rewardAd.isReady()) {
                rewardAd.setRewardAdListener(rewardListener);
                rewardAd.showRewardAd(activity);
            }
        }
        return this;
    }

    /**
     * Only stores its arguments; no SDK object is built until create() runs.
     */
    public RewardVideoAd2(Activity activity, String posId, String adType, AdModel model, RewardCallback callback) {
        this.activity = activity;
        this.slotId = posId;
        this.codeId = adType;
        this.model = model;
        this.callback = callback;
        this.self = this;
    }
}
