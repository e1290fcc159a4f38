/*
 * Adapts the Octopus ad SDK to the channel API: init starts the SDK by reflection on the UI thread
 * and records success in a flag, and each ad method waits for that flag before handing the request
 * to a loader. The shared state is the volatile initialized flag, written by the init runnable
 * through setInitialized and read by waitForInit and the ad methods on the caller's thread. Calls
 * must go init first, then an ad method. An ad method that still finds the flag false after the
 * wait records an init error on the AdModel and returns without loading. Otherwise it builds the
 * matching loader, gives it the config holder, then calls create and load in that order.
 */
package com.ads.sdk.channel.budget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.s11.moduleAd.FeedAdLoader;
import com.ads.sdk.channel.s11.moduleAd.InterstitialAdLoader;
import com.ads.sdk.channel.s11.moduleAd.RewardVideoAdLoader;
import com.ads.sdk.channel.s11.moduleAd.SplashAdLoader;
import com.ads.sdk.config.AdConfig;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdChannelApi;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.BaseChannel;
import com.jihuoniao.sdk.lib.ChannelInfo;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.octopus.group.OctopusCustomController;
import com.octopus.group.OctopusGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BudgetChannel extends BaseChannel<BudgetChannel> implements AdChannelApi {
    private static final String CLASS_NAME = "com.ads.sdk.channel.s11.a";
    /**
     * Volatile because init writes it on the UI thread while ad methods read it on whatever thread
     * called them; without it the polling loop in waitForInit might not see the update.
     */
    private volatile boolean initialized = false;
    @Override
    public BudgetChannel init(AdConfigHolder configHolder, Activity activity, String codeId, AdModel adModel) {
        final AdModel model = adModel;

        // The SDK setup runs on the UI thread, and init returns at once, possibly before it has
        // run, which is why every ad method calls waitForInit first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null model or an empty app id skips SDK setup entirely and leaves the channel
                // marked uninitialized in the else branch below.
                if (null != model && !TextUtils.isEmpty(model.getAppId())) {
                    try {
                        // Resolving the OctopusGroup class under the channel package first turns
                        // an absent SDK into a ClassNotFoundException, which is handled below as a
                        // load error.
                        String clsName = String.format("%s.%s", getPackageName(), "OctopusGroup");
                        Class.forName(clsName);
                        String userNo;
                        // A non-empty user id is preferred; otherwise the device id, or an empty
                        // string when no device info exists, is passed as the user number.
                        if (null != AdConfig.deviceInfo && !TextUtils.isEmpty(AdConfig.deviceInfo.getUserId())) {
                            userNo = AdConfig.deviceInfo.getUserId();
                        } else {
                            userNo = null != AdConfig.deviceInfo ? AdConfig.deviceInfo.getDeviceId() : "";
                        }

                        // Looks up the static init(Context, String, OctopusCustomController,
                        // String) and invokes it with a null receiver, passing the activity, the
                        // app id, a controller whose permission checks each defer to the
                        // superclass, and the chosen user number.
                        Method method = getStaticMethod(clsName, "init", Context.class, String.class, OctopusCustomController.class, String.class);
                        method.invoke(null, activity, model.getAppId(), new OctopusCustomController() {
                            @Override
                            public boolean isCanUseGaid() {
                                return super.isCanUseGaid();
                            }
                            @Override
                            public boolean isCanUseLocation() {
                                return super.isCanUseLocation();
                            }
                            @Override
                            public boolean isCanUseOaid() {
                                return super.isCanUseOaid();
                            }
                            @Override
                            public boolean isCanUsePhoneState() {
                                return super.isCanUsePhoneState();
                            }
                            @Override
                            public boolean isCanUseWifiState() {
                                return super.isCanUseWifiState();
                            }
                        }, userNo);

                        // Reached only if the SDK init call returned without throwing; the flag is
                        // set after the SDK version is stored, so an ad method that sees it true
                        // finds the version on the model.
                        OctopusGroup.setDownloadDirect(false);
                        model.setSdkVersion(ChannelInfo.getVersion());
                        setInitialized(BudgetChannel.this, true);
                    } catch (final ClassNotFoundException e) {
                        model.setStatus(AdStatus.LOAD_ERROR);
                        model.setError(ErrorInfo.build(model.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
                        AdLog.reportError(new AdError2(500059777, getSdkName() + " No channel package at present " + e.getMessage()));
                        setInitialized(BudgetChannel.this, false);
                    } catch (NoSuchMethodException e) {
                        model.setStatus(AdStatus.LOAD_ERROR);
                        model.setError(ErrorInfo.build(model.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
                        AdLog.reportError(new AdError2(500059777, getSdkName() + " Channel interface error " + e.getMessage()));
                        setInitialized(BudgetChannel.this, false);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        model.setStatus(AdStatus.LOAD_ERROR);
                        model.setError(ErrorInfo.build(model.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
                        AdLog.reportError(new AdError2(500059777, getSdkName() + " unknown error " + e.getMessage()));
                        setInitialized(BudgetChannel.this, false);
                    }
                } else {
                    // Reported through AdLog.report rather than reportError, and nothing is
                    // written to the model here because it may be null on this path.
                    AdLog.report(new AdError2(500059777, getChannel() + " appId empty error"), true);
                    setInitialized(BudgetChannel.this, false);
                }
            }
        });
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder configHolder, Activity activity, ViewGroup viewGroup, String codeId, AdModel adModel, AdCallback callback) {
        waitForInit();

        // When a callback is given it must be a SplashCallback, or the cast throws
        // ClassCastException; a null callback is passed on to the loader as null.
        SplashCallback splashCallback = null;
        if (null != callback) {
            splashCallback = (SplashCallback) callback;
        }

        // The failure is only recorded on the model and reported; the callback is not invoked, so
        // the caller learns of it through the model's status.
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500029777, "sdk init error"));
            AdLog.reportError(new AdError2(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
            return;
        }

        // Only the splash loader gets the container. setConfigHolder must come before any listener
        // event, since the feed and interstitial loaders read the holder inside their listeners.
        SplashAdLoader loader = new SplashAdLoader(activity, getPackageName(), viewGroup, codeId, adModel, splashCallback);
        loader.setConfigHolder(configHolder);
        loader.create()
                .load();
    }

    @Override
    public void rewardAd(AdConfigHolder configHolder, Activity activity, ViewGroup viewGroup, String codeId, AdModel adModel, AdCallback callback) {
        waitForInit();

        RewardCallback mCallback = null;
        if (null != callback) {
            mCallback = (RewardCallback) callback;
        }

        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500029777, "sdk init error"));
            AdLog.reportError(new AdError2(500029777, getSdkName() + String.format("sdk init error [%s]", getChannel())));
            return;
        }

        // The reward loader gets no ViewGroup, so the container argument goes unused for this ad
        // type.
        RewardVideoAdLoader loader = new RewardVideoAdLoader(activity, getPackageName(), codeId, adModel, mCallback);
        loader.setConfigHolder(configHolder);
        loader.create()
                .load();
    }

    @Override
    public void feedAd(AdConfigHolder configHolder, Activity activity, ViewGroup viewGroup, String codeId, AdModel adModel, AdCallback callback) {
        waitForInit();

        FeedCallback feedCallback = null;
        if (null != callback) {
            feedCallback = (FeedCallback) callback;
        }

        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500029777, "sdk init error"));
            AdLog.reportError(new AdError2(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
            return;
        }

        // The requested ad count is read from the holder's config, so configHolder must be
        // non-null here, whereas the other ad methods only pass it on.
        FeedAdLoader loader = new FeedAdLoader(activity, getPackageName(), codeId, adModel, configHolder.getConfig().getAdCount(), feedCallback);
        loader.setConfigHolder(configHolder);
        loader.create()
                .load();
    }

    @Override
    public void interstitialAd(AdConfigHolder configHolder, Activity activity, ViewGroup viewGroup, String codeId, AdModel adModel, AdCallback callback) {
        waitForInit();

        InterstitialCallback mCallback = null;
        if (null != callback) {
            mCallback = (InterstitialCallback) callback;
        }
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500029777, "sdk init error"));
            AdLog.reportError(new AdError2(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
            return;
        }

        InterstitialAdLoader model = new InterstitialAdLoader(activity, getPackageName(), codeId, adModel, mCallback);
        model.setConfigHolder(configHolder);
        model.create()
                .load();
    }

    // Waits up to two seconds for the channel SDK to finish initializing.
    private synchronized void waitForInit() {
        // Being synchronized, concurrent callers wait in turn. It polls every 10 ms: if init
        // finishes 150 ms in, the loop exits at the next check near 160 ms; if it never finishes,
        // the loop stops once more than 2000 ms have passed.
        if (!initialized) {
            long st = System.currentTimeMillis();
            long et = System.currentTimeMillis();
            while (!initialized && et - st <= 2000) {
                try {
                    Thread.sleep(10);
                    et = System.currentTimeMillis();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getSdkName() {
        return ChannelInfo.getSdkName();
    }

    @Override
    public String getVersion() {
        return ChannelInfo.getVersion();
    }

    @Override
    public String getPackageName() {
        return ChannelInfo.getPackageName();
    }

    @Override
    public String getChannel() {
        return ChannelInfo.getChannel();
    }

    /**
     * Static setter called from the init runnable; it returns the state it set.
     */
    public static boolean setInitialized(BudgetChannel budgetChannel,boolean state) {
        budgetChannel.initialized = state;
        return state;
    }
}
