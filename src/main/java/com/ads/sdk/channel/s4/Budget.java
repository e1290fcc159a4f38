/*
 * Budget is a channel whose init and four ad-format entry points each hand their arguments
 * straight to AdChannel, adding no behavior of its own.
 */
package com.ads.sdk.channel.s4;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.ChannelCallback;

public class Budget extends AdChannel {

  @Override
  public Budget init(AdConfigHolder config, Activity mContext, String mAppId, AdModel model) {
    super.init(config, mContext, mAppId, model);
    return this;
  }

  @Override
  public void splashAd(AdConfigHolder bidder, Activity activity, ViewGroup viewGroup, String placementId, AdModel mAdInfo, ChannelCallback adCallback) {
    super.splashAd(bidder, activity, viewGroup, placementId, mAdInfo, adCallback);
  }

  @Override
  public void fullScreenAd(AdConfigHolder bidder, Activity activity, ViewGroup viewGroup, String placementId, AdModel mAdInfo, ChannelCallback adCallback) {
    super.fullScreenAd(bidder, activity, viewGroup, placementId, mAdInfo, adCallback);
  }

  @Override
  public void interstitialAd(AdConfigHolder bidder, Activity activity, ViewGroup viewGroup, String placementId, AdModel mAdInfo, ChannelCallback adCallback) {
    super.interstitialAd(bidder, activity, viewGroup, placementId, mAdInfo, adCallback);
  }

  @Override
  public void rewardAd(AdConfigHolder bidder, Activity activity, ViewGroup viewGroup, String placementId, AdModel mAdInfo, ChannelCallback adCallback) {
    super.rewardAd(bidder, activity, viewGroup, placementId, mAdInfo, adCallback);
  }
}
