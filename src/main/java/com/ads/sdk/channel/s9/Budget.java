/*
 * Channel adapter whose init and four ad-type methods each forward their arguments unchanged to
 * BaseChannel, so its behaviour is whatever the base class does.
 */
package com.ads.sdk.channel.s9;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdListener;

public class Budget extends BaseChannel {
  @Override
  public Budget init(AdConfigHolder holder, Activity activity, String type, AdModel adModel) {
    super.init(holder, activity, type, adModel);
    return this;
  }

  @Override
  public void bannerAd(AdConfigHolder holder, Activity activity, ViewGroup container, String userId, AdModel adModel, AdListener listener) {
    super.bannerAd(holder, activity, container, userId, adModel, listener);
  }

  @Override
  public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String userId, AdModel adModel, AdListener listener) {
    super.interstitialAd(holder, activity, container, userId, adModel, listener);
  }

  @Override
  public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String userId, AdModel adModel, AdListener listener) {
    super.splashAd(holder, activity, container, userId, adModel, listener);
  }

  @Override
  public void feedAd(AdConfigHolder holder, Activity activity, ViewGroup container, String userId, AdModel adModel, AdListener listener) {
    super.feedAd(holder, activity, container, userId, adModel, listener);
  }
}
