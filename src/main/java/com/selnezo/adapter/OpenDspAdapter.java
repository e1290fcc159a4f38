/*
 * Adapts an OpenDSP full-screen video to the BaseSdk adapter contract. loadFullScreenVideo uploads
 * a request log, creates an ODFullScreenVideo wired to an OpenDspFullScreenVideoListener, and
 * loads the SortBean's key. showFullScreenAd then shows the most recently created instance. Cached
 * ads are shown through showCacheAd, which expects an ODRewardVideo. removerListener, setContainer
 * and setOnSetVideoListener keep no state.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETBaseListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.sdk.dsp.reward.ODFullScreenVideo;
import com.kc.openset.sdk.dsp.reward.ODRewardVideo;
import com.od.log.Logger;

public class OpenDspAdapter extends BaseSdk {
    public String platformName = "opendsp";

    public ODFullScreenVideo fullScreenVideo;

    public OpenDspAdapter() {
        new Handler(Looper.getMainLooper());
    }


    /**
     * 加载全屏视频，结果由OpenDspFullScreenVideoListener转给videoListener与loadListener
     */
    public void loadFullScreenVideo(Activity activity, String posId, SortBean sortBean, OSETVideoListener videoListener, SDKItemLoadListener loadListener) {
        // The request log is uploaded before loading starts, tagged with platformName.
        requestTrackLogUpLoad(activity, posId, platformName, userId, sortBean, getFullVideoAdType());
        fullScreenVideo = new ODFullScreenVideo(new OpenDspFullScreenVideoListener(this, activity, videoListener, posId, sortBean, loadListener, sortBean.getKey(), sortBean.getRequestId()));
        // Each call replaces any earlier instance, so showFullScreenAd can only show the latest
        // load.
        fullScreenVideo.loadAd(sortBean.getKey());
    }

    public void showFullScreenAd(Activity activity) {
        Logger.e("OpenDspSDK", "showFullAd 进入方法");

        // Does nothing when no load has been started.
        if (fullScreenVideo != null) {
            fullScreenVideo.showAd(activity);
        }

    }

    @Override
    public boolean isUsable(Object data, long time) {

        // Any non-null object counts as usable; the time argument is not consulted.
        if (null == data) {
            return false;
        }

        return true;
    }

    @Override
    public boolean showCacheAd(Activity activity, Object data, long time) {
        if (null == data) {
            return false;
        }

        // data must be an ODRewardVideo. The null check above covers only null, and other types
        // fail this cast.
        ODRewardVideo rewardVideo = (ODRewardVideo) data;
        rewardVideo.showAd(activity);

        return true;
    }

    @Override
    public void removerListener() {
    }

    @Override
    public BaseSdk setContainer(ViewGroup container) {
        return this;
    }

    @Override
    public void setOnSetVideoListener(OSETBaseListener listener) {
        if (listener instanceof OSETVideoListener) {
            OSETVideoListener videoListener = (OSETVideoListener) listener;
        }
    }
}
