// Stand-in for the Alipay SDK (com.alipay.sdk): no payment happens, so a payment answers "cancelled" (6001) unless a test set the next status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** For a test: the resultStatus the next payV2 answers with (once), e.g. "9000" for paid. */
    public static void setNextResultStatus(String status) {
        nextStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = nextStatus != null ? nextStatus : "6001";
        nextStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        return result;
    }
}
