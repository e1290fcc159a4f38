/*
 * Wraps a splash handler that loads an ad and renders it into a caller-supplied ViewGroup. init()
 * creates the handler on the UI thread, attaches the load and show listeners, and sets a load
 * timeout in seconds. load() calls preLoad() on the UI thread. When loading succeeds while
 * adConfigHolder is active, loadListener shows the ad in the container and reports onLoaded.
 * show() does nothing. Show-listener events record state and forward to SplashCallback. init()
 * must precede load() from the same thread, or load() records "ad api object null".
 */
package com.ads.sdk.channel.s10.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

/**
 * 开屏广告
 */
public class SplashAd2 extends AdBase<SplashAd2> {
    private Context context;
    private Activity activity = null;
    /**
     * This is the view the splash is rendered into on load success.
     */
    private ViewGroup container;
    private String slotId = "";
    private String extraInfo = "";
    private SplashCallback adCallback;
    private AdModel adModel;
    private MBSplashHandler splashHandler;

    private SplashAd2() {
    }

    public SplashAd2(Activity activity, String slotId, ViewGroup container, String extraInfo, AdModel adModel, SplashCallback adCallback) {
        this.slotId = slotId;
        this.activity = activity;
        this.container = container;
        this.extraInfo = extraInfo;
        this.adModel = adModel;
        this.adCallback = adCallback;
    }

    @Override
    public SplashAd2 show() {
        return this;
    }

    @Override
    public SplashAd2 load() {
        // An empty or null adId fails synchronously, and onRequest is not sent.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (splashHandler != null) {
                        if (adCallback != null) {
                            adCallback.onRequest(adModel);
                        }
                        // preLoad() only fetches the ad. Display happens in onLoadSuccessed.
                        splashHandler.preLoad();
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
    public SplashAd2 init() {
        // The null check runs on the calling thread, before the Runnable is posted.
        if (splashHandler == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //激活ClassNotFoundException异常，否则接口调用时直接退出APP
                        Class.forName("com.mbridge.msdk.out.MBSplashHandler");
                        splashHandler = new MBSplashHandler(activity, adModel.getAdId(), adModel.getUnitId());

                        splashHandler.setSplashLoadListener(loadListener);
                        // 开屏的展示回调
                        splashHandler.setSplashShowListener(showListener);

                        // 设置开屏的超时时间
                        int loadTimeOut = (int) (adModel.getTimeout() / 1000);
                        // getTimeout() is divided by 1000 and truncated toward zero. For example,
                        // 3500 becomes 3, while 800 becomes 0, which falls back to 5. A negative
                        // timeout also gives 5.
                        splashHandler.setLoadTimeOut(loadTimeOut > 0 ? loadTimeOut : 5);
                    } catch (ClassNotFoundException exception) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "Channel interface error " + exception.getMessage()));
                        AdLog.error(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + exception.getMessage()));
                    }
                }
            });
        }
        return this;
    }

    private final MBSplashLoadListener loadListener = new MBSplashLoadListener() {
        /**
         * 闪屏广告加载失败
         */
        @Override
        public void onLoadFailed(MBridgeIds mBridgeIds, String errorMsg, int reqType) {
            // Records the failure event and LOAD_ERROR, and prefixes the SDK message with "on ad
            // error ". reqType is ignored.
            AdLog.error("[" + adModel.getChannelId() + "] onAdFailed");
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, "on ad error " + errorMsg));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " on ad error " + errorMsg));
        }

        /**
         * 闪屏广告加载成功，调用show展示广告
         */
        @Override
        public void onLoadSuccessed(MBridgeIds mBridgeIds, int reqType) {
            adModel.setStatus(AdStatus.LOADED);
            AdLog.debug("[" + adModel.getChannelId() + "] onADLoaded");
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // When the holder is inactive, the ad stays LOADED but is neither shown nor reported.
            if (adConfigHolder.isActive()) {
                // The ad is shown before onLoaded is sent, which is the reverse of the reward
                // wrapper's order.
                splashHandler.show(container);
                if (adCallback != null) {
                    adCallback.onLoaded(adModel);
                }
            }
        }


        // This is a no-op, so zoom-out support is not reported.
        public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean supportZoomOut){}
    };


    private final MBSplashShowListener showListener = new MBSplashShowListener() {
        /**
         * 闪屏广告点击回调
         */
        @Override
        public void onAdClicked(MBridgeIds mBridgeIds) {
            AdLog.debug("[" + adModel.getChannelId() + "] onAdClicked");
            if (adCallback != null) {
                adCallback.onClicked(adModel);
            }
        }

        /**
         * 闪屏广告倒计时回调
         */
        @Override
        public void onAdTick(MBridgeIds mBridgeIds, long millisUntilFinished) {
            // Countdown ticks are only logged. millisUntilFinished is unused.
            AdLog.debug("[" + adModel.getChannelId() + "] onAdTick");
        }

        /**
         * 闪屏广告关闭回调
         */
        @Override
        public void onDismiss(MBridgeIds mBridgeIds, int type) {
            AdLog.debug("[" + adModel.getChannelId() + "] onAdDismissed");
            if (adCallback != null) {
                adCallback.onDismissed(adModel);
            }
        }

        /**
         * 闪屏广告显示失败
         */
        @Override
        public void onShowFailed(MBridgeIds mBridgeIds, String errorMsg) {
            // This only logs. The status and error of adModel stay as they were at load.
            AdLog.error("[" + adModel.getChannelId() + "] onShowFailed");
        }

        @Override
        public void onShowSuccessed(MBridgeIds mBridgeIds) {
            // A status event is recorded before onShown, so listeners see it already in adModel.
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.debug("[" + adModel.getChannelId() + "] onAdPresent");
            if (adCallback != null) {
                adCallback.onShown(adModel);
            }
        }

        // This and the next handler are no-ops, so zoom-out playback is not tracked.
        public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {}

        public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {}
    };

}
