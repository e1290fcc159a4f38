/*
 * Routes one ad slot to an ad network: createAd reads the SortBean's agency string, checks that
 * the key is present and that network's init flag in AdConfig2 is set, and then calls the matching
 * load method. Any rejected entry is reported through loadFail, which hands the failure to the
 * final adLoadListener on the main thread. The public adapter fields hold one reference per
 * network. markTimeOut flags each live adapter as timed out before dropping it, while
 * removeListener only drops the references and the caller listener. Subclasses set configuration
 * through Builder fields, which the constructor copies once; the update methods can change
 * everything except adLoadListener afterwards.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kc.openset.OSETBaseListener;
import com.selnezo.adapter.BaiduSdk;
import com.selnezo.adapter.ChuanshanjiaSdk;
import com.selnezo.adapter.FpAdapter;
import com.selnezo.adapter.GroMoreSdk;
import com.selnezo.adapter.KsAdLoader;
import com.selnezo.adapter.SigMobSdk;
import com.selnezo.adapter.SplashAdapter;
import com.selnezo.adapter.TencentAdLoader;
import com.od.ads.AdFactory;
import com.od.util.LogHelper;
import com.od.util.AdConfig2;
import com.od.log.Logger;

/**
 * 广告工厂基类
 *
 */
public abstract class BaseAdFactory implements AdFactory {
    public static final String TAG = "BaseAdFactory";

    /**
     * One adapter reference per network; markTimeOut and removeListener null every one of them, so
     * code using them must tolerate null.
     */
    public BaiduSdk bdsdk;//百度
    public ChuanshanjiaSdk ttsdk;//穿山甲
    public KsAdLoader kssdk;//快手
    public GroMoreSdk groMoreSDK;//GroMore
    public TencentAdLoader tencent;//腾讯
    public SigMobSdk sigMob;//SigMob
    public FpAdapter fpsdk;
    public SplashAdapter adScopeSDK;//AdScope


    public String mPosId;
    public OSETBaseListener osetBaseListener;
    /**
     * Final, so it is the one sink for loadFail across the factory's life, unlike
     * osetBaseListener, which updateOSetVideoListener and removeListener can replace or clear.
     */
    public final AdLoadCacheListener adLoadListener;
    public boolean mIsServiceReward;
    public boolean mIsVerify;

    /**
     * Copies the builder's fields once; later changes to the Builder object do not reach this
     * factory.
     */
    public BaseAdFactory(Builder builder) {
        mPosId = builder.posId;
        osetBaseListener = builder.listener;
        adLoadListener = builder.adLoadListener;
        mIsServiceReward = builder.serviceReward;
        mIsVerify = builder.verify;
    }


    /**
     * Every case except "fp" needs a non-empty key and that network's AdConfig2 init flag;
     * otherwise the entry fails with its own key and request id instead of loading.
     */
    public void createAd(SortBean info, Activity activity, Context context) {
        if (info == null) {
            // With no bean there is neither key nor request id, so the slot id stands in as key
            // and the request id is empty.
            loadFail(mPosId, "");
            return;
        }
        String advertisingAgency = info.getAdvertisingAgency();
        String key = info.getKey();
        Logger.d(TAG, LogHelper.builder("").append(mPosId).append(" advertisingAgency=")
                .append(advertisingAgency).toString());
        switch (advertisingAgency) {
            case "guangdiantong":
                if (!TextUtils.isEmpty(key) && AdConfig2.isGuangDianTongInit) {
                    loadTencent(info, activity, context);
                } else {
                    loadFail(key, info.getRequestId());
                }
                break;
            case "kuaishou":
                if (!TextUtils.isEmpty(key) && AdConfig2.isKuaiShouInit) {
                    loadKs(info, activity, context);
                } else {
                    loadFail(key, info.getRequestId());
                }
                break;
            case "chuanshanjia":
                if (!TextUtils.isEmpty(key) && AdConfig2.isChuanShanJiaInit) {
                    loadTt(info, activity, context);
                } else {
                    loadFail(key, info.getRequestId());
                }
                break;
            case "baidu":
                if (!TextUtils.isEmpty(key) && AdConfig2.isBaiduInit) {
                    loadBaidu(info, activity, context);
                } else {
                    loadFail(key, info.getRequestId());
                }
                break;
            case "gromore":
                if (!TextUtils.isEmpty(key) && AdConfig2.isGroMoreInit) {
                    loadGroMore(info, activity, context);
                } else {
                    loadFail(key, info.getRequestId());
                }
                break;
            case "sigmob":
                if (!TextUtils.isEmpty(key) && AdConfig2.isSigMobInit) {
                    loadSigMob(info, activity, context);
                } else {
                    loadFail(key, info.getRequestId());
                }
                break;
            // "fp" skips both the key check and any init flag, so it always reaches loadFp.
            case "fp":
                loadFp(info, activity, context);
                break;
            case "adscope":
                if (!TextUtils.isEmpty(key) && AdConfig2.isAdScopeInit) {
                    loadAdScope(info, activity, context);
                } else {
                    loadFail(key, info.getRequestId());
                }
                break;
            // Agency names not listed above, including the empty string, end as a failure.
            default:
                loadFail(key, info.getRequestId());
                break;
        }
    }


