/*
 * Wraps android.util.Log, with several alias methods per level that all funnel into d, trace,
 * info, w or e. Each one turns msg into text with String.valueOf, so a null message logs as
 * "null". Only the error path does more: once startTestLogUpload has stored a context, every e
 * call also builds a LogUploadBean with the fixed test URL and "tag: msg" text and passes it to
 * AdApi.uploadLog.
 */
package com.od.log;

import android.content.Context;
import android.util.Log;

import com.od.api.AdApi;
import com.od.uploadlog.LogUploadBean;

/**
 * 日志输出；开启测试日志上传后，错误日志同时上报
 */
public class Logger {
    public static final String TEST_LOG_URL = "http://track.adsdk.example/track/test_log";
    /**
     * Stays null until startTestLogUpload runs, and while it is null errors only go to logcat.
     */
    public static Context testLogContext;

    public static void startTestLogUpload(Context context) {
        // Keeps the application context, so this static field holds no activity.
        testLogContext = context.getApplicationContext();
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void print(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        if (testLogContext != null) {
            LogUploadBean bean = new LogUploadBean();
            bean.setUrl(TEST_LOG_URL);
            bean.setResult(tag + ": " + msg);
            AdApi.uploadLog(testLogContext, bean);
        }
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void b(String tag, String msg) {
        e(tag, msg);
    }
}
