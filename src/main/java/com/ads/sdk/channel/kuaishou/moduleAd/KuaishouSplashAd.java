/*
 * Drives one splash placement through the channel SDK. init() gets the SDK's load manager by
 * reflection. load() builds a scene from the model's ad id and starts the request. splashListener
 * then handles the result. Each outcome is written onto the shared adModel as a status,
 * timestamped status events and, on failure, an ErrorInfo. adCallback, when set, is told of
 * request, load, show, click and close. init() must run before load(); if it failed, ksLoadManager
 * stays null and load() records an "ad api object null" error instead of requesting.
 */
package com.ads.sdk.channel.kuaishou.moduleAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KuaishouSplashAd extends AdBase<KuaishouSplashAd> {

  private String packagePrefix = "";
  private Activity activity;
  private ViewGroup container;
  private String placementId = "";
  private AdModel adModel;
  private SplashCallback adCallback;
  private KsLoadManager ksLoadManager;
  /**
   * One listener instance serves every load() call; its callbacks read the activity, container,
   * adModel and adCallback set by the public constructor.
   */
  private final KsLoadManager.SplashScreenAdListener splashListener
      = new KsLoadManager.SplashScreenAdListener() {
    @Override
    public void onError(int code, String msg) {
      // A request failure marks the model LOAD_ERROR and appends status event 5. ErrorInfo keeps
      // the SDK's own code and message, while the log entry uses the fixed code 500069777.
      adModel.setStatus(AdStatus.LOAD_ERROR);
      adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
      adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", code, msg));
      AdLog.error(new AdError2(500069777, adModel.getTag() + String.format(",[%s]on ad error, %d, %s",
          adModel.getTag() + "", code, msg)));
      adModel.setStatus(AdStatus.LOAD_ERROR);
    }

    @Override
    public void onRequestResult(int i) {
      AdLog.debug(adModel.getTag() + " onRequestResult:adNumber=" + i);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
      AdLog.info(adModel.getTag() + " onSplashScreenAdLoad");
      // A null or disabled ad stops here with no callback, event or status change, so adModel
      // keeps the status it had before the result arrived.
      if (ksSplashScreenAd == null || !ksSplashScreenAd.isAdEnable()) {
        return;
      }

      // The view and its interaction listener are created before the bidding branch, so they exist
      // even when the ad is not shown; both onAdShowEnd and onSkippedAd report onAdClose.
      View splashView = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
        @Override
        public void onAdClicked() {
          AdLog.debug(adModel.getTag() + " onAdClicked");
          if (adCallback != null) {
            adCallback.onAdClick(adModel);
          }
        }

        @Override
        public void onAdShowEnd() {
          AdLog.info("[" + adModel.getTag() + "] onAdShowEnd");
          if (adCallback != null) {
            adCallback.onAdClose(adModel);
          }
        }

        @Override
        public void onAdShowError(int code, String msg) {
          // A show failure is recorded like a load failure, with LOAD_ERROR, event 5 and the SDK's
          // code, but adCallback is not notified.
          adModel.setStatus(AdStatus.LOAD_ERROR);
          adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
          adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", code, msg));
          AdLog.error(new AdError2(500069777, adModel.getTag() + " onAdShowError: "
              + String.format("on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onAdShowStart() {
          // The event is appended before onAdShow, so a callback that reads adModel's events
          // already sees it.
          adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
          AdLog.debug("[" + adModel.getTag() + "] onAdShowStart");
          if (adCallback != null) {
            adCallback.onAdShow(adModel);
          }
        }

        @Override
        public void onDownloadTipsDialogCancel() {
          AdLog.debug("[" + adModel.getTag() + "] onDownloadTipsDialogCancel");
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
          AdLog.debug("[" + adModel.getTag() + "]onDownloadTipsDialogDismiss");
        }

        @Override
        public void onDownloadTipsDialogShow() {
          AdLog.debug("[" + adModel.getTag() + "] onDownloadTipsDialogShow");
        }

        @Override
        public void onSkippedAd() {
          AdLog.debug("[" + adModel.getTag() + "] onSkippedAd");
          if (adCallback != null) {
            adCallback.onAdClose(adModel);
          }
        }
      });

      // Either show the ad and report its price, or only pass the bid price on to the SDK
      if (bidder.shouldShow()) {
        // onAdLoaded fires before the view is added to container; price reporting happens only
        // when the model's bid type equals the inherited bidType.
        if (adCallback != null) {
          adCallback.onAdLoaded(adModel);
        }
        if (adModel.getBidType() == bidType) {
          // Example: if getECPM() returns 300, bidder stores 300 and the same 300 is sent back
          // through setBidEcpm with a second argument of 50.
          bidder.setEcpm(ksSplashScreenAd.getECPM());
          ksSplashScreenAd.setBidEcpm(ksSplashScreenAd.getECPM(), 50L);
        }

        container.addView(splashView);
      } else if (adModel.getBidType() == bidType) {
        // When not showing, the SDK gets the ECPM already held by bidder instead of its own;
        // nothing is added to the container and onAdLoaded is not called.
        ksSplashScreenAd.setBidEcpm(bidder.getEcpm(), 50L);
      }

      // Both branches reach this point, so an ad that is only priced and not shown still ends as
      // LOADED with event 7.
      adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
      adModel.setStatus(AdStatus.LOADED);
    }
  };

  /**
   * Being private, this constructor can't be called from outside the class, so callers must supply
   * every collaborator through the public one.
   */
  private KuaishouSplashAd() {
  }

  /**
   * Only stores its arguments; nothing is requested until init() and then load() are called.
   */
  public KuaishouSplashAd(Activity mContext, String prefix, ViewGroup container, String placementId, AdModel model, SplashCallback adCallback) {
    packagePrefix = prefix;
    activity = mContext;
    this.container = container;
    this.placementId = placementId;
    this.adModel = model;
    this.adCallback = adCallback;
  }

  @Override
  public KuaishouSplashAd self() {
    return this;
  }

  @Override
  public KuaishouSplashAd init() {
    // Repeated init() calls reuse the existing manager; only a null field triggers the reflective
    // lookup.
    if (ksLoadManager == null) {
      try {
        // The SDK classes are looked up under the configured package prefix
        Method method = findMethod(String.format("%s.%s", packagePrefix, "api.KsAdSDK"),
            "getLoadManager");
        // getLoadManager is invoked as a static method, hence the null receiver; with prefix
        // com.kwad.sdk the class looked up is com.kwad.sdk.api.KsAdSDK.
        ksLoadManager = (KsLoadManager) method.invoke(null);
      } catch (NoSuchMethodException e) {
        // Each failure leaves ksLoadManager null and marks the model LOAD_ERROR, and load() then
        // reports it through its null-manager branch.
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "No channel package at present " + e.getMessage()));
        AdLog.error(new AdError2(500059777, adModel.getTag() + " No channel package at present " + e.getMessage()));
      } catch (ClassNotFoundException e) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "Channel interface error " + e.getMessage()));
        AdLog.error(new AdError2(500059777, adModel.getTag() + " Channel interface error " + e.getMessage()));
      } catch (IllegalAccessException | InvocationTargetException e) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "unknown error " + e.getMessage()));
        AdLog.error(new AdError2(500059777, adModel.getTag() + " unknown error " + e.getMessage()));
      }
    }

    return this;
  }

  @Override
  public KuaishouSplashAd load() {
    // An empty or null adId fails at once without touching the SDK.
    if (TextUtils.isEmpty(adModel.getAdId())) {
      adModel.setStatus(AdStatus.LOAD_ERROR);
      adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "adId empty error"));
      AdLog.error(new AdError2(500069777, adModel.getTag() + " adId empty error"));
      adModel.setStatus(AdStatus.LOAD_ERROR);
    } else {
      if (ksLoadManager != null) {
        try {

          // The nested Builder is named with the $ binary form, which is how a nested class is
          // named when it is looked up by string.
          Constructor<?> builder = findConstructor(String.format("%s.%s", packagePrefix, "api.KsScene$Builder"), long.class);
          // adId must be decimal long text, so "1234" becomes 1234L. Other text makes Long.valueOf
          // throw NumberFormatException, which is not among the exceptions caught below.
          KsScene scene = ((KsScene.Builder) builder.newInstance(Long.valueOf(adModel.getAdId()))).build();
          if (adCallback != null) {
            // onAdRequest fires only after the scene is built, so a reflection failure above gives
            // no request callback.
            adCallback.onAdRequest(adModel);
          }
          ksLoadManager.loadSplashScreenAd(scene, splashListener);
        } catch (NoSuchMethodException e) {
          adModel.setStatus(AdStatus.LOAD_ERROR);
          adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "No channel package at present " + e.getMessage()));
          AdLog.error(new AdError2(500059777, adModel.getTag() + " No channel package at present " + e.getMessage()));
        } catch (ClassNotFoundException e) {
          adModel.setStatus(AdStatus.LOAD_ERROR);
          adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "Channel interface error " + e.getMessage()));
          AdLog.error(new AdError2(500059777, adModel.getTag() + " Channel interface error " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
          adModel.setStatus(AdStatus.LOAD_ERROR);
          adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "unknown error " + e.getMessage()));
          AdLog.error(new AdError2(500059777, adModel.getTag() + " unknown error " + e.getMessage()));
        } catch (InstantiationException e) {
          adModel.setStatus(AdStatus.LOAD_ERROR);
          adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "api init error " + e.getMessage()));
          AdLog.error(new AdError2(500059777, adModel.getTag() + " class init error " + e.getMessage()));
        }
      } else {
        // Reached when init() was never called or its reflective lookup failed.
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500049777, "ad api object null"));
        AdLog.error(new AdError2(500049777, adModel.getTag() + " ad api object null"));
      }
    }

    return this;
  }
}
