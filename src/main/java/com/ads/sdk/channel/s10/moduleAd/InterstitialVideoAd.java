/*
 * Wraps an interstitial video handler from the mbridge SDK for one ad slot. The handler and its
 * callbacks report progress into a shared AdModel and an InterstitialCallback. init() builds the
 * handler on the UI thread and attaches videoListener, and load() then asks it for an ad. When
 * both are called from the same thread, their Runnables run in call order, so init() must come
 * first. Otherwise load() finds no handler and records a LOAD_ERROR. The ad is shown from
 * onVideoLoadSuccess rather than from show(). Failure and close events detach the listener through
 * clearListener().
 */
package com.ads.sdk.channel.s10.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * 插屏视频广告
 */
public class InterstitialVideoAd extends AdBase<InterstitialVideoAd> {
    private Activity activity = null;
    private String slotId = "";
    private String extraInfo = "";
    /**
     * Stays null until the init() Runnable creates it, and stays null if the class lookup fails.
     * load() checks this field to tell the two cases apart.
     */
    private MBInterstitialVideoHandler interstitialHandler;
    private InterstitialCallback adCallback;
    private AdModel adModel;

    private InterstitialVideoAd() {
    }

    /**
     * Detaches videoListener so that this object stops receiving SDK events after a failure or a
     * close. The handler object itself is kept.
     */
    private void clearListener() {
        if (interstitialHandler != null) {
            interstitialHandler.setInterstitialVideoListener(null);
        }
    }

    public InterstitialVideoAd(Activity activity, String slotId, String extraInfo, AdModel adModel, InterstitialCallback adCallback) {
        this.slotId = slotId;
        this.activity = activity;
        this.extraInfo = extraInfo;
        this.adModel = adModel;
        this.adCallback = adCallback;
    }

    /**
     * Does nothing by design. Display is started automatically in onVideoLoadSuccess.
     */
    @Override
    public InterstitialVideoAd show() {
        return this;
    }

    @Override
    public InterstitialVideoAd load() {
        // An empty or null adId fails at once on the calling thread. In that case onRequest is
        // never sent and the handler is never touched. adModel must be non-null here.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            //必须运行在主线程
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null handler means init() has not run yet or hit ClassNotFoundException.
                    if (interstitialHandler != null) {
                        if (adCallback != null) {
                            // onRequest is sent before load(), so the callback sees the request
                            // before any load result.
                            adCallback.onRequest(adModel);
                        }
                        interstitialHandler.load();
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

    @Override
    public InterstitialVideoAd init() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This guard makes repeated init() calls keep the first handler and listener.
                if (interstitialHandler == null) {
                    try {
                        //激活ClassNotFoundException异常，否则接口调用时直接退出APP
                        Class.forName("com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler");
                        // The handler is keyed by the adId and unitId taken from adModel.
                        interstitialHandler = new MBInterstitialVideoHandler(activity, adModel.getAdId(), adModel.getUnitId());
                        interstitialHandler.setInterstitialVideoListener(videoListener);
                    } catch (ClassNotFoundException exception) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "Channel interface error " + exception.getMessage()));
                        AdLog.error(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + exception.getMessage()));
                    }
                }
            }
        });
        return this;
    }

    /**
     * Created as a field initializer, before the constructor body runs. Its methods read adModel
     * and adCallback only when the SDK fires them, and by then both are set.
     */
    private final InterstitialVideoListener videoListener = new InterstitialVideoListener() {

        @Override
        public void onLoadSuccess(MBridgeIds mBridgeIds) {
            // This only logs. Status and callbacks wait for onVideoLoadSuccess.
            AdLog.debug("[" + adModel.getChannelId() + "] onLoadSuccess");
        }

        @Override
        public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
            AdLog.debug("[" + adModel.getChannelId() + "] onVideoLoadSuccess");
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
            // When the holder is inactive, the status still becomes LOADED, but no onLoaded is
            // sent and nothing is shown.
            if (adConfigHolder.isActive()) {
                if (adCallback != null) {
                    adCallback.onLoaded(adModel);
                }
                // The show is posted to the UI thread and rechecks isReady() there, so a handler
                // that is not ready is not shown.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialHandler != null && interstitialHandler.isReady()) {
                            interstitialHandler.show();
                        }
                    }
                });
            }
        }

        @Override
        public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, errorMsg));
            AdLog.error(new AdError2(500069777, "[" + adModel.getChannelId() + "]" + String.format(" onVideoLoadFail:  %s", errorMsg)));
            // After a load failure, the listener is detached so no further events from this
            // handler are forwarded.
            clearListener();
        }

        @Override
        public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, errorMsg));
            AdLog.error(new AdError2(500069777, "[" + adModel.getChannelId() + "]" + String.format(" onShowFail:  %s", errorMsg)));

            clearListener();
        }

        @Override
        public void onAdShow(MBridgeIds mBridgeIds) {
            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onAdShow");
            if (adCallback != null) {
                adCallback.onShown(adModel);
            }
        }

        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) {
            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onEndcardShow");
        }

        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onVideoComplete");
        }

        @Override
        public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onAdClose");
            // The listener is detached before onClosed, so a handler callback that follows the
            // close does not reach adCallback.
            clearListener();
            if (adCallback != null) {
                adCallback.onClosed(adModel);
            }
        }

        // This only logs. No reward is forwarded for interstitials.
        @Override
        public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onAdCloseWithIVReward");
        }

        @Override
        public void onVideoAdClicked(MBridgeIds mBridgeIds) {
            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onVideoAdClicked");
            if (adCallback != null) {
                adCallback.onClicked(adModel);
            }
        }
    };
}
