/*
 * Wraps a third-party interstitial ad for one AdModel. The class name is resolved under the
 * configured channel package. The constructor stores the activity, package, model and callback,
 * and has Invoker build a UnifiedInterstitialADListener from proxyListener. create() passes that
 * listener to the ad object it constructs by reflection. load() then signals onRequest and calls
 * loadAD, and onADReceive shows the ad or reports a loss, depending on adConfig. The handlers in
 * proxyListener record status, StatusEvents and errors on the shared AdModel and forward to the
 * InterstitialCallback. load() reaches the handlers too, through onRequest and adApiError, so
 * create() must run before load() for a request to be made.
 */
package com.ads.sdk.channel.reward.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.ads.sdk.channel.methodproxy.ProxyInterstitialListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

import java.lang.reflect.InvocationTargetException;

public class InterstitialAd2  extends AdBase<InterstitialAd2>{
    private Activity activity;
    private String channelPkg = "";
    private String posId = "";
    /**
     * Shared request state; both the loading methods and the listener handlers write its status,
     * events and error.
     */
    private AdModel adModel;
    /**
     * May be null; every forward to it is guarded.
     */
    private InterstitialCallback callback;
    /**
     * Replaced on each successful create(); on a failed create() it keeps whatever value it had
     * before.
     */
    private UnifiedInterstitialAD unifiedAd;
    private UnifiedInterstitialADListener adListener;

