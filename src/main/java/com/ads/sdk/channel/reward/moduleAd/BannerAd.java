/*
 * Wraps one banner placement from a channel SDK and reports its progress into a shared AdModel.
 * createAd builds a UnifiedBannerView by reflection, and loadAd starts a request on it. The SDK
 * callbacks are handled by the listener field, which updates the model's status, event list and
 * error, then forwards to the caller's BannerCallback. When a banner arrives and the bid is the
 * winner, the view is put into the container; otherwise a loss notice is sent. createAd must run
 * before loadAd, because loadAd skips the request while bannerView is null.
 */
package com.ads.sdk.channel.reward.moduleAd;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.ads.sdk.channel.methodproxy.ProxyBannerListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.BannerCallback;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.lang.reflect.InvocationTargetException;

public class BannerAd extends AdBase<BannerAd> {
    private AdModel adModel;
    private String packageName = "";
    private String slotId = "";
    private Activity activity;
    public UnifiedBannerView bannerView;
    private UnifiedBannerADListener qqListener;
    private ViewGroup container;
    /**
     * Reset to false by each loadAd; onADReceive only places or rejects the view while it is
     * false.
     */
    private volatile boolean adReceived = false;
    private BannerCallback adListener;

    private BannerAd() {
    }

    /**
     * Releases the view and nulls the field, so a later loadAd sends no request until createAd
     * builds a new view.
     */
    private void destroyBanner() {
        if (null != bannerView) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    /**
     * Field initializers run before the constructor body, so this object already exists when the
     * constructor hands it to Invoker to build qqListener.
     */
    private final ProxyBannerListener listener = new ProxyBannerListener() {
        @Override
        public void onNoAD(int errorCode, String errorMsg) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", errorCode, errorMsg));
            AdLog.error(new AdError2(500069777, "[" + adModel.getChannelId() + "]" + String.format(" onNoAD: on ad error, %d, %s", errorCode, errorMsg)));
            // A failed banner is released at once, so bannerView is null after any onNoAD.
            destroyBanner();
        }

        @Override
        public void onADReceive() {
            AdLog.info("[" + adModel.getChannelId() + "] onADLoaded");
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
            if (!adReceived) {
                // Only the winning bid shows its banner and notifies the callback; a losing one
                // reports the loss to the SDK instead.
                if (bid.isWinner()) {
                    if (adListener != null) {
                        adListener.onLoaded(adModel);
                    }
                    // The price is read from the view only when the model's type matches the
                    // inherited adType.
                    if (adModel.getAdType() == adType) {
                        bid.setEcpm(bannerView.getECPM());
                    }
                    // Clearing first leaves the container holding this banner alone, even after
                    // repeated loads.
                    container.removeAllViews();
                    container.addView(bannerView, computeLayoutParams(activity));
                } else {
                    if (adModel.getAdType() == adType) {
                        // Passes the winning price so the SDK learns what beat this bid.
                        bannerView.sendLossNotification(bid.getWinPrice(), 1, "3");
                    }
                }
            }
        }

        @Override
        public void onADExposure() {
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "] onADExposure");
            if (adListener != null) {
                adListener.onExposure(adModel);
            }
        }

        @Override
        public void onRequest() {

        }

        @Override
        public void onADClosed() {
            AdLog.info("[" + adModel.getChannelId() + "] onADClosed");
            if (adListener != null) {
                adListener.onClosed(adModel);
            }
            //不释放
        }

        @Override
        public void onADClicked() {
            AdLog.info("[" + adModel.getChannelId() + "] onADClicked");
            if (adListener != null) {
                adListener.onClicked(adModel);
            }
        }
    };

    @Override
    public BannerAd self() {
        return this;
    }

    @Override
    public BannerAd loadAd() {
        // TextUtils.isEmpty is true for both null and "", so either way the model is marked
        // LOAD_ERROR and no request is made.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId is empty"));
        } else {
            // Cleared before each request so the next onADReceive can place or reject the new
            // banner.
            adReceived = false;
            if (null != listener) {
                listener.onRequest();
            }
            if (null != bannerView) {
                bannerView.loadAD();
            }
        }
        return this;
    }

    @Override
    public BannerAd createAd() {
        try {
            // The class name is built at runtime, e.g. packageName "com.qq.e.ads" gives
            // "com.qq.e.ads.banner2.UnifiedBannerView". Every failure below leaves bannerView null
            // and marks the model LOAD_ERROR with code 500059777, and only the message differs by
            // exception type.
            bannerView = (UnifiedBannerView) getConstructor(String.format("%s.%s", packageName, "banner2.UnifiedBannerView")
                    , Activity.class, String.class, UnifiedBannerADListener.class
            ).newInstance(activity, adModel.getAdId(), qqListener);

        } catch (NoSuchMethodException ex) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "No channel package at present " + ex.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + ex.getMessage()));
        } catch (ClassNotFoundException ex) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "Channel interface error " + ex.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + ex.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException ex) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "unknown error " + ex.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId() + " unknown error " + ex.getMessage()));
        } catch (InstantiationException ex) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "api init error " + ex.getMessage()));
            AdLog.error(new AdError2(500059777, adModel.getChannelId() + " class init error " + ex.getMessage()));
        }
        return this;
    }

    /**
     * Width comes from the root view's layout params, so values such as MATCH_PARENT pass through
     * unchanged. Height depends only on screen width: a 1080 px wide screen gives 1080 / 6.4 =
     * 168.75, rounded to 169.
     */
    private FrameLayout.LayoutParams computeLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int width = container.getRootView().getLayoutParams().width;
        int height;
        height = Math.round(screenSize.x / 6.4f);
        return new FrameLayout.LayoutParams(width, height);
    }

    /**
     * Stores everything the later calls need; no view is built here, so the caller still has to
     * run createAd and then loadAd.
     */
    public BannerAd(Activity activity, String packageName, ViewGroup container, String slotId, AdModel adModel
            , BannerCallback adListener) {
        this.packageName = packageName;
        this.activity = activity;
        this.container = container;
        this.slotId = slotId;
        this.adModel = adModel;
        this.adListener = adListener;
        qqListener = new Invoker<UnifiedBannerADListener>().getInstance(UnifiedBannerADListener.class, listener);
    }
}
