/*
 * Routes four ad formats to the AnyThink SDK: full screen, interstitial, rewarded video and
 * splash. init must run first. It sets a WebView data-directory suffix for secondary processes on
 * the UI thread, then reaches the SDK's ATSDK class only through reflection, and records success
 * in the initialized flag. Each ad method checks that flag. When it is false, the method marks the
 * AdModel as LOAD_ERROR and logs; otherwise it builds the matching module, gives it the options,
 * and calls create() and then load().
 */
package com.ads.sdk.channel.anythink;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.anythink.moduleAd.AnythinkSplashAd;
import com.ads.sdk.channel.anythink.moduleAd.FullScreenAdModule;
import com.ads.sdk.channel.anythink.moduleAd.InterstitialAd2;
import com.ads.sdk.channel.anythink.moduleAd.RewardVideoAd2;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdChannelApi;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.BaseChannel;
import com.jihuoniao.sdk.lib.ChannelInfo;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FullScreenAdCallback;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.SplashCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AnythinkChannel extends BaseChannel<AnythinkChannel> implements AdChannelApi {
    private static final String CHANNEL_CLASS_NAME = "com.ads.sdk.channel.s8.a";

    /**
     * Written only by init and read by every ad method; volatile so a result written on one thread
     * is seen by ad calls made on another. It stays false until an init call completes, and any
     * failing init sets it back to false.
     */
    private volatile boolean initialized = false;

    @Override
    public void fullScreenAd(AdConfigHolder options, Activity activity, ViewGroup view, String adId, AdModel config, AdCallback callback) {
        // The caller must pass a FullScreenAdCallback or null. Any other AdCallback type fails the
        // cast below with a ClassCastException before the init check is reached.
        FullScreenAdCallback fullScreenAdCallback = null;
        if (callback != null) {
            fullScreenAdCallback = (FullScreenAdCallback) callback;
        }
        // Without a successful init, no module is built and the callback is never called. The
        // failure shows up only in the AdModel status, its ErrorInfo and the log. config is
        // dereferenced on both branches, so it must not be null.
        if (!initialized) {
            config.setStatus(AdStatus.LOAD_ERROR);
            // Appending "" turns a null tag into the text "null" instead of throwing.
            config.setErrorInfo(ErrorInfo.build(config.getTag() + "",
                    500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777,
                    getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            // setAdOptions must come before create and load, because the module's loaded handler
            // reads those options to decide whether to show the ad at once.
            FullScreenAdModule fullScreenAd = new FullScreenAdModule(activity, getPackageName(), adId, config, fullScreenAdCallback);
            fullScreenAd.setAdOptions(options);
            fullScreenAd.create().load();

        }
    }

    @Override
    public String getChannel() {
        return ChannelInfo.getChannel();
    }

    @Override
    public String getPackageName() {
        return ChannelInfo.getPackageName();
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
    public void interstitialAd(AdConfigHolder options, Activity activity, ViewGroup view, String adId, AdModel config, AdCallback callback) {
        // Same cast rule as fullScreenAd: the callback must be an InterstitialCallback or null.
        InterstitialCallback interstitialAdCallback = null;
        if (callback != null) {
            interstitialAdCallback = (InterstitialCallback) callback;
        }
        // Same init gate as fullScreenAd; nothing is requested while the flag is false.
        if (!initialized) {
            config.setStatus(AdStatus.LOAD_ERROR);
            config.setErrorInfo(ErrorInfo.build(config.getTag() + "",
                    500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777,
                    getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            InterstitialAd2 ins = new InterstitialAd2(activity, getPackageName(), adId, config, interstitialAdCallback);
            ins.setAdOptions(options);
            ins.create().load();
        }
    }

    @Override
    public void rewardAd(AdConfigHolder options, Activity activity, ViewGroup view, String adId, AdModel config, AdCallback callback) {
        // Must be a RewardVideoCallback or null, or the cast throws.
        RewardVideoCallback rewardVideoAdCallback = null;
        if (callback != null) {
            rewardVideoAdCallback = (RewardVideoCallback) callback;
        }
        if (!initialized) {
            config.setStatus(AdStatus.LOAD_ERROR);
            config.setErrorInfo(ErrorInfo.build(config.getTag() + "",
                    500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777,
                    getSdkName() + String.format("sdk init error [%s]", getChannel())));
        } else {
            RewardVideoAd2 videoAd = new RewardVideoAd2(activity, getPackageName(), adId, config, rewardVideoAdCallback);
            videoAd.setAdOptions(options);
            videoAd.create().load();
        }
    }

    @Override
    public void splashAd(AdConfigHolder options, Activity activity, ViewGroup view, String adId, AdModel config, AdCallback callback) {
        // Must be a SplashCallback or null, or the cast throws.
        SplashCallback splashCallback = null;
        if (callback != null) {
            splashCallback = (SplashCallback) callback;
        }

        if (!initialized) {
            config.setStatus(AdStatus.LOAD_ERROR);
            config.setErrorInfo(ErrorInfo.build(config.getTag() + "",
                    500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777,
                    getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            // Splash is the only format that receives the container ViewGroup; the other three ad
            // methods never pass their view argument on.
            AnythinkSplashAd splashAd = new AnythinkSplashAd(activity, getPackageName(), view, adId, config, splashCallback);
            splashAd.setAdOptions(options);
            splashAd.create().load();
        }
    }

    @Override
    public AnythinkChannel init(AdConfigHolder options, final Activity activity, final String appId, final AdModel config) {
        // A null AdModel or an empty app id stops init before the SDK is touched. The appId
        // parameter is never read; the app id and key always come from config. In the other
        // branch, activity must be non-null.
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            AdLog.reportError(new AdError2(500059777,
                    getChannel() + " appId empty error"), true);
            initialized = false;
        } else {
            try {
                // runOnUiThread runs the task at once when already on the UI thread and otherwise
                // queues it, so the code after this call does not wait for it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // WebView data directories must differ per process on API 28+
                        if (Build.VERSION.SDK_INT >= 28) {
                            String processName = Application.getProcessName();
                            String packageName = activity.getApplicationContext().getPackageName();
                            // Only a secondary process gets a suffix, so the main process keeps
                            // the default directory. For example, process "app.pkg:remote" with
                            // package "app.pkg" gets the suffix "app.pkg:remote", while process
                            // "app.pkg" gets none. WebView requires this call before any WebView
                            // is created in the process.
                            if (!packageName.equals(processName)) {
                                WebView.setDataDirectorySuffix(processName);
                            }
                        }
                    }
                });
                String sdkName = "ATSDK";
                // For a package name p the entry class is "p.ATSDK". Each method below is looked
                // up by name and parameter types, so a missing class or a changed signature
                // surfaces as one of the caught reflective exceptions.
                String sdkClazz = String.format("%s.%s", getPackageName(), sdkName);
                Method setNetworkLogDebugMethod = getStaticMethod(sdkClazz, "setNetworkLogDebug", boolean.class);
                // A null receiver is passed because these are static methods. The calls turn
                // network debug logging off, run the integration check with the application
                // context, init with the activity, app id and app key, and only then ask for the
                // version.
                setNetworkLogDebugMethod.invoke(null, false);
                Method integrationCheckingMethod = getStaticMethod(sdkClazz, "integrationChecking", Context.class);
                integrationCheckingMethod.invoke(null, activity.getApplicationContext());
                Method initMethod = getStaticMethod(sdkClazz, "init", Context.class, String.class, String.class);
                initMethod.invoke(null, activity, config.getAppId(), config.getAppKey());
                Method getVersionMethod = getStaticMethod(sdkClazz, "getSDKVersionName");
                String version = (String) getVersionMethod.invoke(null);
                // When the SDK reports a null or empty version, the ChannelInfo version is stored
                // instead.
                if (TextUtils.isEmpty(version)) {
                    version = ChannelInfo.getVersion();
                }
                config.setSdkVersion(version);
                // Reached only after every reflective call returned without throwing.
                initialized = true;

            } catch (ClassNotFoundException e) {
                // Raised when the ATSDK class cannot be loaded. The error is stored on config and
                // logged, and the flag stays false, so every later ad call fails at its init
                // check.
                config.setStatus(AdStatus.LOAD_ERROR);
                config.setErrorInfo(ErrorInfo.build(config.getTag() + "",
                        500059777, "No channel package at present " + e.getMessage()));
                AdLog.error(new AdError2(500059777,
                        getSdkName() + " No channel package at present " + e.getMessage()));
                initialized = false;
            } catch (NoSuchMethodException e) {
                // Raised when ATSDK exists but lacks one of the looked-up methods with the
                // expected parameter types.
                config.setStatus(AdStatus.LOAD_ERROR);
                config.setErrorInfo(ErrorInfo.build(config.getTag() + "",
                        500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777,
                        getSdkName() + " Channel interface error " + e.getMessage()));
                initialized = false;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // InvocationTargetException wraps an exception thrown inside an SDK method.
                // IllegalAccessException means a method was found but could not be called from
                // here. All three failure paths store the same error code.
                config.setStatus(AdStatus.LOAD_ERROR);
                config.setErrorInfo(ErrorInfo.build(config.getTag() + "",
                        500059777, "unknown error " + e.getMessage()));
                AdLog.error(new AdError2(500059777,
                        getSdkName() + " unknown error " + e.getMessage()));
                initialized = false;
            }
        }
        // Returns this whether or not init succeeded, so the outcome must be read from the AdModel
        // status, not from the return value.
        return this;
    }
}
