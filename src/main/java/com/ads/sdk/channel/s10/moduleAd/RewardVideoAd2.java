/*
 * Wraps a reward video handler for one slot. The handler is created on the UI thread through
 * ChannelHelper, and load() asks it for an ad. When a video loads while the holder is active,
 * rewardListener either shows it at once or registers this object with adConfigHolder as ready.
 * Registration happens when delayed show is requested or when the handler is not ready, and show()
 * can then display the ad later. Listener events update AdModel status, events and errors, and
 * forward to RewardVideoCallback. init() must precede load() from the same thread, or load()
 * records "ad api object null".
 */
package com.ads.sdk.channel.s10.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.s10.ChannelHelper;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStateEvent;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.ShowableAd;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

/**
 * 激励视频广告
 */
public class RewardVideoAd2 extends AdBase<RewardVideoAd2> implements ShowableAd<RewardVideoAd2> {
    /**
     * Holds this wrapper, because inside the anonymous listener `this` would mean the listener. It
     * is passed to adConfigHolder.updateState.
     */
    private RewardVideoAd2 self = null;
    private Activity activity = null;
    private String slotId = "";
    private String extraInfo = "";
    private MBRewardVideoHandler rewardHandler;

    /**
     * These flags are volatile so that clears made inside UI-thread Runnables are visible to other
     * threads. resetFlags() sets both to false on every error path here.
     */
    private volatile boolean loading = false;
    private volatile boolean playing = false;

    private RewardVideoCallback adCallback;
    private AdModel adModel;

    private RewardVideoAd2() {
    }

    private void resetFlags() {
        loading = false;
        playing = false;
    }

    public RewardVideoAd2(Activity activity, String slotId, String extraInfo, AdModel adModel, RewardVideoCallback adCallback) {
        this.activity = activity;
        this.slotId = slotId;
        this.extraInfo = extraInfo;
        this.adModel = adModel;
        this.adCallback = adCallback;
        self = this;
        resetFlags();
    }

    @Override
    public RewardVideoAd2 load() {
        // A missing adModel or empty adId takes the else branch synchronously, with no UI-thread
        // hop.
        if (adModel != null && !TextUtils.isEmpty(adModel.getAdId())) {
            //必须运行在主线程
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null handler means init() has not run, or its class lookup failed.
                    if (rewardHandler != null) {
                        if (adCallback != null) {
                            adCallback.onRequest(adModel);
                        }
                        rewardHandler.load();
                    } else {
                        resetFlags();
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "ad api object null"));
                        AdLog.error(new AdError2(500049777, adModel.getChannelId() + "ad api object null"));
                    }
                }
            });
        } else {
            resetFlags();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        }
        return this;
    }

    @Override
    public RewardVideoAd2 init() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardHandler == null) {
                    try {
                        //激活ClassNotFoundException异常，否则接口调用时直接退出APP
                        Class.forName("com.mbridge.msdk.out.MBRewardVideoHandler");
                        // The handler is built with the application context rather than the
                        // activity.
                        rewardHandler = ChannelHelper.getInstance().createRewardVideoHandler(activity.getApplicationContext(), adModel.getAdId(), adModel.getUnitId());
                        rewardHandler.setRewardVideoListener(rewardListener);
                        rewardHandler.setRewardPlus(true);
                    } catch (ClassNotFoundException exception) {
                        resetFlags();
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "No channel package at present " + exception.getMessage()));
                    }
                }
            }
        });
        return this;
    }

    @Override
    public RewardVideoAd2 show() {
        if (rewardHandler != null) {
            rewardHandler.show();
        }
        return this;
    }

    private final RewardVideoListener rewardListener = new RewardVideoListener() {
        @Override
        public void onLoadSuccess(MBridgeIds mBridgeIds) {
            AdLog.debug("[" + adModel.getChannelId() + "] onLoadSuccess");
        }

        @Override
        public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
            AdLog.debug("[" + adModel.getChannelId() + "] onAdLoaded");
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // When inactive, the status is still LOADED, but there is no callback and no show.
            if (!adConfigHolder.isActive()) {
                return;
            }
            // The ad is shown now only when delayed show is not requested and the handler reports
            // ready. For example, with isDelayShow false but isReady false, control falls to the
            // else branch and the ad is only registered.
            if (adModel.isDelayShow() != true&&rewardHandler.isReady()){
                if (adCallback != null) {
                    // onLoaded is sent before show(), so the callback sees the load before display
                    // events.
                    adCallback.onLoaded(adModel);
                }
                rewardHandler.show();

            }else{
                // 不立即展示时登记为已就绪
                adConfigHolder.updateState(self, AdStateEvent.Type.IS_READ, 0L, adModel.getChannelId() + "", extraInfo, adModel.getAppId(), adModel.getAdId());
                if (adCallback != null) {
                    adCallback.onLoaded(adModel);
                }

            }
        }

        @Override
        public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, errorMsg));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: onVideoLoadFail, %d, %s", 500069777, errorMsg)));
        }

        @Override
        public void onAdShow(MBridgeIds mBridgeIds) {
            // Opening and exposure are both reported, in that order, from the one SDK event.
            AdLog.debug("[" + adModel.getChannelId() + "] onAdShow");
            if (adCallback != null) {
                adCallback.onPageOpened(adModel);
            }
            if (adCallback != null) {
                adCallback.onExposed(adModel);
            }
        }

        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) {
            AdLog.debug("[" + adModel.getChannelId() + "] onEndcardShow");
        }

        // The reward is granted when the video completes, not on close. RewardInfo in onAdClose is
        // ignored.
        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
            adModel.getEvents().add(new StatusEvent(4, System.currentTimeMillis()));
            AdLog.debug("[" + adModel.getChannelId() + "] onRewardVerify");
            if (adCallback != null) {
                adCallback.onReward(adModel);
            }
        }

        @Override
        public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            AdLog.debug("[" + adModel.getChannelId() + "] onAdClose");
            if (adCallback != null) {
                adCallback.onClosed(adModel);
            }
        }

        @Override
        public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
            // A show failure reuses LOAD_ERROR and the same code as a load failure. The listener
            // stays attached.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, errorMsg));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: onShowFail, %d, %s", 500069777, errorMsg)));
        }

        @Override
        public void onVideoAdClicked(MBridgeIds mBridgeIds) {
            AdLog.debug("[" + adModel.getChannelId() + "] onVideoAdClicked");
            if (adCallback != null) {
                adCallback.onClicked(adModel);
            }
        }
    };
}
