package com.jihuoniao.sdk.lib;

import android.util.Log;

/**
 * The SDK's log. Debug and info lines are written only in debug mode (JiHuoNiaoSDKManager.setDebug);
 * warnings and errors always. The boolean of the error overloads asks for the line even outside
 * debug mode.
 */
public class AdLog {
    private static final String TAG = "JHNAds";
    private static volatile boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void debug(String msg) {
        if (debug) Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (debug) Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        info(msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(AdError error) {
        error(String.valueOf(error));
    }

    public static void error(AdError error, boolean always) {
        if (always || debug) error(error);
    }

    public static void info(AdError error, boolean always) {
        if (always || debug) Log.i(TAG, String.valueOf(error));
    }

    public static void logError(AdError error, boolean always) {
        error(error, always);
    }

    public static void report(AdError error) {
        error(error);
    }

    public static void report(AdError error, boolean always) {
        error(error, always);
    }

    public static void reportError(AdError error) {
        error(error);
    }

    public static void reportError(AdError error, boolean always) {
        error(error, always);
    }
}
