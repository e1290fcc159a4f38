// Stand-in for the Aliyun face SDK (com.aliyun.aliyunface): there is no camera check here, so a verification answers "not verified" unless a test set the next outcome.
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    public static final int PASSED = 1000;
    public static final int NOT_VERIFIED = -1;
    private static Integer nextCode;

    /** For a test: the code the next verify() answers with (once). */
    public static void setNextResult(int code) {
        nextCode = code;
    }

    /** Nothing to install: the stand-in has no native part. */
    public static void install(Context context) {
    }

    /** The device description the server needs to start a verification. */
    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject().put("deviceType", "android").put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE).put("appName", context.getPackageName()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        int code = nextCode != null ? nextCode : NOT_VERIFIED;
        nextCode = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.response(new ZIMResponse(code)));
    }
}
