/*
 * Starts a reward-video load on one ad network per call, using a SortBean that describes one
 * upstream slot. Each load method creates a new adapter, stores it in the inherited field for that
 * network, attaches the shared video listener, logs the request, and passes the context, position
 * id and load listener to the adapter. Results come back through the load listener, not through
 * return values. AdScope fails at once, and GroMore fails unless a live Activity is given. The
 * constructor is private, so instances come only from RewardAdFactoryBuilder.
 */
package com.od.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kc.openset.ad.BaseAdFactory;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.selnezo.adapter.BaiduSdk;
import com.selnezo.adapter.ChuanshanjiaSdk;
import com.selnezo.adapter.FpAdapter;
import com.selnezo.adapter.GroMoreSdk;
import com.selnezo.adapter.KsAdLoader;
import com.selnezo.adapter.SigMobSdk;
import com.selnezo.adapter.TencentAdLoader;
import com.od.log.Logger;

public class RewardAdFactory extends BaseAdFactory {
    /**
     * The builder passed in carries the listeners, position id and reward and verify flags that
     * RewardAdCache copied into it.
     */
    private RewardAdFactory(Builder builder) {
        super(builder);
    }

    @Override
    public void loadKs(SortBean sortBean, Activity activity, Context context) {
        // Each call replaces the previous adapter held in kssdk, so only the latest load is
        // reachable through that field.
        this.kssdk = new KsAdLoader();
        // The listener is attached before the load starts, so the adapter already holds it when
        // loading begins.
        this.kssdk.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("RewardAdFactory", "loadKS:  mIsServiceReward=" + this.isServiceReward() + " mUserId=" + BaseSdk.userId + " mIsVerify=" + this.isVerify() + " requestId=" + sortBean.getRequestId() + " posId(上游广告位)=" + sortBean.getKey() + " mPosId(ss广告位)=" + this.getPosId() + " token=" + sortBean.getToken());
        // The token must be on the loader before loadRewardVideo runs; in this file only this
        // network is given one.
        this.kssdk.token = sortBean.getToken();
        // Only the Context is used here; the Activity argument is ignored.
        this.kssdk.loadRewardVideo(context, this.getPosId(), this.getAdLoadListener(), sortBean);
    }

    @Override
    public void loadTencent(SortBean sortBean, Activity activity, Context context) {
        this.tencent = new TencentAdLoader();
        this.tencent.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("RewardAdFactory", "loadQQ:  mIsServiceReward=" + this.isServiceReward() + " mUserId=" + BaseSdk.userId + " mIsVerify=" + this.isVerify() + " requestId=" + sortBean.getRequestId() + " posId(上游广告位)=" + sortBean.getKey() + " mPosId(ss广告位)=" + this.getPosId());
        // Same pattern as the path above, but no token is passed.
        this.tencent.loadRewardVideo(context, this.getPosId(), this.getAdLoadListener(), sortBean);
    }

    @Override
    public void loadFp(SortBean sortBean, Activity activity, Context context) {
        this.fpsdk = new FpAdapter();
        this.fpsdk.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("RewardAdFactory", "loadFP:  mIsServiceReward=" + this.isServiceReward() + " mUserId=" + BaseSdk.userId + " mIsVerify=" + this.isVerify() + " requestId=" + sortBean.getRequestId() + " mPosId(ss广告位)=" + this.getPosId());
        // FpAdapter takes the SortBean before the position id and uses loadRewardAd rather than
        // loadRewardVideo.
        this.fpsdk.loadRewardAd(context, sortBean, this.getPosId(), this.getAdLoadListener());
    }

    @Override
    public void loadAdScope(SortBean sortBean, Activity activity, Context context) {
        Logger.e("RewardAdFactory", "激励广告不支持AdScope");
        // No adapter is created; the failure is reported right away with the slot's request id and
        // key.
        this.getAdLoadListener().onFail(sortBean.getRequestId(), sortBean.getKey());
    }

    @Override
    public void loadSigMob(SortBean sortBean, Activity activity, Context context) {
        this.sigMob = new SigMobSdk();
        this.sigMob.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("RewardAdFactory", "loadSigMob:  mIsServiceReward=" + this.isServiceReward() + " mUserId=" + BaseSdk.userId + " mIsVerify=" + this.isVerify() + " requestId=" + sortBean.getRequestId() + " posId(上游广告位)=" + sortBean.getKey() + " mPosId(ss广告位)=" + this.getPosId());
        // SigMobSdk follows the common pattern with the Context.
        this.sigMob.loadRewardVideo(context, this.getPosId(), this.getAdLoadListener(), sortBean);
    }

    @Override
    public void loadTt(SortBean sortBean, Activity activity, Context context) {
        this.ttsdk = new ChuanshanjiaSdk();
        this.ttsdk.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("RewardAdFactory", "loadTT:  mIsServiceReward=" + this.isServiceReward() + " mUserId=" + BaseSdk.userId + " mIsVerify=" + this.isVerify() + " requestId=" + sortBean.getRequestId() + " posId(上游广告位)=" + sortBean.getKey() + " mPosId(ss广告位)=" + this.getPosId());
        // ChuanshanjiaSdk follows the common pattern with the Context.
        this.ttsdk.loadRewardVideo(context, this.getPosId(), this.getAdLoadListener(), sortBean);
    }

    @Override
    public void loadBaidu(SortBean sortBean, Activity activity, Context context) {
        this.bdsdk = new BaiduSdk();
        this.bdsdk.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("RewardAdFactory", "loadFP:  mIsServiceReward=" + this.isServiceReward() + " mUserId=" + BaseSdk.userId + " mIsVerify=" + this.isVerify() + " requestId=" + sortBean.getRequestId() + " mPosId(ss广告位)=" + this.getPosId() + " key" + sortBean.getKey());
        // BaiduSdk follows the common pattern with the Context.
        this.bdsdk.loadRewardVideo(context, this.getPosId(), this.getAdLoadListener(), sortBean);
    }

    @Override
    public void loadGroMore(SortBean sortBean, Activity activity, Context context) {
        this.groMoreSDK = new GroMoreSdk();
        this.groMoreSDK.setOnSetVideoListener(this.getOSetBaseListener());
        // The Activity must be non-null, not finishing and not destroyed; isDestroyed exists only
        // from API 17, so that check is skipped on older devices.
        if (activity != null && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) && !activity.isFinishing()) {
            Logger.e("RewardAdFactory", "loadGM:  mIsServiceReward=" + this.isServiceReward() + " mUserId=" + BaseSdk.userId + " mIsVerify=" + this.isVerify() + " requestId=" + sortBean.getRequestId() + " mPosId(ss广告位)=" + this.getPosId());
            // Unlike the other networks, this adapter is given the Activity instead of the
            // Context.
            this.groMoreSDK.loadRewardVideo(activity, this.getPosId(), this.getAdLoadListener(), sortBean);
        } else {
            // On failure the GroMoreSdk created above stays in groMoreSDK with its listener but is
            // never asked to load.
            this.getAdLoadListener().onFail(sortBean.getRequestId(), sortBean.getKey());
        }
    }

    /**
     * Builder whose build() hands itself to the private constructor; RewardAdCache fills its
     * fields first.
     */
    public static class RewardAdFactoryBuilder extends Builder {
        public RewardAdFactoryBuilder() {
        }

        @Override
        public BaseAdFactory build() {
            return new RewardAdFactory(this);
        }
    }
}
