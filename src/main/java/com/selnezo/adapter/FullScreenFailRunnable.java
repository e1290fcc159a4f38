/*
 * Uploads an error log with the library's failure code for a full-screen load, writes a debug line
 * with the ad key, then tells the item load listener the attempt failed.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.util.LogHelper;

public class FullScreenFailRunnable implements Runnable {
    public final FullScreenVideoListener fullScreenListener;
    /**
     * Error text from the library's onAdFailed callback, sent unchanged with the error log.
     */
    public final String code;

    public FullScreenFailRunnable(FullScreenVideoListener fullScreenVideoListener, String str) {
        fullScreenListener = fullScreenVideoListener;
        code = str;
    }

    @Override
    public void run() {
        //上报视频获取失败
        fullScreenListener.owner.requestErrorLogUpLoad(fullScreenListener.activity.getApplicationContext(), fullScreenListener.posId, "baidu", BaseSdk.userId, fullScreenListener.sortBean, fullScreenListener.owner.getFullVideoAdType(), String.valueOf(code));
        LogHelper.appendAndLog(LogHelper.newBuilder("loadFullScreen-onAdFailed 广告位id=").append(fullScreenListener.key).append("---code:BD"), code, "BDSDK");
        fullScreenListener.loadListener.onerror();
    }
}
