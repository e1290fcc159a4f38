/*
 * Drives one interstitial placement through the channel SDK's WindInterstitialAd. init()
 * reflectively builds a request from the model's ad id and wraps it in an ad object. load()
 * attaches interstitialListener, reports onAdRequest and calls loadAd(). The listener then writes
 * status, events and ErrorInfo onto adModel and forwards show, click and close to adCallback. A
 * successful load shows the ad at once only when bidder.shouldShow() is true. init() must come
 * before load(), or load() records an "ad api object null" error.
 */
package com.ads.sdk.channel.s4.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class SigmobInterstitialAd extends AdBase<SigmobInterstitialAd> {

  private String packagePrefix = "";
  private Activity activity;
  private String placementId = "";
  private AdModel adModel;
  private FullScreenCallback adCallback;
  private WindInterstitialAd windInterstitialAd;

  /**
   * Every callback ignores its String argument and works only on the shared adModel and
   * adCallback.
   */
  private final WindInterstitialAdListener interstitialListener = new WindInterstitialAdListener() {
    @Override
    public void onInterstitialAdClicked(final String s) {
      AdLog.debug("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAdClicked");
      if (adCallback != null) {
        adCallback.onAdClick(adModel);
      }
    }

    @Override
    public void onInterstitialAdClosed(final String s) {
      AdLog.debug("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAdClosed");
      if (adCallback != null) {
        adCallback.onAdClose(adModel);
      }
    }

    @Override
    public void onInterstitialAdLoadError(final WindAdError windAdError, final String s) {
      // The status becomes LOAD_ERROR with event 5; ErrorInfo carries the SDK's error code, while
      // the log uses the fixed 500069777.
      adModel.setStatus(AdStatus.LOAD_ERROR);
      adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
      adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", windAdError.getErrorCode(),
          String.format("onInterstitialAdLoadError: on ad error, %d, %s",
              windAdError.getErrorCode(), windAdError.getMessage())));
      AdLog.error(new AdError2(500069777, adModel.getTag()
          + String.format(" onInterstitialAdLoadError: on ad error, %d, %s",
          windAdError.getErrorCode(), windAdError.getMessage())));
    }

    @Override
    public void onInterstitialAdLoadSuccess(final String s) {
      AdLog.debug("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAdLoadSuccess");
      // Status and event 7 are set before the optional show, so they hold either way; when
      // shouldShow() is false the loaded ad stays in windInterstitialAd unshown.
      adModel.setStatus(AdStatus.LOADED);
      adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
      if (bidder.shouldShow()) {
        windInterstitialAd.show(null);
      }
    }

    @Override
    public void onInterstitialAdPlayEnd(final String s) {
      AdLog.debug("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAdPlayEnd");
    }

    @Override
    public void onInterstitialAdPlayError(final WindAdError windAdError, final String s) {
      // A playback failure after a successful load overwrites LOADED with LOAD_ERROR, and
      // adCallback is not told.
      adModel.setStatus(AdStatus.LOAD_ERROR);
      adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
      adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", windAdError.getErrorCode(),
          String.format("onInterstitialAdPlayError: on ad error, %d, %s",
              windAdError.getErrorCode(), windAdError.getMessage())));
      AdLog.error(new AdError2(500069777, adModel.getTag()
          + String.format(" onInterstitialAdPlayError: on ad error, %d, %s",
          windAdError.getErrorCode(), windAdError.getMessage())));
    }

    @Override
    public void onInterstitialAdPlayStart(final String s) {
      AdLog.debug("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAdPlayStart");
      // The show event is appended before onAdShow, so the callback already sees it in adModel.
      adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
      if (adCallback != null) {
        adCallback.onAdShow(adModel);
      }
    }

    @Override
    public void onInterstitialAdPreLoadFail(final String s) {
      AdLog.debug("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAdPreLoadFail");
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(final String s) {
      AdLog.debug("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAdPreLoadSuccess");
    }
  };

  /**
   * Being private, this constructor can't be called from outside the class, so callers must use
   * the public one.
   */
  private SigmobInterstitialAd() {
  }

  public SigmobInterstitialAd(Activity mContext, String prefix, String placementId, AdModel model, FullScreenCallback adCallback) {
    activity = mContext;
    packagePrefix = prefix;
    this.placementId = placementId;
    adModel = model;
    this.adCallback = adCallback;
  }

  @Override
  public SigmobInterstitialAd self() {
    return this;
  }

  @Override
  public SigmobInterstitialAd init() {
    // Built once; later init() calls keep the existing object.
    if (windInterstitialAd == null) {
      try {
        // The SDK classes are looked up under the configured package prefix
        Constructor<?> requestConstructor = findConstructor(String.format("%s.%s", packagePrefix, "interstitial.WindInterstitialAdRequest"),
            String.class, String.class, Map.class);
        // The arguments match the (String, String, Map) constructor found above: the ad id, then
        // null for the other two.
        Object request = requestConstructor.newInstance(adModel.getAdId(), null, null);

        Constructor<?> constructor = findConstructor(String.format("%s.%s", packagePrefix, "interstitial.WindInterstitialAd"),
            request.getClass());
        windInterstitialAd = (WindInterstitialAd) constructor.newInstance(request);
      } catch (NoSuchMethodException e) {
        // These failures are stored on adModel but not logged. windInterstitialAd stays null, so a
        // later load() takes its null-object branch.
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "Channel interface error " + e.getMessage()));
      } catch (ClassNotFoundException e) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "No channel package at present " + e.getMessage()));
      } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "unknown error " + e.getMessage()));
      }
    }

    return this;
  }

  @Override
  public SigmobInterstitialAd load() {
    // An empty or null adId fails at once without touching the SDK.
    if (TextUtils.isEmpty(adModel.getAdId())) {
      adModel.setStatus(AdStatus.LOAD_ERROR);
      adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500069777, "adId empty error"));
      AdLog.error(new AdError2(500069777, adModel.getTag() + " adId empty error"));
    } else {
      if (windInterstitialAd != null) {
        try {
          // The listener is attached before loadAd so the load result reaches it; each load() call
          // reassigns the same instance.
          windInterstitialAd.setWindInterstitialAdListener(interstitialListener);
          if (adCallback != null) {
            adCallback.onAdRequest(adModel);
          }
          windInterstitialAd.loadAd();
        } catch (Exception e) {
          adModel.setStatus(AdStatus.LOAD_ERROR);
          adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500059777, "Channel interface error " + e.getMessage()));
          AdLog.error(new AdError2(500059777, adModel.getTag() + " Channel interface error " + e.getMessage()));
        }
      } else {
        // Reached when init() was never called or its reflective construction failed.
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "", 500049777, "ad api object null"));
        AdLog.error(new AdError2(500049777, adModel.getTag() + " ad api object null"));
      }
    }

    return this;
  }
}
