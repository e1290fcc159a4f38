/*
 * Adapts the shared caching and bidding flow of BaseAdCache to reward-video ads. For each of three
 * ad networks, the bidding hooks cast the cached ad object to that network's reward-video class,
 * read its eCPM as a string, and send a win or loss notice using prices supplied by the caller.
 * One shared instance is reached through getInstance. createAdFactory copies the cache's current
 * listeners, position id and reward and verify flags into a RewardAdFactory, so those fields must
 * be set before a factory is made.
 */
package com.od.ads;

import com.kc.openset.OnVerifyResultListener;
import com.kc.openset.ad.BaseAdCache;
import com.kc.openset.ad.BaseAdFactory;
import com.kc.openset.ad.CacheData;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.od.api.AdApi;
import com.od.log.Logger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

public class RewardAdCache extends BaseAdCache {
   /**
    * Read and written by getInstance; volatile so a thread that sees a non-null reference also
    * sees a fully built object under double-checked locking.
    */
   public static volatile RewardAdCache instance;

   public RewardAdCache() {
   }

   @Override
   public boolean isRemoveTencentSdk() {
      // SplashAdCache returns the same false/true pair for these two flags, so both caches answer
      // the base class alike.
      return false;
   }

   @Override
   public boolean isRemoveGroMoreSdk() {
      return true;
   }

   @Override
   public int getAdType() {
      // Type code handed to the base class; it differs from the 0 returned by SplashAdCache.
      return 4;
   }

   @Override
   public String getKSEcpm(Object item) {
      // The cast throws ClassCastException if the item is not a KsRewardVideoAd; a numeric eCPM of
      // 1500 comes back as "1500".
      return String.valueOf(((KsRewardVideoAd)item).getECPM());
   }

   @Override
   public void biddingKSSuccess(CacheData cacheData, int lowerPrice) {
      KsRewardVideoAd ksRewardVideoAd = (KsRewardVideoAd)cacheData.getAd();
      // The winner's bid eCPM is set to lowerPrice, the price passed in, not to the ad's own
      // cached price.
      ksRewardVideoAd.setBidEcpm(lowerPrice);
      Logger.e("ssAd-RewardCacheManager", "快手竞价成功 = " + lowerPrice);
   }

   @Override
   public void biddingKSFail(Object obj, int lowerPrice) {
      KsRewardVideoAd videoAd = (KsRewardVideoAd)obj;
      AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
      // The loss report carries lowerPrice as the winning eCPM inside the reason object.
      adExposureFailedReason.winEcpm = lowerPrice;
      videoAd.reportAdExposureFailed(2, adExposureFailedReason);
      Logger.e("ssAd-RewardCacheManager", "快手激励广告竞价失败 " + lowerPrice);
   }

   @Override
   public String getGDTEcpm(Object item) {
      return String.valueOf(((RewardVideoAD)item).getECPM());
   }

   @Override
   public void biddingGDTSuccess(CacheData cacheData, int lowerPrice) {
      RewardVideoAD rewardVideoAD = (RewardVideoAD)cacheData.getAd();
      Map<String, Object> gdtWinMap = new HashMap<>();
      // Sends both prices: with a cached price of 2000 and lowerPrice 1800, expectCostPrice is
      // 2000 and highestLossPrice is 1800.
      gdtWinMap.put("expectCostPrice", cacheData.getPrice());
      gdtWinMap.put("highestLossPrice", lowerPrice);
      rewardVideoAD.sendWinNotification(gdtWinMap);
      Logger.e("ssAd-RewardCacheManager", "广点通竞价成功 = " + gdtWinMap);
   }

   @Override
   public void biddingGDTFail(Object item, int winecpm, String adnId) {
      Map<String, Object> gdtLossMap = new HashMap<>();
      RewardVideoAD rewardVideoAD = (RewardVideoAD)item;
      gdtLossMap.put("winPrice", winecpm);
      gdtLossMap.put("lossReason", 1);
      // adnId is turned into the form this SDK expects by AdApi.toGdtAdnId before it is sent.
      gdtLossMap.put("adnId", AdApi.toGdtAdnId(adnId));
      rewardVideoAD.sendLossNotification(gdtLossMap);
      Logger.e("ssAd-RewardCacheManager", "广点通激励广告竞价失败 " + gdtLossMap);
   }

   @Override
   public String getSigMobEcpm(Object item) {
      // This SDK already returns the eCPM as a String, so no conversion is done here.
      return ((WindRewardVideoAd)item).getEcpm();
   }

   @Override
   public void biddingSigMobSuccess(CacheData cacheData, int lowerPrice) {
      WindRewardVideoAd windRewardVideoAd = (WindRewardVideoAd)cacheData.getAd();
      Map<String, Object> buildInfo = new HashMap<>();
      // Same win shape as the path above, but with the key names of WindRewardVideoAd and a fixed
      // CNY currency.
      buildInfo.put("AUCTION_PRICE", cacheData.getPrice());
      buildInfo.put("HIGHEST_LOSS_PRICE", lowerPrice);
      buildInfo.put("CURRENCY", "CNY");
      windRewardVideoAd.sendWinNotificationWithInfo(buildInfo);
      Logger.e("ssAd-RewardCacheManager", "sigmob竞价成功 = " + buildInfo);
   }

   @Override
   public void biddingSigMobFail(Object item, int winecpm, String adnId) {
      Map<String, Object> buildInfo = new HashMap<>();
      WindRewardVideoAd windRewardVideoAd = (WindRewardVideoAd)item;
      // AUCTION_PRICE on a loss holds the winning price winecpm, not this ad's price.
      buildInfo.put("AUCTION_PRICE", winecpm);
      buildInfo.put("CURRENCY", "CNY");
      // The loss reason sent here is always the low-price code, whatever the actual cause.
      buildInfo.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
      buildInfo.put("ADN_ID", AdApi.toSigMobAdnId(adnId));
      windRewardVideoAd.sendLossNotificationWithInfo(buildInfo);
      Logger.e("ssAd-RewardCacheManager", "SigMob激励广告竞价失败 " + buildInfo);
   }

   @Override
   public void verify(String adDataId, OnVerifyResultListener onVerifyResultListener) {
      // Calls straight through to the base class; the override adds no behaviour.
      super.verify(adDataId, onVerifyResultListener);
   }

   public static RewardAdCache getInstance() {
      // The outer check skips locking once the instance exists; the inner check stops two racing
      // threads from both constructing one.
      if (instance == null) {
         synchronized(RewardAdCache.class) {
            if (instance == null) {
               instance = new RewardAdCache();
            }
         }
      }

      return instance;
   }

   @Override
   public BaseAdFactory createAdFactory() {
      // The cache fields are read at call time, so they must already hold the intended values;
      // build() is the only way to reach RewardAdFactory's private constructor.
      BaseAdFactory.Builder builder = new RewardAdFactory.RewardAdFactoryBuilder();
      builder.serviceReward = mIsServiceReward;
      builder.adLoadListener = adLoadListener;
      builder.listener = osetBaseListener;
      builder.posId = mPosId;
      builder.verify = mIsVerify;
      return builder.build();
   }
}
