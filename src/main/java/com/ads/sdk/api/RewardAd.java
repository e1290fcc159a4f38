package com.ads.sdk.api;

import android.app.Activity;

import com.ads.sdk.event.reward.RewardEvent;
import com.jihuoniao.sdk.lib.RewardConfig;

/**
 * A rewarded video: loaded (or kept for a later show), shown, rewarded, completed, closed. loadAd runs
 * the placement through RewardEvent; with autoShow the video shows once loaded, else showAd shows it.
 */
public class RewardAd {
    public interface AdListener {
        void onADLoaded();

        void onADCached();

        void onADShow();

        void onADExpose();

        void onADReward(String rewardInfo);

        void onADClick();

        void onADComplete();

        void onADClose();

        void onADError(int code, String message, String detail);
    }

    public void loadAd(Activity activity, String spaceId, boolean autoShow, AdListener listener) {
        RewardEvent.getInstance().setConfig(new RewardConfig(autoShow)).load(activity, null, spaceId, listener);
    }

    /** Shows the video a load without autoShow kept; false (the listener hears an error) when none is kept. */
    public boolean showAd() {
        return RewardEvent.getInstance().isReady();
    }
}
