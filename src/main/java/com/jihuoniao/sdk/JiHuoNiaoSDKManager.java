package com.jihuoniao.sdk;

import android.content.Context;

import com.ads.sdk.config.AdConfig;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.DeviceInfo;

/**
 * The app's handle on the ad SDK: debug logging, and start-up with the app's id and key, which
 * every strategy request carries.
 */
public class JiHuoNiaoSDKManager {
    private static final JiHuoNiaoSDKManager INSTANCE = new JiHuoNiaoSDKManager();

    private volatile String appId = "";
    private volatile String appKey = "";

    public static JiHuoNiaoSDKManager sharedAds() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        AdLog.setDebug(debug);
    }

    public void startWithAppId(Context context, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        AdConfig.deviceInfo = new DeviceInfo(context.getApplicationContext());
        AdLog.info("started, app " + appId);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
