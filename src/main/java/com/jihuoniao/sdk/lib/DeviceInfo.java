package com.jihuoniao.sdk.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

/**
 * What the SDK tells the networks about the device and app, read once at start-up. The SDK reads
 * no OAID, IMEI or user id of its own: those stay empty.
 */
public class DeviceInfo {
    private final String androidId;
    private final String appName;

    public DeviceInfo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        androidId = id == null ? "" : id;
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        appName = label == null ? "" : label.toString();
    }

    public String getDeviceId() {
        return androidId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getOaid() {
        return "";
    }

    public String getImei() {
        return "";
    }

    public String getUserId() {
        return "";
    }

    public String getAppName() {
        return appName;
    }
}
