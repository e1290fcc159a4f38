/*
 * Handles a no-fill answer the same way as a native failure: uploads a request error with the
 * code, logs key, code and message, then calls loadListener.onerror.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.util.LogHelper;

public class NoAdRunnable implements Runnable {
    public final InformationAdListener informationListener;
    public final int code;
    public final String message;

    public NoAdRunnable(InformationAdListener informationListener, int i, String str) {
        this.informationListener = informationListener;
        code = i;
        message = str;
    }

    @Override
    public void run() {
        informationListener.owner.requestErrorLogUpLoad(informationListener.activity.getApplicationContext(), informationListener.posId, "baidu", BaseSdk.userId, informationListener.sortBean, informationListener.owner.getInformationAdType(), String.valueOf(code));
        // Here the method name goes in the last appendAndLog argument, where the native-failure
        // path passes "BDSDK".
        LogHelper.appendAndLog(LogHelper.newBuilder("广告位id=").append(informationListener.key).append("---code:BD").append(code).append("---message:"), message, "showInformation-onNoAd");
        informationListener.loadListener.onerror();
    }
}
