/*
 * Loads a channel's content page entirely through reflection and relays its page and video events
 * to a ContentAdCallback. The constructor turns contentListener into proxy objects for the SDK's
 * PageListener and VideoListener interfaces. prepare() must then fetch the SDK load manager,
 * because load() only proceeds when ksLoadManager is set. load() builds a scene from the ad id,
 * loads the page, attaches both proxies and hands the page to the callback wrapped in contentPage.
 * Failures are never thrown: each is written to adModel's status and error info and logged.
 */
package com.ads.sdk.channel.kuaishou.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.ContentItem;
import com.ads.sdk.api.ContentPage;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.ads.sdk.channel.methodproxy.InvokerKsContentListener;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.jihuoniao.sdk.lib.ContentAdCallback;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class ContentAdChannel extends AdBase<ContentAdChannel> {
  private Activity activity;
  private String slotId = "";
  private ContentAdCallback callback;
  private AdModel adModel;
  private String channelPackage = "";
  /**
   * Set by prepare(); while it is null, load() takes its error branch instead of calling the SDK.
   */
  private Object ksLoadManager;
  private Object ksContentPage;
  /**
   * One wrapper for the object's lifetime: load() stores the SDK page in it, and every listener
   * event replaces its current content item.
   */
  private ContentPage contentPage = new ContentPage<>();
  /**
   * Proxies built in the constructor that route the SDK's listener calls to contentListener; both
   * stay null if the listener interfaces cannot be found.
   */
  private Object pageListener, videoListener;

  private ContentAdChannel() {}

  public ContentAdChannel(
      Activity activity,
      String channelPackage,
      String slotId,
      AdModel adModel,
      ContentAdCallback callback) {
    this.channelPackage = channelPackage;
    this.activity = activity;
    this.slotId = slotId;
    this.adModel = adModel;
    this.callback = callback;
    // contentListener is declared further down, but instance field initializers run before the
    // constructor body, so it is already set when it is passed to Invoker here.
    try {
      pageListener =
          new Invoker()
              .getInstance(
                  Class.forName("com.kwad.sdk.api.KsContentPage$PageListener"), contentListener);
      videoListener =
          new Invoker()
              .getInstance(
                  Class.forName("com.kwad.sdk.api.KsContentPage$VideoListener"), contentListener);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      // The failure is only recorded on the model; construction still completes, with the listener
      // fields left null.
      adModel.setStatus(AdStatus.LOAD_ERROR);
      adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "ks api not content " + e.getMessage()));
    }
  }

  @Override
  public ContentAdChannel self() {
    return this;
  }

  @Override
  public ContentAdChannel load() {
    // An empty or null id fails at once, and unlike the other failure branches here no status
    // event is added.
    if (TextUtils.isEmpty(adModel.getAdId())) {
      adModel.setStatus(AdStatus.LOAD_ERROR);
      adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500069777, "adId empty error"));
      AdLog.error(new AdError2(500069777, adModel.getTag() + " adId empty error"));
    } else if (ksLoadManager != null) {
      try {
        // Example: with channelPackage "com.kwad.sdk" this yields
        // "com.kwad.sdk.api.KsScene$Builder", the same package as the hard-coded class names used
        // below.
        String format = String.format("%s.%s", channelPackage, "api.KsScene$Builder");
        // The builder takes the ad id as a long; a non-numeric id makes Long.valueOf throw
        // NumberFormatException, which none of the catch clauses below handle, so it propagates
        // out of load().
        Object sceneBuilder = findConstructor(format, long.class).newInstance(Long.valueOf(adModel.getAdId()));
        Object scene = findMethod(format, "build").invoke(sceneBuilder);
        // onRequest fires before the SDK call, so the callback sees a request even when a later
        // step fails.
        if (callback != null) {
          callback.onRequest(adModel);
        }
        // The returned page is kept in ksContentPage and is the receiver for the two setter calls
        // that follow.
        ksContentPage =
            findMethod(
                    "com.kwad.sdk.api.KsLoadManager",
                    "loadContentPage",
                    Class.forName("com.kwad.sdk.api.KsScene"))
                .invoke(ksLoadManager, scene);
        // Attaching the proxies is what makes contentListener receive page and video events;
        // without these two calls the callback would get onLoaded and nothing after it.
        findMethod(
                "com.kwad.sdk.api.KsContentPage",
                "setPageListener",
                Class.forName("com.kwad.sdk.api.KsContentPage$PageListener"))
            .invoke(ksContentPage, pageListener);
        findMethod(
                "com.kwad.sdk.api.KsContentPage",
                "setVideoListener",
                Class.forName("com.kwad.sdk.api.KsContentPage$VideoListener"))
            .invoke(ksContentPage, videoListener);
        // The SDK page travels untyped inside contentPage; callers receive it through onLoaded.
        contentPage.setType(1);
        contentPage.setItem(ksContentPage);
        // onLoaded runs before the LOADED status and event 7 are recorded, so the callback still
        // observes the model's previous status.
        if (callback != null) {
          callback.onLoaded(adModel, contentPage);
        }
        adModel.getStatusEvents().add(new StatusEvent(7, System.currentTimeMillis()));
        adModel.setStatus(AdStatus.LOADED);
      } catch (NoSuchMethodException e) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
        adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "No channel package at present " + e.getMessage()));
        AdLog.error(
            new AdError2(
                500059777,
                adModel.getTag()
                    + String.format(" No channel package at present, %d, %s", 500059777, e.getMessage())));
      } catch (ClassNotFoundException e) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
        adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "Channel interface error " + e.getMessage()));
        AdLog.error(
            new AdError2(
                500059777,
                adModel.getTag() + String.format(" Channel interface error, %d, %s", 500059777, e.getMessage())));
      } catch (IllegalAccessException | InvocationTargetException e) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
        adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "unknown error " + e.getMessage()));
        AdLog.error(
            new AdError2(
                500059777,
                adModel.getTag() + String.format(" unknown error, %d, %s", 500059777, e.getMessage())));
      } catch (InstantiationException e) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
        adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "api init error " + e.getMessage()));
        AdLog.error(
            new AdError2(
                500059777,
                adModel.getTag() + String.format(" api init error, %d, %s", 500059777, e.getMessage())));
      }
    } else {
      // Reached when prepare() was not called or failed to obtain the load manager.
      adModel.setStatus(AdStatus.LOAD_ERROR);
      adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
      adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500049777, "ad api object null"));
      AdLog.error(
          new AdError2(
              500049777,
              adModel.getTag() + String.format(" ad api object null, %d, %s", 500059777, "")));
    }
    return this;
  }

  @Override
  public ContentAdChannel prepare() {
    // The lookup runs only while ksLoadManager is null, so repeated prepare() calls reuse the
    // first manager, and a failed attempt is tried again on the next call.
    if (ksLoadManager == null) {
      try {
        // getLoadManager is invoked as a static method, hence the null receiver; with
        // channelPackage "com.kwad.sdk" the class looked up is "com.kwad.sdk.api.KsAdSDK".
        ksLoadManager =
            findMethod(
                    String.format("%s.%s", channelPackage, "api.KsAdSDK"),
                    "getLoadManager")
                .invoke(null);
      } catch (NoSuchMethodException e) {
        // On any failure ksLoadManager stays null and only status and error info are set, with no
        // status event; load() then reports the null-object error.
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "Channel interface error " + e.getMessage()));
        AdLog.error(new AdError2(500059777, adModel.getTag() + " Channel interface error " + e.getMessage()));
      } catch (ClassNotFoundException e) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "No channel package at present " + e.getMessage()));
        AdLog.error(new AdError2(500059777, adModel.getTag() + " No channel package at present " + e.getMessage()));
      } catch (IllegalAccessException | InvocationTargetException e) {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "unknown error " + e.getMessage()));
        AdLog.error(new AdError2(500059777, adModel.getTag() + " unknown error " + e.getMessage()));
      }
    }
    return this;
  }

  /**
   * Single handler behind both proxies. Each method logs, and only when a callback exists does it
   * convert the SDK item, store it as contentPage's current item and forward it with adModel;
   * without a callback the item is neither converted nor stored.
   */
  private final InvokerKsContentListener contentListener =
      new InvokerKsContentListener() {

        @Override
        public void onVideoPlayStart(Object contentItem) {
          AdLog.debug("[" + adModel.getTag() + "] " + AdType.CONTENTAD.label + " onVideoPlayStart");
          if (callback != null) {
            ContentItem contentItem1 = buildContentItem(contentItem);
            contentPage.setContentItem(contentItem1);
            callback.onVideoPlayStart(adModel, contentItem1);
          }
        }

        @Override
        public void onVideoPlayPaused(Object contentItem) {
          AdLog.debug("[" + adModel.getTag() + "] " + AdType.CONTENTAD.label + " onVideoPlayPaused");
          if (callback != null) {
            ContentItem contentItem1 = buildContentItem(contentItem);
            contentPage.setContentItem(contentItem1);
            callback.onVideoPlayPaused(adModel, contentItem1);
          }
        }

        @Override
        public void onVideoPlayResume(Object contentItem) {
          AdLog.debug("[" + adModel.getTag() + "] " + AdType.CONTENTAD.label + " onVideoPlayResume");
          if (callback != null) {
            ContentItem contentItem1 = buildContentItem(contentItem);
            contentPage.setContentItem(contentItem1);
            callback.onVideoPlayResume(adModel, contentItem1);
          }
        }

        @Override
        public void onVideoPlayCompleted(Object contentItem) {
          AdLog.debug("[" + adModel.getTag() + "] " + AdType.CONTENTAD.label + " onVideoPlayCompleted");
          if (callback != null) {
            ContentItem contentItem1 = buildContentItem(contentItem);
            contentPage.setContentItem(contentItem1);
            callback.onVideoPlayCompleted(adModel, contentItem1);
          }
        }

        @Override
        public void onVideoPlayError(Object contentItem) {
          AdLog.debug("[" + adModel.getTag() + "] " + AdType.CONTENTAD.label + " onVideoPlayError");
          if (callback != null) {
            ContentItem contentItem1 = buildContentItem(contentItem);
            contentPage.setContentItem(contentItem1);
            callback.onVideoPlayError(adModel, contentItem1);
          }
        }

        @Override
        public void onPageEnter(Object contentItem) {
          AdLog.debug("[" + adModel.getTag() + "] " + AdType.CONTENTAD.label + " onPageEnter");
          // Page entry is the only event that calls adConfigHolder.tryShow(); it runs even when no
          // callback is set, and its result is ignored.
          adConfigHolder.tryShow();
          if (callback != null) {
            ContentItem contentItem1 = buildContentItem(contentItem);
            contentPage.setContentItem(contentItem1);
            callback.onPageEnter(adModel, contentItem1);
          }
        }

        @Override
        public void onPageLeave(Object contentItem) {
          AdLog.debug("[" + adModel.getTag() + "] " + AdType.CONTENTAD.label + " onPageLeave");
          if (callback != null) {
            ContentItem contentItem1 = buildContentItem(contentItem);
            contentPage.setContentItem(contentItem1);
            callback.onPageLeave(adModel, contentItem1);
          }
        }

        @Override
        public void onPagePause(Object contentItem) {
          AdLog.debug("[" + adModel.getTag() + "] " + AdType.CONTENTAD.label + " onPagePause");
          if (callback != null) {
            ContentItem contentItem1 = buildContentItem(contentItem);
            contentPage.setContentItem(contentItem1);
            callback.onPagePause(adModel, contentItem1);
          }
        }

        @Override
        public void onPageResume(Object contentItem) {
          AdLog.debug("[" + adModel.getTag() + "] " + AdType.CONTENTAD.label + " onPageResume");
          if (callback != null) {
            ContentItem contentItem1 = buildContentItem(contentItem);
            contentPage.setContentItem(contentItem1);
            callback.onPageResume(adModel, contentItem1);
          }
        }
      };

  // copies the known fields of the channel's content item into a ContentItem
  private ContentItem buildContentItem(Object mObject) {
    // Properties whose field is absent on the SDK item keep ContentItem's defaults.
    ContentItem item = new ContentItem();
    // A null item throws here, before the loop and outside its catch. Only fields declared on the
    // item's own class are read; inherited fields are not seen.
    Field fields[] = mObject.getClass().getDeclaredFields();
    // Only the names id, materialType, position and videoDuration are copied; other fields are
    // skipped. A field that cannot be read reflectively, or whose value has another type, throws
    // into the catch, which prints it and leaves that property unset while the loop continues.
    for (Field field : fields) {
      try {
        Object value = field.get(mObject);
        if ("id".equals(field.getName())) {
          item.setId((String) value);
        } else if ("materialType".equals(field.getName())) {
          item.setMaterialType((Integer) value);
        } else if ("position".equals(field.getName())) {
          item.setPosition((Integer) value);
        } else if ("videoDuration".equals(field.getName())) {
          item.setVideoDuration((Long) value);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return item;
  }
}
