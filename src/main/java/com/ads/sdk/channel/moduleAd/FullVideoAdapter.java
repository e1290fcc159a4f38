/*
 * Loads, and when asked to shows, one GroMore full-screen video ad for one AdModel, recording each
 * step in that model. The order is fixed: the constructor stores the activity, model and callback,
 * create() builds the SDK ad object and slot once, and load() checks the ad id and starts the
 * request with loadCallback. loadCallback updates the model's status and event list. Once the
 * video is cached and config asks for auto show, it attaches fullVideoListener and shows the ad.
 * fullVideoListener forwards show, click and close to the caller's callback and destroys the SDK
 * ad on close or on a video error.
 */
package com.ads.sdk.channel.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

public class FullVideoAdapter extends AdBase<FullVideoAdapter> {

    /**
     * Null until create() runs. load() treats null as an error, and destroy() skips it.
     */
    private GMFullVideoAd fullVideoAd;
    private GMAdSlotFullVideo adSlot;
    /**
     * This is the model GroMoreAdapter received, and every callback writes status, events and
     * error info into it.
     */
    private AdModel model;
    private String packageName = "";
    private String slotId = "";
    private Activity activity;
    /**
     * May be null. Every use is guarded, so the ad still loads and shows, just without
     * notifications.
     */
    private FullScreenCallback callback;



    @Override
    public FullVideoAdapter self() {
        return this;
    }

    private FullVideoAdapter() {

    }

