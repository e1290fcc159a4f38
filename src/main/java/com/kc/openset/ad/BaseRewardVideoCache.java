/*
 * Gives a chainable front end to the process-wide RewardAdCache singleton: each setter forwards
 * its value to the singleton and returns this. Because every instance shares that one cache,
 * destroy or a setter on any instance affects all of them. The service-reward and verify flags are
 * also kept in this object and pushed to the cache again in showAd, so a show uses the values set
 * here even if another caller changed the shared cache in between.
 */
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.OnVerifyResultListener;
import com.od.ads.RewardAdCache;

public abstract class BaseRewardVideoCache {


    public boolean isServiceReward;
    public boolean isVerify;


    public BaseRewardVideoCache setOSETVideoListener(OSETVideoListener adListener) {
        RewardAdCache.getInstance().setOSETAdListener(adListener);
        return this;
    }

    public BaseRewardVideoCache setPosId(String posId) {
        RewardAdCache.getInstance().setPosId(posId);
        return this;
    }

    public BaseRewardVideoCache setContext(Activity context) {
        RewardAdCache.getInstance().setContext(context);
        return this;
    }

    public BaseRewardVideoCache setServiceReward(boolean isServiceReward) {
        this.isServiceReward = isServiceReward;
        RewardAdCache.getInstance().setServiceReward(isServiceReward);
        return this;
    }

    public BaseRewardVideoCache setVerify(boolean isVerify) {
        this.isVerify = isVerify;
        RewardAdCache.getInstance().setVerify(isVerify);
        return this;
    }

    public BaseRewardVideoCache setUserId(String userId) {
        RewardAdCache.getInstance().setUserId(userId);
        return this;
    }

    public void verify(String userId, OnVerifyResultListener onVerifyResultListener) {
        RewardAdCache.getInstance().verify(userId, onVerifyResultListener);
    }

    public void startLoad() {
        RewardAdCache.getInstance().startLoad();
    }

    /**
     * Re-applies the locally stored flags just before showing, since the shared cache may hold
     * values written by another instance.
     */
    public void showAd(Activity context) {
        RewardAdCache.getInstance().setVerify(isVerify)
                .setServiceReward(isServiceReward)
                .showAd(context);
    }

    public void destroy() {
        RewardAdCache.getInstance().destroy();
    }

}
