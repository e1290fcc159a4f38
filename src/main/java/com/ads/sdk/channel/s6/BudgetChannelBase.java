/*
 * Starts the BeiZi SDK by reflection and serves feed and splash requests with BudgetFeedAd and
 * BudgetSplashAd. init() starts the SDK on the UI thread and sets the volatile sdkInited flag only
 * on success. feedAd and splashAd first block in waitForInit for about two seconds at most. If the
 * flag is still false, they record an init error on the AdModel. Otherwise they give the
 * configHolder to the ad object and run prepare() then load().
 */
package com.ads.sdk.channel.s6;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.config.AdConfig;
import com.ads.sdk.channel.s6.moduleAd.BudgetFeedAd;
import com.ads.sdk.channel.s6.moduleAd.BudgetSplashAd;
import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.BaseChannel;
import com.jihuoniao.sdk.lib.BeiZiConfig;
import com.jihuoniao.sdk.lib.ChannelApi;
import com.jihuoniao.sdk.lib.DeviceInfo;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.SplashCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 信息流、开屏广告汇总
 */
public class BudgetChannelBase extends BaseChannel<BudgetChannelBase> implements ChannelApi {
    private static final String LOG_TAG = "com.ads.sdk.channel.s6.a";


    // sdk 是否初始化
    private volatile boolean sdkInited = false;

    @Override
    public String getVersion() {
        return BeiZiConfig.getVersion();
    }

    @Override
    public String getPackageName() {
        // This package name is passed to each BudgetFeedAd and BudgetSplashAd this channel
        // creates.
        return BeiZiConfig.getPackageName();
    }

    @Override
    public String getSdkName() {
        return BeiZiConfig.getSdkName();
    }

    @Override
    public String getChannel() {
        return BeiZiConfig.getChannel();
    }