    /**
     * Built as a field initializer, so it exists before the constructor body runs. It reads model,
     * config and activity only when the SDK calls it.
     */
    private GMFullVideoAdLoadCallback loadCallback = new GMFullVideoAdLoadCallback() {
        @Override
        public void onFullVideoLoadFail(AdError adError) {
            // A load failure keeps the SDK's own error code in the model's error info, while the
            // log entry uses the adapter's fixed code and puts the SDK code in the text.
            model.setStatus(AdStatus.LOAD_ERROR);
            model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), adError.code, String.format("onFullVideoLoadFail: on ad error, %d, %s", adError.code, adError.message)));
            AdLog.error(new AdError2(500069777, model.getChannelName() + String.format(" onFullVideoLoadFail: on ad error, %d, %s", adError.code, adError.message)));
        }

        @Override
        public void onFullVideoAdLoad() {
            AdLog.info("[" + model.getChannelName() + "] " + AdType.FULLSCREENAD.label + " onFullVideoAdLoad");
            // LOADED is set here, but nothing is shown yet; showing waits for onFullVideoCached.
            model.setStatus(AdStatus.LOADED);
            model.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
        }

        @Override
        public void onFullVideoCached() {
            AdLog.info("[" + model.getChannelName() + "] " + AdType.FULLSCREENAD.label + " onFullVideoCached");
            // isReady() is still checked here: an ad that is not ready turns the model's LOADED
            // status back into LOAD_ERROR and adds an event. With auto show off, nothing more
            // happens in this callback.
            if (config.isAutoShow()) {
                if (fullVideoAd != null && fullVideoAd.isReady()) {
                    // The show listener is attached just before showFullAd, so fullVideoListener
                    // receives events only for ads shown from this callback.
                    fullVideoAd.setFullVideoAdListener(fullVideoListener);
                    fullVideoAd.showFullAd(activity);
                } else {
                    model.setStatus(AdStatus.LOAD_ERROR);
                    model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                    model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), 500069777, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 500069777, "Ad is not Ready")));
                    AdLog.error(new AdError2(500069777, model.getChannelName() + String.format(" onInterstitialAdLoadError: on ad error, %d, %s", 500069777, "Ad is not Ready")));
                }
            }
        }
    };

    public FullVideoAdapter(Activity activity, String packageName, String slotId, AdModel model, FullScreenCallback callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.slotId = slotId;
        this.model = model;
        this.callback = callback;
    }

    private final GMFullVideoAdListener fullVideoListener = new GMFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            //视频广告开始
            AdLog.info("[" + model.getChannelName() + "] " + AdType.FULLSCREENAD.label + " onFullVideoAdShow");

            model.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (callback != null) callback.onAdShow(model);

        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            // A failed show reuses LOAD_ERROR, so only the message tells it apart from a failed
            // load.
            model.setStatus(AdStatus.LOAD_ERROR);
            model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), adError.code, String.format("onFullVideoAdShowFail: on ad error, %d, %s", adError.code, adError.message)));
            AdLog.error(new AdError2(500069777, model.getChannelName() + String.format(" onFullVideoAdShowFail: on ad error, %d, %s", adError.code, adError.message)));

        }

        @Override
        public void onFullVideoAdClick() {
            //视频广告点击
            AdLog.info("[" + model.getChannelName() + "] " + AdType.FULLSCREENAD.label + " onFullVideoAdClick");
            if (callback != null) callback.onAdClick(model);
        }

        @Override
        public void onFullVideoAdClosed() {
            //视频广告关闭
            AdLog.info("[" + model.getChannelName() + "] " + AdType.FULLSCREENAD.label + " onFullVideoAdClosed");
            if (callback != null) callback.onAdClose(model);
            // destroy runs after onAdClose, so the callback sees the close before the SDK ad is
            // released.
            FullVideoAdapter.this.destroy();
        }

        @Override
        public void onVideoError() {
            //视频广告显示错误
            FullVideoAdapter.this.destroy();
            AdLog.info("[" + model.getChannelName() + "] " + AdType.FULLSCREENAD.label + " onVideoError");
        }

        @Override
        public void onVideoComplete() {
            //视频播放完毕
            AdLog.info("[" + model.getChannelName() + "] " + AdType.FULLSCREENAD.label + " onVideoComplete");
        }

        @Override
        public void onSkippedVideo() {
            //跳过视频
            AdLog.info("[" + model.getChannelName() + "] " + AdType.FULLSCREENAD.label + " onSkippedVideo");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // The reward item is ignored; for this format the event is only logged.
            AdLog.info("[" + model.getChannelName() + "] " + AdType.FULLSCREENAD.label + " onRewardVerify");

        }
    };

    private void destroy() {
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
        }
    }

    @Override
    public FullVideoAdapter load() {
        // The ad id is checked first, so an empty id is reported and the request is never sent,
        // even when create() has already built an ad object with that id.
        if (TextUtils.isEmpty(model.getAdId())) {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, model.getChannelName() + " adId empty error"));
        } else {
            if (fullVideoAd != null) {
                try {
                    // onAdRequest sits inside the try, so an exception from the caller's callback
                    // is reported like one from loadAd, and the request is then not sent.
                    if (callback != null) callback.onAdRequest(model);
                    fullVideoAd.loadAd(adSlot, loadCallback);
                } catch (Exception e) {
                    model.setStatus(AdStatus.LOAD_ERROR);
                    model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), 500059777, "Channel interface error " + e.getMessage()));
                    AdLog.error(new AdError2(500059777, model.getChannelName() + " Channel interface error " + e.getMessage()));
                }
            } else {
                // Reached when load() runs without create(). GroMoreAdapter always calls create()
                // first.
                model.setStatus(AdStatus.LOAD_ERROR);
                model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, model.getChannelName() + " ad api object null"));
            }
        }
        return this;
    }

    @Override
    public FullVideoAdapter create() {
        // The null check means a second create() keeps the first ad object and slot, even if the
        // model's ad id has changed since then.
        if (fullVideoAd == null) {
            fullVideoAd = new GMFullVideoAd(this.activity, model.getAdId());
            // Orientation is 1 only when the model's orientation is 1; any other value, for
            // example 0, becomes 2.
            adSlot = new GMAdSlotFullVideo.Builder()
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setUserID("user123")
                    .setOrientation(model.getOrientation() == 1 ? 1 : 2)
                    .setBidNotify(true)
                    .build();
        }
        return this;
    }

}
