/*
 * Loads a splash ad through the imported splash SDK and places its view into the given container.
 * prepare() obtains the SDK's ad manager by a reflective static call under channelPackage, creates
 * adNative and builds adSlot sized from the screen and container. load() requires both and passes
 * adSlot with splashListener to loadSplashAd. The listener records load errors and timeouts on
 * adModel; for a loaded ad it attaches click, show, skip and time-over handlers, marks the model
 * LOADED and adds the view only if adConfigHolder.tryShow() allows it.
 */
package com.ads.sdk.channel.moduleAd2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdSizeUtil;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;

public class SplashAdChannel extends AdBase<SplashAdChannel> {
  /**
   * Built by prepare(); load() checks it together with adNative.
   */
  private AdSlot adSlot;
  private Context context;
  private Activity activity;
  private String slotId = "";
  private SplashCallback callback;
  private TTAdNative adNative;
  private AdModel adModel;
  private String channelPackage = "";
  private ViewGroup container;

  private SplashAdChannel() {}

  public SplashAdChannel(
      Activity act,
      String channelPackage,
      ViewGroup container,
      String slotId,
      AdModel adModel,
      SplashCallback callback) {
    this.channelPackage = channelPackage;
    this.activity = act;
    this.container = container;
    this.slotId = slotId;
    this.adModel = adModel;
    this.callback = callback;
  }

  @Override
  public SplashAdChannel self() {
    return this;
  }

  @Override
  public SplashAdChannel load() {
    // An empty or null id fails immediately, without contacting the SDK and without adding a
    // status event.
    if (TextUtils.isEmpty(adModel.getAdId())) {
      adModel.setStatus(AdStatus.LOAD_ERROR);
      adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "adId empty error"));
      AdLog.error(new AdError2(500069777, adModel.getTag() + " adId empty error"));
    } else if (adNative != null && adSlot != null) {
      // onRequest is reported before the asynchronous load starts; the outcome arrives later
      // through splashListener.
      if (callback != null) {
        callback.onRequest(adModel);
      }
      adNative.loadSplashAd(adSlot, splashListener); // 穿山甲
    } else {
      // Reached when prepare() was not called or any step of it failed.
      adModel.setStatus(AdStatus.LOAD_ERROR);
      adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500049777, "ad api object null"));
      AdLog.error(new AdError2(500049777, adModel.getTag() + " ad api object null"));
    }
    return this;
  }

  @Override
  public SplashAdChannel prepare() {
    // Runs only while adNative is null; once it is set, later prepare() calls skip this whole
    // block, including building adSlot.
    if (adNative == null) {
      try {
        // getAdManager is static, so invoke gets a null receiver; the result is cast to
        // TTAdManager to create the native loader for this activity.
        Object obj =
            findMethod(String.format("%s.%s", channelPackage, "TTAdSdk"), "getAdManager").invoke(null);
        adNative = ((TTAdManager) obj).createAdNative(activity);
        float expressWidth = AdSizeUtil.getScreenWidthDp(activity);
        int imageWidth = AdSizeUtil.getScreenWidth(activity);
        int screenHeight = AdSizeUtil.getScreenHeight(activity);
        float expressHeight = AdSizeUtil.pxToDp(activity, screenHeight);
        // getHeight() is in pixels and is 0 before the container has been laid out. Example: a
        // container at 0 or 400 px keeps the full screen height in dp, while one 1200 px tall
        // replaces it with its own height converted to dp.
        int containerHeight = container.getHeight();
        // prefer the container's height once it is tall enough
        if (containerHeight > 500) {
          expressHeight = AdSizeUtil.pxToDp(activity, containerHeight);
        }
        // Converted back to pixels so the image size and the express size describe the same
        // height.
        int imageHeight = AdSizeUtil.dpToPx(activity, expressHeight);
        // The builder class is instantiated reflectively under channelPackage and then used
        // through its typed methods.
        adSlot =
            ((AdSlot.Builder)
                    findConstructor(String.format("%s.%s", channelPackage, "AdSlot$Builder")).newInstance())
                .setCodeId(adModel.getAdId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();
      } catch (NoSuchMethodException e) {
        // Each failure sets LOAD_ERROR and error info without a status event; if adSlot was not
        // built, load() later reports the null-object error.
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "No channel package at present " + e.getMessage()));
        AdLog.error(new AdError2(500059777, adModel.getTag() + " No channel package at present " + e.getMessage()));
      } catch (ClassNotFoundException e1) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "Channel interface error " + e1.getMessage()));
        AdLog.error(new AdError2(500059777, adModel.getTag() + " Channel interface error " + e1.getMessage()));
      } catch (IllegalAccessException
          | InvocationTargetException
          | InstantiationException e2) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "unknown error " + e2.getMessage()));
        AdLog.error(new AdError2(500059777, adModel.getTag() + " unknown error " + e2.getMessage()));
      }
    }
    return this;
  }

  private final TTAdNative.SplashAdListener splashListener =
      new TTAdNative.SplashAdListener() {

        // The SDK's own code and message go into the error info, while the log entry uses a fixed
        // code.
        @Override
        public void onError(int code, String msg) {
          adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
          adModel.setStatus(AdStatus.LOAD_ERROR);
          adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", code, msg));
          AdLog.error(
              new AdError2(
                  500069777,
                  adModel.getTag() + String.format(" onError: on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
          // A null ad is ignored: no status change and no callback.
          if (ad != null) {
            ad.setSplashInteractionListener(
                new TTSplashAd.AdInteractionListener() {

                  @Override
                  public void onAdClicked(View view, int type) {
                    AdLog.debug("[" + adModel.getTag() + "] onAdClicked");
                    if (callback != null) {
                      callback.onClick(adModel);
                    }
                  }

                  // Event 2 is recorded before onShow is reported.
                  @Override
                  public void onAdShow(View view, int type) {
                    adModel.getStatusEvents().add(new StatusEvent(2, System.currentTimeMillis()));
                    AdLog.debug("[" + adModel.getTag() + "] onAdShow");
                    if (callback != null) {
                      callback.onShow(adModel);
                    }
                  }

                  @Override
                  public void onAdSkip() {
                    AdLog.debug("[" + adModel.getTag() + "] onAdSkip");
                    if (callback != null) {
                      callback.onClose(adModel);
                    }
                  }

                  @Override
                  public void onAdTimeOver() {
                    AdLog.debug("[" + adModel.getTag() + "] onAdTimeOver");
                    if (callback != null) {
                      callback.onClose(adModel);
                    }
                  }
                });

            // Status becomes LOADED whether or not the ad is shown below.
            adModel.setStatus(AdStatus.LOADED);
            adModel.getStatusEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // When tryShow() returns false the splash view is not added and onLoaded is not
            // called, so the callback hears nothing further for this load.
            if (adConfigHolder.tryShow()) {
              container.addView(ad.getSplashView());
              if (callback != null) {
                callback.onLoaded(adModel);
              }
            }
          }
        }

        @Override
        public void onTimeout() {
          AdLog.error("[" + adModel.getTag() + "] onTimeout");
          adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
          adModel.setStatus(AdStatus.LOAD_ERROR);
          adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500109777, "sdk ad timeout"));
          AdLog.error(
              new AdError2(
                  500109777,
                  adModel.getTag() + String.format(" onTimeout: on ad error, %d, %s", 500109777, "sdk ad timeout")));
        }
      };
}
