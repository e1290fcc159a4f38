/*
 * Loads native express feed ads from a channel SDK and hands them to a FeedCallback wrapped as
 * FeedData. createAd builds a NativeExpressAD by reflection with a size taken from the model and a
 * video option taken from the bid config. loadAd asks it for one to three ads. SDK callbacks are
 * handled by feedListener, which records status and events in the shared AdModel. If the bid wins,
 * the loaded views are passed to the callback and the first view's ECPM is kept; if it loses, each
 * view gets a loss notice. Render, click, exposure and close events are forwarded per view;
 * overlay, render-fail and leave-app events are only logged.
 */
package com.ads.sdk.channel.reward.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.ads.sdk.channel.methodproxy.ProxyFeedListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class FeedAd2 extends AdBase<FeedAd2> {
    private AdModel adModel;
    private String packageName = "";
    private String slotId = "";
    private NativeExpressAD nativeAd;
    private Activity activity;
    /**
     * Comes from the constructor; loadAd clamps it into 1..3 before each request and writes the
     * clamped value back.
     */
    private int requestCount = 1;
    private NativeExpressAD.NativeExpressADListener qqListener;

    /**
     * Declared before the constructor body runs, so it exists when the constructor wraps it into
     * qqListener.
     */
    private final ProxyFeedListener feedListener = new ProxyFeedListener() {
        @Override
        public void onNoAD(int errorCode, String errorMsg) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", errorCode, errorMsg));
            AdLog.error(new AdError2(500069777, "[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + String.format(" onNoAD: on ad error, %d, %s", errorCode, errorMsg)));
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adViews) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onADLoaded");
            // A null or empty list is handled as a no-ad failure, so the model ends up LOAD_ERROR
            // and not LOADED.
            if (adViews == null || adViews.isEmpty()) {
                onNoAD(500069777, "ad size is no");
                return;
            }
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
            // Winners wrap every view, one FeedData each, and deliver the whole list in one
            // onLoaded call.
            if (bid.isWinner()) {
                AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onADLoaded");
                int cycleCount = adViews.size();
                List<FeedData> container = new ArrayList<>();
                for (int i = 0; i < cycleCount; i++) {
                    NativeExpressADView view = adViews.get(i);
                    FeedData data = new FeedData<>(1);
                    data.setViews(view);
                    container.add(data);
                }
                if (feedCallback != null) {
                    feedCallback.onLoaded(adModel, container);
                }
                // The ECPM comes from the first view only, e.g. with three views only
                // adViews.get(0) is read.
                if (adModel.getAdType() == adType) {
                    bid.setEcpm(adViews.get(0).getECPM());
                }
            } else {
                // Losers notify every loaded view, not just the first, with the winning price.
                if (adModel.getAdType() == adType) {
                    for (NativeExpressADView item : adViews) {
                        item.sendLossNotification(bid.getWinPrice(), 1, "3");
                    }
                }
            }
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onADClicked");
            // Each per-view event builds a fresh FeedData around the view, so the callback gets a
            // new wrapper object and not the one from onLoaded.
            FeedData<NativeExpressADView> data = new FeedData<>(1);
            data.setViews(adView);
            if (feedCallback != null) {
                feedCallback.onClicked(adModel, data);
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onRenderSuccess");
            FeedData<NativeExpressADView> data = new FeedData<>(1);
            data.setViews(adView);
            if (feedCallback != null) {
                feedCallback.onRenderSuccess(adModel, data);
            }
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onADExposure");
            FeedData<NativeExpressADView> data = new FeedData<>(1);
            data.setViews(adView);
            if (feedCallback != null) {
                feedCallback.onExposure(adModel, data);
            }
        }

        @Override
        public void onRequest() {

        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onADClosed");
            FeedData<NativeExpressADView> data = new FeedData<>(1);
            data.setViews(adView);
            if (feedCallback != null) {
                feedCallback.onClosed(adModel, data);
            }
        }

        // The remaining callbacks only log and change no model state.
        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onADLeftApplication");
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onRenderFail");
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onADOpenOverlay");
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onADCloseOverlay");
        }
    };

    @Override
    public FeedAd2 self() {
        return this;
    }

    @Override
    public FeedAd2 loadAd() {
        // null and "" both count as empty; the method records the error and returns before any
        // request.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId is empty"));
            return this;
        }
        // If createAd failed, nativeAd is null and the call does nothing beyond returning this.
        if (nativeAd != null) {
            if (null != feedListener) {
                feedListener.onRequest();
            }
            // Clamp example: a count of 0 becomes 1, 5 becomes 3, and 2 stays 2.
            if (requestCount <= 0) {
                requestCount = 1;
            }
            if (requestCount > 3) {
                requestCount = 3;
            }
            nativeAd.loadAD(requestCount);
        }
        return this;
    }

    @Override
    public FeedAd2 createAd() {
        try {
            // Width rule: a model width below 100 gives -1, otherwise width minus one, e.g. 360
            // gives 359; height is always -2. The video option mutes autoplay when the bid config
            // has sound off.
            nativeAd = (NativeExpressAD) getConstructor(String.format("%s.%s", packageName, "nativ.NativeExpressAD")
                    , Context.class, ADSize.class, String.class, NativeExpressAD.NativeExpressADListener.class
            ).newInstance(activity, new ADSize(adModel.getWidth() < 100 ? -1 : adModel.getWidth() - 1, -2), adModel.getAdId(), qqListener);
            //视频自动播放设置
            nativeAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(!bid.getConfig().isSoundOn())
                    .build());
        } catch (NoSuchMethodException | ClassNotFoundException ex) {
            // A missing class or constructor is reported as a missing channel package; nativeAd
            // stays null, so a later loadAd sends nothing.
            ex.printStackTrace();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "No channel package at present " + ex.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + ex.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException ex) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "Channel interface error " + ex.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + ex.getMessage()));
        } catch (InstantiationException ex) {
            ex.printStackTrace();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "api init error " + ex.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId() + " class init error " + ex.getMessage()));
        }
        return this;
    }

    /**
     * Assigned only in the constructor; feedListener reads it when each callback fires, so its
     * place in the file does not matter.
     */
    private FeedCallback feedCallback;

    /**
     * The count argument goes unchecked into requestCount; loadAd clamps it later.
     */
    public FeedAd2(Activity activity, String packageName, String slotId, AdModel adModel
            , int cac, FeedCallback adListener) {
        this.activity = activity;
        this.packageName = packageName;
        this.slotId = slotId;
        this.adModel = adModel;
        this.requestCount = cac;
        this.feedCallback = adListener;
        qqListener = new Invoker<NativeExpressAD.NativeExpressADListener>().getInstance(NativeExpressAD.NativeExpressADListener.class, feedListener);
    }
}
