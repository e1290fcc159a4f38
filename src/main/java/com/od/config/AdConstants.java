/*
 * Holds process-wide static settings, such as the app key, screen and splash sizes, a reward extra
 * and developer listeners, that other code sets and reads. Device-id storage is delegated to the
 * AdApi preferences.
 */
package com.od.config;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.kc.openset.OSETConstellatoryListener;
import com.kc.openset.OSETDialListener;
import com.kc.openset.OSETVideoListener;
import com.od.api.AdApi;

import java.util.UUID;

/**
 * SDK运行时的公共参数
 */
public class AdConstants {
    public static String appKey;
    public static int screenWidth;
    public static int screenHeight;
    public static int splashWidth;
    public static int splashHeight;
    public static String ksAppId;
    public static String ksAppName;
    public static String rewardExtra;
    public static OSETVideoListener videoListener;
    public static OSETDialListener dialListener;
    public static OSETConstellatoryListener constellatoryListener;

    public static String getDeviceId(Context context) {
        return AdApi.getDeviceId(context);
    }

    /**
     * 取不到OAID、IMEI时的设备id：ANDROID_ID，没有时生成一个UUID
     */
    public static void initFallbackDeviceId(Context context) {
        // If ANDROID_ID is present, it overwrites any stored id on every call. Otherwise a UUID is
        // generated only when nothing is stored yet, so an earlier id is kept.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            AdApi.setDeviceId(context, androidId);
            AdApi.setDeviceIdType(context, "android_id");
        } else if (TextUtils.isEmpty(AdApi.getDeviceId(context))) {
            AdApi.setDeviceId(context, UUID.randomUUID().toString());
            AdApi.setDeviceIdType(context, "uuid");
        }
    }
}
