package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdBase;

/**
 * The reward ad one load keeps for a later show, with the time it expires (0 = never).
 */
public class RewardAdHolder {
    private AdBase<?> rewardAd;
    private long expiresAt;

    public synchronized void setRewardAd(AdBase<?> ad, long expiresAt) {
        this.rewardAd = ad;
        this.expiresAt = expiresAt;
    }

    /** The kept ad, or null when none is kept or it has expired. */
    public synchronized AdBase<?> getRewardAd() {
        if (rewardAd != null && expiresAt > 0 && System.currentTimeMillis() > expiresAt) {
            rewardAd = null;
        }
        return rewardAd;
    }

    public synchronized void release() {
        rewardAd = null;
        expiresAt = 0;
    }
}
