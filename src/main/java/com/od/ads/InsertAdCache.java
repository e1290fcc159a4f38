/*
 * Interstitial specialization of BaseAdCache. It casts cached ads to each network's interstitial
 * class to read eCPM and send win or loss notices, and builds an InsertAdFactory that carries the
 * cache's listeners and position id. The shared instance uses double-checked locking on a volatile
 * field, while InsertAdLoader constructs its own separate cache.
 */
package com.od.ads;

import com.kc.openset.ad.BaseAdCache;
import com.kc.openset.ad.BaseAdFactory;
import com.kc.openset.ad.CacheData;
import com.kwad.sdk.api.KsInterstitialAd;
import com.od.api.AdApi;
import com.od.log.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * 插屏广告缓存，由getInstance()取得（初始化后的预加载用InsertAdLoader自己的一份）。SigMob没有插屏。
 */
public class InsertAdCache extends BaseAdCache {
    /**
     * The field is volatile, so a thread that sees a non-null instance also sees it fully
     * constructed.
     */
    public static volatile InsertAdCache instance;

    public static InsertAdCache getInstance() {
        if (instance == null) {
            synchronized (InsertAdCache.class) {
                if (instance == null) {
                    instance = new InsertAdCache();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isRemoveTencentSdk() {
        return false;
    }

    @Override
    public boolean isRemoveGroMoreSdk() {
        return true;
    }

    @Override
    public int getAdType() {
        // 2 matches BaseSdk.getInsertAdType.
        return 2;
    }

    @Override
    public String getKSEcpm(Object ad) {
        // Expects the cached object to be a KsInterstitialAd; any other type throws
        // ClassCastException.
        return String.valueOf(((KsInterstitialAd) ad).getECPM());
    }

    /**
     * Passes the cached price together with the next-lower price to the KsInterstitialAd, then
     * logs it.
     */
    @Override
    public void biddingKSSuccess(CacheData cacheData, int lowerPrice) {
        ((KsInterstitialAd) cacheData.getAd()).setBidEcpm(cacheData.getPrice(), lowerPrice);
        Logger.e("ssAd-InsertCacheManager", "快手竞价成功 = " + lowerPrice);
    }

    @Override
    public void biddingKSFail(Object ad, int lowerPrice) {
        Logger.e("ssAd-InsertCacheManager", "快手插屏广告竞价失败 " + lowerPrice);
    }

    @Override
    public String getGDTEcpm(Object ad) {
        return String.valueOf(((UnifiedInterstitialAD) ad).getECPM());
    }

    @Override
    public void biddingGDTSuccess(CacheData cacheData, int lowerPrice) {
        Logger.e("ssAd-InsertCacheManager", "广点通竞价成功 = " + lowerPrice);
    }

    /**
     * Sends a loss notice with the winning price and reason 1; the winner id comes from
     * AdApi.toGdtAdnId, which gives 1 when the winner is guangdiantong and 2 otherwise.
     */
    @Override
    public void biddingGDTFail(Object ad, int winPrice, String adnId) {
        ((UnifiedInterstitialAD) ad).sendLossNotification(winPrice, 1, String.valueOf(AdApi.toGdtAdnId(adnId)));
        Logger.e("ssAd-InsertCacheManager", "广点通插屏广告竞价失败 " + winPrice);
    }

    @Override
    public String getSigMobEcpm(Object ad) {
        // Returns a null eCPM, and the two SigMob bidding hooks below do nothing.
        return null;
    }

    @Override
    public void biddingSigMobSuccess(CacheData cacheData, int lowerPrice) {
    }

    @Override
    public void biddingSigMobFail(Object ad, int winPrice, String adnId) {
    }

    @Override
    public BaseAdFactory createAdFactory() {
        // The factory gets whatever listeners and position id the cache holds at this moment, so
        // setPosId must run before this to reach it.
        BaseAdFactory.Builder builder = new InsertAdFactory.InsertAdFactoryBuilder();
        builder.adLoadListener = adLoadListener;
        builder.listener = osetBaseListener;
        builder.posId = mPosId;
        return builder.build();
    }
}
