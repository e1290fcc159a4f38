/*
 * Bootstraps the ad mediation layer. init prepares shared AdApi state, clears a per-package
 * preference file, resolves a device id, starts the built-in OpenDsp source and records screen
 * size and app key. It then posts a signed request whose reply InitRequestCallback turns into one
 * initHandler message per agency. initHandler initialises each agency's library only when its
 * classes are present, and clears versionOk when a version check fails. All three handlers run on
 * the main looper, and the static appContext they read is set by init.
 */
package com.kc.openset;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.beizi.fusion.BeiZis;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kc.openset.listener.OSETInitListener;
import com.kc.openset.sdk.dsp.OpenDsp;
import com.kc.openset.util.DSMiitHelper;
import com.kwad.sdk.api.KsAdSDK;
import com.selnezo.adapter.BaiduSdk;
import com.selnezo.adapter.ChuanshanjiaSdk;
import com.selnezo.adapter.GroMoreSdk;
import com.selnezo.adapter.KsAdLoader;
import com.selnezo.adapter.OpenDspAdapter;
import com.selnezo.adapter.SigMobSdk;
import com.selnezo.adapter.SplashAdapter;
import com.selnezo.adapter.TencentAdLoader;
import com.od.api.AdApi;
import com.od.uploadlog.LogUploadBean;
import com.od.config.AdConstants;
import com.od.util.LogHelper;
import com.od.util.AdConfig2;
import com.od.tools.DeviceIdsListener;
import com.od.log.Logger;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OSETSDK {
    /**
     * Assigned near the end of init; the handlers and getContext read it, so they depend on init
     * having run.
     */
    public static Application appContext;
    /**
     * Created lazily by getInstance without locking.
     */
    public static OSETSDK instance;
    /**
     * Starts true and is only ever set to false, when any agency's version check fails or its
     * version cannot be read; VersionToastTask reads it.
     */
    public boolean versionOk = true;
    /**
     * Sent with each track event; null until setUserId is called.
     */
    public String userId;

    /**
     * what 1 sends the init track event and what 2 the user event; any other value returns before
     * a request is built. InitRequestCallback sends 1 on success, and init sends 2.
     */
    public final Handler trackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            LogUploadBean logUploadBean = new LogUploadBean();
            String url = "https://track.adsdk.example/track/init";
            // Case 1 keeps the init url assigned above.
            switch (message.what) {
                case 1:
                    break;
                case 2:
                    url = "https://track.adsdk.example/track/user";
                    break;
                default:
                    return;
            }
            logUploadBean.setUrl(url);
            logUploadBean.setUserId(userId);
            AdApi.sendTrack(appContext, logUploadBean);
        }
    };
    /**
     * Each message carries one JSONObject from the server's "data" array, with
     * "advertisingAgency", "key" and, for some agencies, "token".
     */
    public final Handler initHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            JSONObject config = (JSONObject) message.obj;
            String agency = config.optString("advertisingAgency");
            String key = config.optString("key");
            String token = config.optString("token");
            // Each agency follows the same steps: probe a class with Class.forName, initialise the
            // library, set the matching AdConfig2 flag, then check the version. A missing class
            // throws ClassNotFoundException into the outer catch, which returns so the key is not
            // saved. A failed version read only clears versionOk and still breaks, so the key is
            // saved.
            switch (agency) {
                case "chuanshanjia":
                    try {
                        Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                        new ChuanshanjiaSdk().initSdk(appContext, key);
                        AdConfig2.isChuanShanJiaInit = true;
                        try {
                            // Only a false result from checkSdkVersion clears versionOk; every
                            // case below passes arguments of the same shape.
                            if (!AdApi.checkSdkVersion(TTAdSdk.getAdManager().getSDKVersion(),"穿山甲",4808,"4.8.0.8" )){
                                versionOk = false;
                            }
                        } catch (Exception e) {
                            Logger.log("TTSDK","sdk版本获取失败，请联系开发人员");
                            versionOk = false;
                        }
                        break;
                    } catch (Exception e) {
                        return;
                    }
                case "adscope":
                    try {
                        Class.forName("com.beizi.ad.BeiZi");
                        new SplashAdapter();
                        BeiZis.init(appContext, key);
                        AdConfig2.isAdScopeInit = true;
                        try {
                            if (!AdApi.checkSdkVersion(BeiZis.getSdkVersion(),"AdScope",490122,"4.90.1.22" )){
                                versionOk = false;
                            }
                        } catch (Exception e) {
                            Logger.log("AdScopeSDK","sdk版本获取失败，请联系开发人员");
                            versionOk = false;
                        }
                        break;
                    } catch (Exception e) {
                        return;
                    }
                case "sigmob":
                    try {
                        Class.forName("com.sigmob.windad.WindAds");
                        new SigMobSdk();
                        // sigmob is one of the two agencies that also use the token field.
                        WindAds.sharedAds().startWithOptions(appContext, new WindAdOptions(key, token));
                        Logger.log("osetInit", "初始化sigmob完成:" + WindAds.getVersion());
                        AdConfig2.isSigMobInit = true;
                        try {
                            if (!AdApi.checkSdkVersion(WindAds.getVersion(),"SigMob",482,"4.8.2" )){
                                versionOk = false;
                            }
                        } catch (Exception e) {
                            Logger.log("SigMobSDK","sdk版本获取失败，请联系开发人员");
                            versionOk = false;
                        }
                        break;
                    } catch (Exception e) {
                        return;
                    }
                // Nothing is initialised here, because OpenDsp was already started in init; this
                // branch only sets the flag and lets the key be saved.
                case "opendsp":
                    try {
                        AdConfig2.opendspInit = true;
                        break;
                    } catch (Exception e) {
                        return;
                    }
                case "baidu":
                    try {
                        Class.forName("com.baidu.mobads.sdk.api.BDAdConfig");
                        new BaiduSdk();
                        // For this agency the server key is used as the app sid.
                        new BDAdConfig.Builder().setAppsid(key).setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(0).build()).build(appContext).init();
                        Logger.log("init", "bd");
                        AdConfig2.isBaiduInit = true;
                        try {
                            if (!AdApi.checkSdkVersion(AdSettings.getSDKVersion(),"百度",9271,"9.271" )){
                                versionOk = false;
                            }
                        } catch (Exception e) {
                            Logger.log("BDSDK","sdk版本获取失败，请联系开发人员");
                            versionOk = false;
                        }
                        break;
                    } catch (Exception e) {
                        return;
                    }
                // xinyi and feima only probe a class; when the class is present, the key is saved
                // with no init call here.
                case "xinyi":
                    try {
                        Class.forName("com.shenshi.sdk.Controller");
                        break;
                    } catch (Exception e) {
                        return;
                    }
                case "guangdiantong":
                    try {
                        Class.forName("com.qq.e.comm.managers.GDTAdSdk");
                        new TencentAdLoader();
                        GDTAdSdk.init(appContext, key);
                        Logger.log("osetInit", "初始化广点通完成" + GDTAdSdk.getGDTAdManger().getSDKInfo(""));
                        AdConfig2.isGuangDianTongInit = true;
                        try {
                            if (!AdApi.checkSdkVersion(SDKStatus.getIntegrationSDKVersion(),"广点通",45001370,"4.500.1370" )){
                                versionOk = false;
                            }
                        } catch (Exception e) {
                            Logger.log("TencentSDK","sdk版本获取失败，请联系开发人员");
                            versionOk = false;
                        }
                        break;
                    } catch (Exception e) {
                        return;
                    }
                // gromore needs both its own config class and TTAdSdk; if either is missing, it is
                // skipped.
                case "gromore":
                    try {
                        Class.forName("com.bytedance.msdk.api.v2.GMAdConfig");
                        Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                        GroMoreSdk groMoreSdk = new GroMoreSdk();
                        // appId must be set before buildConfig, whose result is passed to
                        // GMMediationAdSdk.initialize.
                        groMoreSdk.appId = key;
                        GMMediationAdSdk.initialize(appContext, groMoreSdk.buildConfig(appContext));
                        AdConfig2.isGroMoreInit = true;
                        try {
                            if (!AdApi.checkSdkVersion(GMMediationAdSdk.getSdkVersion(),"GroMore",3700,"3.7.0.0" )){
                                versionOk = false;
                            }
                        } catch (Exception e) {
                            Logger.log("GroMoreSDK","sdk版本获取失败，请联系开发人员");
                            versionOk = false;
                        }
                        break;
                    } catch (Exception e) {
                        return;
                    }
                case "feima":
                    try {
                        Class.forName("com.mob68.ad.RewardVideoAd");
                        break;
                    } catch (Exception e) {
                        return;
                    }
                case "kuaishou":
                    try {
                        Class.forName("com.kwad.sdk.api.KsAdSDK");
                        // kuaishou passes both key and token.
                        new KsAdLoader().init(appContext, key, token);
                        AdConfig2.isKuaiShouInit = true;
                        try {
                            if (!AdApi.checkSdkVersion(KsAdSDK.getSDKVersion(),"快手",3331,"3.3.31" )){
                                versionOk = false;
                            }
                        } catch (Exception e) {
                            Logger.log("KSSDK","sdk版本获取失败，请联系开发人员");
                            versionOk = false;
                        }
                        break;
                    } catch (Exception e) {
                        return;
                    }
            }
            // Reached after a case completes, or when the agency matches no case (including ""
            // from an absent field), so any such agency still has its key stored under agency +
            // "_appkey".
            AdApi.saveValue(appContext, agency + "_appkey", key);
        }
    };
    /**
     * Receives what 1 from InitRequestCallback, on request failure or when full_padding is 1;
     * handling goes only to the base Handler.
     */
    public final Handler callbackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * Returns once the request is queued; the result arrives later through listener on the OkHttp
     * callback thread.
     */
    public void init(Application application, String appKey, OSETInitListener listener) {
        // If any AdApi step throws, the exception is printed and the remaining steps in this chain
        // are skipped, but init continues.
        try {
            AdApi.context = application.getApplicationContext();
            AdApi.prepare();
            AdApi.setup();
            AdApi.load();
            AdApi.restore();
            AdApi.refresh();
            AdApi.collect();
            AdApi.warmUp();
            AdApi.register();
            AdApi.configure();
            AdApi.start();
            AdApi.preload();
            AdApi.initialize();
            AdApi.check();
            AdApi.sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // appKey must be non-null, because equals is called on it here.
        if (appKey.equals("TEST_APP_KEY_PLACEHOLDER")) {
            Toast.makeText(application, "您现在正在使用测试ID测试，请在正式上线发版前替换成正式ID", Toast.LENGTH_SHORT).show();
        }
        if (application != null) {
            // The file name is "adxintegration" followed by the package name; clear plus commit
            // empties it synchronously on every init.
            SharedPreferences.Editor edit = application.getSharedPreferences(LogHelper.newBuilder("adxintegration").append(application.getPackageName()).toString(), Context.MODE_PRIVATE).edit();
            edit.clear();
            edit.commit();
        }
        Logger.info("osetInit", "当前版本为6.1.4.0");
        // Resolve a device id: OAID on Android 10+, IMEI below, otherwise a fallback id.
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and above, the lookup is skipped only when a non-empty id of type "oaid"
            // is already stored. Otherwise the helper classes are probed, and any Error (such as a
            // missing class) or Exception falls back to initFallbackDeviceId.
            if (!(!AdApi.getDeviceId(application).equals("") && AdApi.getDeviceIdType(application).equals("oaid"))) {
                try {
                    Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
                    Class.forName("com.bun.miitmdid.core.ErrorCode");
                    Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
                    Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
                    new DSMiitHelper(new DeviceIdsListener(application)).getDeviceIds(application);
                } catch (Error error) {
                    AdConstants.initFallbackDeviceId(application);
                } catch (Exception exception) {
                    AdConstants.initFallbackDeviceId(application);
                }
            }
        } else if (Build.VERSION.SDK_INT < 29 && !AdApi.getDeviceIdType(application).equals("imei")) {
            // This branch runs unless the stored type is already "imei". Without READ_PHONE_STATE,
            // or when the id is null or empty, the fallback id is used instead.
            if (ContextCompat.checkSelfPermission(application, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String deviceId = ((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if (deviceId != null && !deviceId.equals("")) {
                    AdApi.setDeviceId(application, deviceId);
                    AdApi.setDeviceIdType(application, "imei");
                } else {
                    AdConstants.initFallbackDeviceId(application);
                }
            } else {
                AdConstants.initFallbackDeviceId(application);
            }
        }
        // The adapter is constructed before OpenDsp.init, and debug is then forced off.
        new OpenDspAdapter();
        OpenDsp.init(application, appKey);
        OpenDsp.setIsDebug(false);
        Logger.log("osetInit", "初始化adx完成:" + OpenDsp.getSDKVersion());
        Logger.print("OSETSDK", "设备id类型->" + AdApi.getDeviceIdType(application));
        Logger.print("OSETSDK", "设备id->" + AdApi.getDeviceId(application));
        DisplayMetrics displayMetrics = application.getApplicationContext().getResources().getDisplayMetrics();
        // Screen size in pixels, read once from the application's display metrics.
        AdConstants.screenWidth = displayMetrics.widthPixels;
        AdConstants.screenHeight = displayMetrics.heightPixels;
        AdConstants.appKey = appKey;
        // Assigned only here, after the device-id and OpenDsp steps, before any message is queued
        // to trackHandler.
        appContext = application;
        // The message is queued rather than sent inline and reads userId when handled, so a
        // setUserId call made right after init on the main thread is still included.
        trackHandler.sendEmptyMessage(2);
        // Only the package name goes in the query string; the app key travels in the JSON body.
        String url = "https://api.adsdk.example/app/init/v4/?" + "package=" + application.getPackageName();
        // Whole seconds: 1700000123456 ms becomes "1700000123".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // A single entry, so the body is {"appKey":"<key>"}.
        HashMap params = new HashMap();
        params.put("appKey", AdConstants.appKey);
        String body = new JSONObject(params).toString();
        // The request is signed over body + timestamp.
        String sign = AdApi.sign(body + time, "SIGN_SECRET_PLACEHOLDER");
        // Sent as UTF-8 JSON, with the time and sign values computed above added as headers.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);
        // enqueue makes the call asynchronous; InitRequestCallback keeps this instance, the
        // listener and the application for handling the reply.
        AdApi.getHttpClient().newCall(new Request.Builder().url(url).addHeader("time", time).addHeader("sign", sign).post(requestBody).build()).enqueue(new InitRequestCallback(this,listener, application));
    }

    public void setIsDebug(boolean debug) {
    }

    /**
     * Read when a track message is handled, not when this is called.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Saves the key under "juliym_appkey" only if both probed classes exist; a missing class
     * leaves nothing stored and reports nothing.
     */
    public void setYMID(Application application, String appkey) {
        try {
            Class.forName("com.iBookStar.views.YmConfig");
            Class.forName("com.iBookStar.YmScene");
            AdApi.saveValue(application, "juliym_appkey", appkey);
        } catch (Exception e) {

        }
    }

    /**
     * Requires init to have run, since appContext is null until then.
     */
    public static Context getContext(){
        return appContext.getApplicationContext();
    }

    public static OSETSDK getInstance() {
        if (instance == null) {
            instance = new OSETSDK();
        }
        return instance;
    }
}
