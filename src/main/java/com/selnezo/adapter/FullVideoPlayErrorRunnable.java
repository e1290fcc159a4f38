/*
 * Handles a full-screen video play error with the same steps as the load-error path. It uploads an
 * error log carrying the SDK code as text, writes a log line with the placement key, code and
 * message, and then calls onerror on the load listener. The video listener receives nothing from
 * this Runnable.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;
import com.sigmob.windad.WindAdError;

public class FullVideoPlayErrorRunnable implements Runnable {
    public final SigMobFullVideoListener fullVideoListener;
    public final WindAdError windAdError;
    public FullVideoPlayErrorRunnable(SigMobFullVideoListener fullVideoListener, WindAdError windAdError) {
        this.fullVideoListener = fullVideoListener;
        this.windAdError = windAdError;
    }
    @Override
    public void run() {
        fullVideoListener.owner.requestErrorLogUpLoad(fullVideoListener.activity.getApplicationContext(), fullVideoListener.adKey, "sigmob", BaseSdk.userId, fullVideoListener.bean, fullVideoListener.owner.getFullVideoAdType(), windAdError.getErrorCode() + "");   //请求日志
        Logger.error("SigMobSDK", "showFullVideo-onInterstitialAdClosed" + " 广告位id=" + fullVideoListener.key
                + "---code:" + "E " + windAdError.getErrorCode()
                + "---message:" + windAdError.getMessage());
        fullVideoListener.loadListener.onerror();
    }
}
