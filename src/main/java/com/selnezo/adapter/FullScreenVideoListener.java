/*
 * Receives the library's full-screen video events for one load started by
 * BaiduSdk.loadFullScreenVideo and holds that request's context in final fields for the runnables
 * of this package. Load, show, failure, click and close events are passed to the activity's UI
 * thread through those runnables; the cache, completion and skip callbacks only log. Click and
 * close logs are uploaded on the callback's own thread before posting.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;

public class FullScreenVideoListener implements FullScreenVideoAd.FullScreenVideoAdListener {
    /**
     * Used for log uploads and ad-type lookups.
     */
    public final BaiduSdk owner;

    public final Activity activity;
    public final String posId;
    public final SortBean sortBean;
    public final OSETVideoListener videoListener;
    public final String requestId;
    public final String key;
    /**
     * Told of load success through FullScreenLoadRunnable or of failure through onerror.
     */
    public final SDKItemLoadListener loadListener;

    public FullScreenVideoListener(BaiduSdk baiduSdk, Activity activity, String tag, SortBean bean, OSETVideoListener videoListener, String requestId, String key, SDKItemLoadListener loadListener) {
        owner = baiduSdk;
        this.activity = activity;
        posId = tag;
        sortBean = bean;
        this.videoListener = videoListener;
        this.requestId = requestId;
        this.key = key;
        this.loadListener = loadListener;
    }

    /**
     * 视频物料缓存失败
     */
    @Override
    public void onVideoDownloadFailed() {
        Logger.info("BDSDK", "loadFullScreen-onVideoDownloadFailed");
    }

    /**
     * 广告物料加载完成
     */
    @Override
    public void onVideoDownloadSuccess() {
        Logger.info("BDSDK", "loadFullScreen-onVideoDownloadSuccess");
    }

    /**
     * 视频广告播放完成
     */
    @Override
    public void playCompletion() {
        Logger.info("BDSDK", "loadFullScreen-playCompletion");
    }

    /**
     * 网络请求成功时回调，activity已销毁时按失败处理
     */
    @Override
    public void onAdLoaded() {
        // isDestroyed exists only from API 17, so older versions check only isFinishing; a dead
        // activity turns a successful load into an error instead of posting work to it.
        if(activity!=null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())&& !activity.isFinishing()){
            Logger.info("BDSDK", "loadFullScreen-onAdLoaded");
            activity.runOnUiThread(new FullScreenLoadRunnable(this));
        }else{
            // Called on the callback thread directly, with no UI-thread hop and no error log
            // upload.
            loadListener.onerror();
            Logger.info("BDSDK", "loadFullScreen-onAdLoaded activity已销毁");
        }

    }

    /**
     * 广告展示
     */
    @Override
    public void onAdShow() {
        Logger.info("BDSDK", "loadFullScreen-onAdShow");
        activity.runOnUiThread(new FullScreenShowRunnable(this));
    }

    /**
     * 广告展示失败
     */
    @Override
    public void onAdFailed(String code) {
        // Treated as a load failure: the runnable uploads a request error with this code and calls
        // loadListener.onerror.
        activity.runOnUiThread(new FullScreenFailRunnable(this, code));
    }


    /**
     * 广告点击
     */
    @Override
    public void onAdClick() {
        Logger.info("BDSDK", "loadFullScreen-onAdClick");
        // The click log goes out at once, before the posted runnable.
        owner.clickTrackLogUpLoad(activity.getApplicationContext(), posId, "baidu", BaseSdk.userId, sortBean, owner.getFullVideoAdType());
        activity.runOnUiThread(new FullScreenClickRunnable(this));
    }

    /**
     * 用户跳过视频播放
     *
     * @param v 播放进度百分比
     */
    @Override
    public void onAdSkip(float v) {
        Logger.info("BDSDK", "loadFullScreen-onAdSkip");
    }

    /**
     * 广告关闭
     *
     * @param v 播放进度百分比
     */
    @Override
    public void onAdClose(float v) {
        Logger.info("BDSDK", "loadFullScreen-onAdClose");
        // The close log likewise goes out before the posted runnable.
        owner.closeTrackLogUpLoad(activity.getApplicationContext(), posId, "baidu", BaseSdk.userId, sortBean, owner.getFullVideoAdType());
        activity.runOnUiThread(new FullScreenCloseRunnable(this));
    }
}
