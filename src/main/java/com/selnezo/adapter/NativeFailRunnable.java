/*
 * Handles a failed native request: uploads a request error with the numeric code as a string, logs
 * key, code and message, then reports the failure to the item load listener.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.util.LogHelper;

public class NativeFailRunnable implements Runnable {
    public final InformationAdListener informationListener;
    public final int code;
    public final String message;

    public NativeFailRunnable(InformationAdListener informationListener, int i, String str) {
        this.informationListener = informationListener;
        code = i;
        message = str;
    }

    @Override
    public void run() {
        informationListener.owner.requestErrorLogUpLoad(informationListener.activity.getApplicationContext(), informationListener.posId, "baidu", BaseSdk.userId, informationListener.sortBean, informationListener.owner.getInformationAdType(), String.valueOf(code));
        // The message is passed apart so appendAndLog adds it after the built prefix; for key k
        // and code 40 the prefix ends "k---code:BD40---message:".
        LogHelper.appendAndLog(LogHelper.newBuilder("showInformation-onNativeFail 广告位id=").append(informationListener.key).append("---code:BD").append(code).append("---message:"), message, "BDSDK");
        informationListener.loadListener.onerror();
    }
}
