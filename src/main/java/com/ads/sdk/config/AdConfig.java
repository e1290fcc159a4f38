package com.ads.sdk.config;

import com.jihuoniao.sdk.lib.DeviceInfo;

/**
 * SDK-wide settings: the device info read at start-up (JiHuoNiaoSDKManager.startWithAppId).
 */
public class AdConfig {
    public static DeviceInfo deviceInfo;
}