    @Override
    public void feedAd(AdConfigHolder configHolder,
                       Activity activity,
                       ViewGroup container,
                       String adSlotId, AdModel adModel, AdCallback callback) {

        // Blocks the calling thread until init has finished or about two seconds have passed, so
        // the flag check below sees the result.
        waitForInit();
        FeedCallback feedCallback = null;
        if (callback != null) {
            // A non-null callback that is not a FeedCallback throws ClassCastException here; a
            // null callback stays null.
            feedCallback = (FeedCallback) callback;
        }
        if (!sdkInited) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500029777, "sdk init error"));
            AdLog
                    .error(new AdError2(500029777, getSdkName() + " sdk init error"));
        } else {
            // The number of feed ads requested comes from configHolder's ad request, so
            // configHolder and its request must be non-null.
            BudgetFeedAd adsFeedAds = new BudgetFeedAd(
                    activity,
                    getPackageName(),
                    adSlotId,
                    adModel,
                    configHolder.getAdRequest().getCount(),
                    feedCallback);
            adsFeedAds.setConfigHolder(configHolder);
            // The config holder is attached before prepare() and load() run, so the ad object can
            // use it during loading.
            adsFeedAds.prepare().load();
        }

    }

    @Override
    public void splashAd(AdConfigHolder configHolder, Activity activity, ViewGroup container,
                         String adSlotId, AdModel adModel, AdCallback callback) {

        waitForInit();
        SplashCallback splashCallback = null;
        if (callback != null) {
            // A non-null callback of any other type than SplashCallback throws ClassCastException.
            splashCallback = (SplashCallback) callback;
        }
        if (!sdkInited) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500029777, "sdk init error"));
            AdLog
                    .error(new AdError2(500029777, getSdkName() + " sdk init error"));
        } else {

            // The container is passed on so that the splash ad object can place its view in it.
            BudgetSplashAd adsSplashAds = new BudgetSplashAd(activity, getPackageName(),
                    container, adSlotId, adModel, splashCallback);
            adsSplashAds.setConfigHolder(configHolder);
            adsSplashAds.prepare().load();


        }

    }


    /**
     * @note 等待渠道SDK初始化完毕，如果等待时间超时，则直接返回
     */
    private synchronized void waitForInit() {
        // Polls every 10 ms until the flag is set or more than 2000 ms have passed. For example,
        // if init completes after 300 ms, the loop ends after about 300 ms. If init never
        // completes, it ends after about 2000 ms with the flag still false. Being synchronized,
        // concurrent callers wait one after another.
        if (!sdkInited) {
            long startMs = System.currentTimeMillis();
            long waitMs = System.currentTimeMillis();
            while (!sdkInited && waitMs - startMs <= 2000) {
                try {
                    Thread.sleep(10);
                    waitMs = System.currentTimeMillis();
                } catch (InterruptedException e) {
                    // An interrupt is printed and the loop continues. Sleep's exception clears the
                    // interrupt status, and waitMs is refreshed on the next successful sleep.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * * @note 渠道SDK初始化函数
     *
     * @return 返回当前渠道实例，用于链式调用
     */
    @Override
    public BudgetChannelBase init(AdConfigHolder configHolder, Activity activity, String appId, AdModel adModel) {
        // A null model or empty app id is reported and leaves the flag false, so every later
        // feedAd or splashAd waits the full time and then fails; with a null model no status is
        // set.
        if (adModel == null || TextUtils.isEmpty(adModel.getAppId())) {
            AdLog.report(new AdError2(
                    500059777, getChannel() + " appId empty error"), true);
            sdkInited = false;
        } else {
            // runOnUiThread runs the block at once when already on the UI thread and otherwise
            // queues it, so init can return before the SDK has started; waitForInit covers that
            // gap.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Looked up by exact parameter types; any mismatch with the SDK's init
                        // signature raises NoSuchMethodException.
                        @SuppressLint("PrivateApi") Method initMethod = getStaticMethod(String.format("%s.%s", BeiZiConfig.getPackageName(), "BeiZis"), "init",
                                Context.class, String.class, BeiZiCustomController.class, String.class, String.class);
                        // The device's OAID is used if it is non-empty, otherwise the device id;
                        // with no device info the empty string stays.
                        String oaid = "";
                        DeviceInfo deviceInfo = AdConfig.deviceInfo;
                        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getOaid()))
                            oaid = deviceInfo.getOaid();
                        else if (deviceInfo != null)
                            oaid = deviceInfo.getDeviceId();
                        // Null receiver because init is static; the app id comes from the model
                        // passed to init(), and the fourth argument is passed as null.
                        initMethod.invoke(null, activity.getApplicationContext(), adModel.getAppId(), new BeiZiCustomController() {
                            @Override
                            public boolean isCanUseLocation() {// 是否允许SDK获取定位信息
                                return super.isCanUseLocation();
                            }
                        }, null, oaid);
                        BeiZis.setOaidVersion("1.0.30");

                        adModel.setSdkVersion(BeiZiConfig.getVersion());
                        // The flag is written last, so a caller that sees true also sees the SDK
                        // started and the version recorded.
                        sdkInited = true;
                    } catch (ClassNotFoundException e) {
                        // Each failure marks the model passed to init() LOAD_ERROR and keeps the
                        // flag false, so waiting callers give up after the timeout.
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "No channel package at present " + e.getMessage()));
                        AdLog.error(new AdError2(500059777, getSdkName() + " No channel package at present " + e.getMessage()));
                        sdkInited = false;
                    } catch (NoSuchMethodException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "Channel interface error " + e.getMessage()));
                        AdLog.error(new AdError2(500059777, getSdkName() + " Channel interface error " + e.getMessage()));
                        sdkInited = false;
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "unknown error " + e.getMessage()));
                        AdLog.error(new AdError2(500059777, getSdkName() + " unknown error " + e.getMessage()));
                        sdkInited = false;
                    }

                }
            });
        }

        return this;
    }


}
