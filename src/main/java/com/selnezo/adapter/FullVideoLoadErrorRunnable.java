/*
 * Handles a failed full-screen video load in three steps. It uploads an error log tagged "sigmob"
 * with the SDK error code as text, then writes the placement key, code and message to the error
 * log, and then calls onerror on the load listener. Unlike the reward and splash paths, it reads
 * no timeout flag itself.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;
import com.sigmob.windad.WindAdError;

public class FullVideoLoadErrorRunnable implements Runnable {
    public final SigMobFullVideoListener fullVideoListener;
    public final WindAdError windAdError;
    public FullVideoLoadErrorRunnable(SigMobFullVideoListener fullVideoListener, WindAdError windAdError) {
        this.fullVideoListener = fullVideoListener;
        this.windAdError = windAdError;
    }
    @Override
    public void run() {
        fullVideoListener.owner.requestErrorLogUpLoad(fullVideoListener.activity.getApplicationContext(), fullVideoListener.adKey, "sigmob", BaseSdk.userId, fullVideoListener.bean, fullVideoListener.owner.getFullVideoAdType(), windAdError.getErrorCode() + "");   //请求日志
        Logger.error("SigMobSDK", "showFullVideo-onInterstitialAdClosed" + " 广告位id=" + fullVideoListener.key
                + "---code:" + "E " + windAdError.getErrorCode()
                + "---message:" + windAdError.getMessage());
        // Runs last, so the upload and log line are always issued before the load listener hears
        // of the failure.
        fullVideoListener.loadListener.onerror();
    }
}
