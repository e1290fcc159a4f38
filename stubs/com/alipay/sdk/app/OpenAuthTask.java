// Stand-in for the Alipay SDK (com.alipay.sdk): no authorisation happens, so it answers "cancelled" (6001) unless a test set the next result.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    private static Integer nextCode;
    private static Bundle nextResult;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    /** For a test: the code and bundle (e.g. 9000 with "auth_code") the next execute answers with (once). */
    public static void setNextResult(int code, Bundle result) {
        nextCode = code;
        nextResult = result;
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        int code = nextCode != null ? nextCode : 6001;
        Bundle bundle = nextResult != null ? nextResult : new Bundle();
        nextCode = null;
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code, code == 9000 ? "" : "用户取消", bundle));
    }
}