    public AdLoadCacheListener getAdLoadListener() {
        return adLoadListener;
    }

    public OSETBaseListener getOSetBaseListener() {
        return osetBaseListener;
    }


    public boolean isServiceReward() {
        return mIsServiceReward;
    }

    public boolean isVerify() {
        return mIsVerify;
    }

    public String getPosId() {
        return mPosId;
    }


    @Override
    public void updateServiceReward(boolean isServiceReward) {
        mIsServiceReward = isServiceReward;
    }

    @Override
    public void updateVerify(boolean isVerify) {
        mIsVerify = isVerify;
    }

    @Override
    public void updatePosId(String posId) {
        mPosId = posId;
    }

    @Override
    public void updateOSetVideoListener(OSETBaseListener listener) {
        osetBaseListener = listener;
    }


    /**
     * 标记超时
     */
    public void markTimeOut() {
        // The flag is written on the adapter object before the field is cleared, so that instance
        // keeps the timed-out mark after the factory lets go of it, and a second call finds
        // nothing left to mark.
        if (groMoreSDK != null) {
            groMoreSDK.isTimeOut = true;
            groMoreSDK = null;
        }
        if (bdsdk != null) {
            bdsdk.timedOut = true;
            bdsdk = null;
        }
        if (kssdk != null) {
            kssdk.timedOut = true;
            kssdk = null;
        }
        if (ttsdk != null) {
            ttsdk.timedOut = true;
            ttsdk = null;
        }
        if (tencent != null) {
            tencent.timedOut = true;
            tencent = null;
        }
        if (sigMob != null) {
            sigMob.timedOut = true;
            sigMob = null;
        }
        if (fpsdk != null) {
            fpsdk.adTimeout = true;
            fpsdk = null;
        }
        if (adScopeSDK != null) {
            adScopeSDK.timedOut = true;
            adScopeSDK = null;
        }
    }


    /**
     * The callback is posted rather than called directly, so onFail always runs on the main looper
     * and only after the current call returns, even when the caller is already on the main thread.
     * Note the listener receives requestId first and key second.
     */
    public void loadFail(String key, String requestId) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                adLoadListener.onFail(requestId, key);
            }
        });
    }

    /**
     * 释放listener与各广告SDK的引用
     */
    public void removeListener(){
        // Unlike markTimeOut, no adapter is flagged here, and adLoadListener stays set because it
        // is final.
        osetBaseListener = null;
        groMoreSDK = null;
        bdsdk = null;
        kssdk = null;
        ttsdk = null;
        tencent = null;
        sigMob = null;
        fpsdk = null;
        adScopeSDK = null;
    }

    /**
     * Concrete builders fill these public fields and return a factory from build(); the factory
     * constructor copies them.
     */
    public static abstract class Builder {
        public String posId;

        public OSETBaseListener listener;
        public AdLoadCacheListener adLoadListener;

        public boolean serviceReward;
        public boolean verify;

        public abstract BaseAdFactory build();
    }
}
