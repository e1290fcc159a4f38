/*
 * Adapts BaseAdCache to splash ads, with bidding hooks like the reward cache's but cast to each
 * network's splash class. It also keeps a weak reference to the view container that splash ads
 * use. setContainer records the container, and setOtherInfo copies it onto each SortBean as long
 * as the view has not been collected, and SplashAdFactory then reads it back from the SortBean.
 * isCache answers true, and getInstance gives one shared instance. createAdFactory passes only the
 * listeners and position id to a SplashAdFactory.
 */
package com.od.ads;

import android.view.ViewGroup;

import com.kc.openset.OnVerifyResultListener;
import com.kc.openset.ad.BaseAdCache;
import com.kc.openset.ad.BaseAdFactory;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.od.api.AdApi;
import com.od.log.Logger;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.WindAdBiddingLossReason;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SplashAdCache extends BaseAdCache {
    /**
     * Read and written by getInstance; volatile so the double-checked locking publishes a fully
     * built object.
     */
    public static volatile SplashAdCache instance;

    /**
     * Weak, so this long-lived shared cache does not keep a closed screen's views reachable; null
     * until setContainer is called.
     */
    public WeakReference<ViewGroup> containerRef;

    @Override
    public boolean isCache() {
        // Answers true here, while RewardAdCache leaves this to the base class.
        return true;
    }

    public SplashAdCache() {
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
        // Type code 0, where RewardAdCache returns 4.
        return 0;
    }

    @Override
    public String getKSEcpm(Object item) {
        // The cast throws ClassCastException for anything but a KsSplashScreenAd; the numeric eCPM
        // is returned as a string.
        return String.valueOf(((KsSplashScreenAd) item).getECPM());
    }

    @Override
    public void biddingKSSuccess(CacheData cacheData, int lowerPrice) {
        KsSplashScreenAd ksSplashScreenAd = (KsSplashScreenAd) cacheData.getAd();
        // The winner's bid eCPM is set to lowerPrice, not to its own cached price.
        ksSplashScreenAd.setBidEcpm(lowerPrice);
        Logger.e("ssAd-SplashLoadManager", "快手竞价成功 = " + lowerPrice);
    }

    @Override
    public void biddingKSFail(Object obj, int lowerPrice) {
        KsSplashScreenAd ksSplashScreenAd = (KsSplashScreenAd) obj;
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        // The loss report carries lowerPrice as the winning eCPM.
        adExposureFailedReason.winEcpm = lowerPrice;
        ksSplashScreenAd.reportAdExposureFailed(2, adExposureFailedReason);
        Logger.e("ssAd-SplashLoadManager", "快手开屏广告竞价失败 " + lowerPrice);
    }

    @Override
    public String getGDTEcpm(Object item) {
        return String.valueOf(((SplashAD) item).getECPM());
    }

    @Override
    public void biddingGDTSuccess(CacheData cacheData, int lowerPrice) {
        SplashAD splashAD = (SplashAD) cacheData.getAd();
        Map<String, Object> gdtWinMap = new HashMap<>();
        // The win notice sends this ad's cached price as expectCostPrice and lowerPrice as
        // highestLossPrice.
        gdtWinMap.put("expectCostPrice", cacheData.getPrice());
        gdtWinMap.put("highestLossPrice", lowerPrice);
        splashAD.sendWinNotification(gdtWinMap);
        Logger.e("ssAd-SplashLoadManager", "广点通竞价成功 = " + gdtWinMap);
    }

    @Override
    public void biddingGDTFail(Object item, int winecpm, String adnId) {
        Map<String, Object> gdtLossMap = new HashMap<>();
        SplashAD splashAD = (SplashAD) item;
        gdtLossMap.put("winPrice", winecpm);
        gdtLossMap.put("lossReason", 1);
        // adnId is converted by AdApi.toGdtAdnId before it is sent.
        gdtLossMap.put("adnId", AdApi.toGdtAdnId(adnId));
        splashAD.sendLossNotification(gdtLossMap);
        Logger.e("ssAd-SplashLoadManager", "广点通开屏广告竞价失败 " + gdtLossMap);
    }

    @Override
    public String getSigMobEcpm(Object item) {
        // The SigMob splash ad already gives its eCPM as a String.
        return ((WindSplashAD) item).getEcpm();
    }

    @Override
    public void biddingSigMobSuccess(CacheData cacheData, int lowerPrice) {
        WindSplashAD splashAD = (WindSplashAD) cacheData.getAd();
        Map<String, Object> buildInfo = new HashMap<>();
        // The win notice uses the cached price as AUCTION_PRICE and lowerPrice as
        // HIGHEST_LOSS_PRICE, in CNY.
        buildInfo.put("AUCTION_PRICE", cacheData.getPrice());
        buildInfo.put("HIGHEST_LOSS_PRICE", lowerPrice);
        buildInfo.put("CURRENCY", "CNY");
        splashAD.sendWinNotificationWithInfo(buildInfo);
        Logger.e("ssAd-SplashLoadManager", "sigmob竞价成功 = " + buildInfo);
    }

    @Override
    public void biddingSigMobFail(Object item, int winecpm, String adnId) {
        Map<String, Object> buildInfo = new HashMap<>();
        WindSplashAD splashAD = (WindSplashAD) item;
        buildInfo.put("AUCTION_PRICE", winecpm);
        buildInfo.put("CURRENCY", "CNY");
        // The loss reason sent here is always the low-price code, and AUCTION_PRICE holds the
        // winning price.
        buildInfo.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
        buildInfo.put("ADN_ID", AdApi.toSigMobAdnId(adnId));
        splashAD.sendLossNotificationWithInfo(buildInfo);
        Logger.e("ssAd-SplashLoadManager", "SigMob开屏广告竞价失败 " + buildInfo);
    }

    @Override
    public BaseAdCache setContainer(ViewGroup container) {
        // The weak reference is stored before the base class receives the container; returning
        // this lets calls be chained.
        containerRef = new WeakReference<>(container);
        super.setContainer(container);
        return this;
    }

    @Override
    public void setOtherInfo(SortBean sortBean) {
        // Does nothing when no container was set or the view has been collected, so the SortBean's
        // container stays as it was.
        if (containerRef != null && containerRef.get() != null) {
            sortBean.setContainer(containerRef.get());
        }
    }

    @Override
    public void verify(String adDataId, OnVerifyResultListener onVerifyResultListener) {
        // Calls straight through to the base class.
        super.verify(adDataId, onVerifyResultListener);
    }

    public static SplashAdCache getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops a second
        // construction by a racing thread.
        if (instance == null) {
            synchronized (SplashAdCache.class) {
                if (instance == null) {
                    instance = new SplashAdCache();
                }
            }
        }
        return instance;
    }

    @Override
    public BaseAdFactory createAdFactory() {
        // Unlike RewardAdCache, the reward and verify flags are not copied, and the factory comes
        // from the public constructor instead of builder.build(), which gives the same type.
        BaseAdFactory.Builder builder = new SplashAdFactory.SplashAdFactoryBuilder();
        builder.adLoadListener = adLoadListener;
        builder.listener = osetBaseListener;
        builder.posId = mPosId;
        return new SplashAdFactory(builder);
    }
}