    /**
     * Besides handling listener events, load() calls onRequest and adApiError on this object
     * directly.
     */
    private final ProxyInterstitialListener proxyListener = new ProxyInterstitialListener() {

        @Override
        public void onRequest() {
            // Invoked from load() just before loadAD, so the caller is notified only when an ad
            // object exists.
            AdLog.info(String.format("[%s] %s onRequest", adModel.getTag(), AdType.INTERSTITIAL.label));
            if (callback != null) {
                callback.onRequest(adModel);
            }
        }

        @Override
        public void onADExposure() {
            AdLog.info(String.format("[%s] %s onADExposure", adModel.getTag(), AdType.INTERSTITIAL.label));
            // The exposure time is stored on the model before the caller is notified.
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (callback != null) {
                callback.onExposure(adModel);
            }
        }

        @Override
        public void onADOpened() {
            AdLog.info(String.format("[%s] %s onADOpened", adModel.getTag(), AdType.INTERSTITIAL.label));
            if (callback != null) {
                callback.onOpened(adModel);
            }
        }

        @Override
        public void onVideoCached() {
            AdLog.info(String.format("[%s] %s onVideoCached", adModel.getTag(), AdType.INTERSTITIAL.label));
            if (callback != null) {
                callback.onVideoCached(adModel);
            }
        }

        @Override
        public void onADLeftApplication() {
            AdLog.info(String.format("[%s] %s onADLeftApplication", adModel.getTag(),
                            AdType.INTERSTITIAL.label));
        }

        @Override
        public void onADClosed() {
            AdLog.info(String.format("[%s] %s onADClosed", adModel.getTag(),
                            AdType.INTERSTITIAL.label));
            if (callback != null) {
                callback.onClosed(adModel);
            }
        }

        @Override
        public void onADClicked() {
            AdLog.info(String.format("[%s] %s onADClicked", adModel.getTag(), AdType.INTERSTITIAL.label));
            if (callback != null) {
                callback.onClicked(adModel);
            }
        }

        @Override
        public void onADReceive() {
            AdLog.info(String.format("[%s] %s onADReceive", adModel.getTag(), AdType.INTERSTITIAL.label));

            // If no ad object exists when an ad arrives, the model is marked LOAD_ERROR with an
            // event and an error instead of being shown.
            if (unifiedAd != null) {
                adModel.setStatus(AdStatus.LOADED);
                adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
                // The inherited adConfig decides between showing the ad and reporting a loss.
                if (adConfig.shouldShow()) {

                    if (unifiedAd != null) {
                        unifiedAd.show();
                    } else {
                        if (proxyListener != null) {
                            proxyListener.adApiError();
                        }
                    }
                    // Only the request whose sequence equals adSequence writes its price into
                    // adConfig. For example, sequence 1 against an adSequence of 1 stores
                    // unifiedAd's ECPM.
                    if (adModel.getSequence() == adSequence) {
                        adConfig.setEcpm(unifiedAd.getECPM());
                    }
                } else {
                    // When showing is declined, the matching request sends a loss notice carrying
                    // the ECPM adConfig currently holds.
                    if (adModel.getSequence() == adSequence) {
                        unifiedAd.sendLossNotification(adConfig.getEcpm(), 1, "3");
                    }
                }

            } else {
                // 第三方实现对象为空
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                                500049777, "ad api object empty error"));
                AdLog.error(new AdError2(500049777,
                                String.format("%s ad api object empty error", adModel.getTag())));
            }
        }

        @Override
        public void adApiError() {
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                            500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777,
                            String.format("%s ad api object null", adModel.getTag())));
        }

        @Override
        public void onRenderSuccess() {
            AdLog.info(String.format("[%s] %s onRenderSuccess", adModel.getTag(), AdType.INTERSTITIAL.label));
        }

        @Override
        public void onRenderFail() {
            // Render failure is only logged; status, events and the caller are left untouched.
            AdLog.info(String.format("[%s] %s onRenderFail", adModel.getTag(),
                            AdType.INTERSTITIAL.label));
        }

        @Override
        public void onNoAD(int code, String message) {
            // The stored error carries the code and message from the ad object; the log entry uses
            // a fixed code instead.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getTag() + "", code, message));
            AdLog.error(new AdError2(500069777,
                            String.format("%s" + " onNoAD: on ad error, %d, %s", adModel.getTag(), code,
                                            message)));
        }
    };

    @Override
    public InterstitialAd2 self() {
        return this;
    }

    private InterstitialAd2() {

    }

    @Override
    public InterstitialAd2 load() {
        // isEmpty covers both null and "". Here the failure goes through AdLog.report rather than
        // AdLog.error, and no StatusEvent is added.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                            500069777, "adId empty error"));
            AdLog.report(new AdError2(500069777, "adId empty error"),
                            true);
        } else {
            if (unifiedAd != null) {
                if (proxyListener != null) {
                    // The request notice precedes loadAD, so the callback's onRequest arrives
                    // before any load result.
                    proxyListener.onRequest();
                }
                unifiedAd.loadAD();
            } else {
                // Without a prior successful create(), load() records the failure instead of
                // requesting.
                if (proxyListener != null) {
                    proxyListener.adApiError();
                }
            }
        }
        return this;
    }

    @Override
    public InterstitialAd2 create() {
        //产生具体的渠道实现
        try {
            // The class name is built from channelPkg. For example, a channelPkg of "a.b" resolves
            // to "a.b.interstitial2.UnifiedInterstitialAD".
            String classname = String.format("%s.%s", channelPkg,
                            "interstitial2.UnifiedInterstitialAD");
            // The constructor must take (Activity, String, listener); it is given the model's adId
            // and the Invoker-built listener.
            unifiedAd = (UnifiedInterstitialAD) findConstructor(classname, Activity.class,
                            String.class,
                            UnifiedInterstitialADListener.class)
                            .newInstance(activity,adModel.getAdId(), adListener);

        } catch (NoSuchMethodException e) {
            /*
             没有方法
             */
            adModel.setStatus(AdStatus.LOAD_ERROR);
            // Every catch sets LOAD_ERROR, stores an error with the same code and logs it. Only
            // the message text differs per failure kind.
            adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                            500059777, "Channel interface error " + e.getMessage()));
            AdLog.error(new AdError2(500059777,
                            String.format("%s Channel interface error %s", adModel.getTag(),
                                            e.getMessage())));

        } catch (ClassNotFoundException e) {
            /*
             没有包
             * */
            adModel.setStatus(AdStatus.LOAD_ERROR);
            // Reached when channelPkg does not contain the class, for example when the channel
            // library is absent.
            adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                            500059777,
                            "No channel package at present " + e.getMessage()));
            AdLog.error(new AdError2(500059777,
                            String.format("%s No channel package at present %s", adModel.getTag(),
                                            e.getMessage())));
        } catch (IllegalAccessException | InvocationTargetException e) {
            /* 其他
            IllegalAccessException
            InvocationTargetException
            * */
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                            500059777,
                            "unknown error " + e.getMessage()));
            AdLog.error(new AdError2(500059777,
                            String.format("%s unknown error %s", adModel.getTag(), e.getMessage())));
        } catch (InstantiationException e) {
            /*
             抽象类
             * */
            adModel.setStatus(AdStatus.LOAD_ERROR);
            // Thrown by newInstance when the resolved class cannot be instantiated, for example
            // when it is abstract.
            adModel.setError(ErrorInfo.create(adModel.getTag() + "",
                            500059777, "class init error " + e.getMessage()));
            AdLog.error(new AdError2(500059777,
                            String.format("%s class init error %s", adModel.getTag(), e.getMessage())));
        }
        return this;
    }

    public InterstitialAd2(Activity activity
                    , String channelPkg
                    , String posId
                    , AdModel adModel
                    , InterstitialCallback callback) {

        this.activity = activity;
        this.channelPkg = channelPkg;
        this.posId = posId;
        this.adModel = adModel;
        this.callback = callback;
        // proxyListener is already initialized here, because field initializers run before the
        // constructor body.
        this.adListener = new Invoker<UnifiedInterstitialADListener>().getInstance(
                        UnifiedInterstitialADListener.class,
                        proxyListener);

    }

}
