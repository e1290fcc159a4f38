package com.selnezo.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETBaseListener;
import com.kc.openset.OSETVideoListener;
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
     * Does nothing until fullScreenVideo has been assigned. No listener or tracking call is made
     * here.
     */
    public void showFullScreenAd(Activity activity) {
        Logger.e("OpenDspSDK", "showFullAd 进入方法");

        if (fullScreenVideo != null) {
            fullScreenVideo.showAd(activity);
        }

    }

    @Override
    public boolean isUsable(Object data, long time) {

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

        // data must be an ODRewardVideo; any other non-null type throws ClassCastException here.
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
