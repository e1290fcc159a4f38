/*
 * Requests feed ads from the Kuaishou SDK through reflection and turns each returned ad into a
 * FeedData view that is handed to a FeedCallback. init resolves the load manager by invoking a
 * static getLoadManager found under the configured sdkPackage, and load must run after it, because
 * with no manager load only records an error on the AdModel. load builds a scene and starts the
 * request, and results arrive in feedAdListener. That listener updates the shared AdModel's
 * status, events and error info, forwards clicks, dislikes and shows, and applies bidding prices.
 */
package com.ads.sdk.channel.kuaishou.moduleAd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告请求类，可直接进行请求访问获取广告信息
 */
public class KsFeedAdLoader extends AdBase<KsFeedAdLoader> {

    /**
     * Used both for the screen metrics that size the scene and for creating each ad's feed view.
     */
    private Activity activity;
    /**
     * Prefix that the reflective class names are built from, so a prefix P yields "P.api.KsAdSDK"
     * and "P.api.KsScene$Builder".
     */
    private String sdkPackage = "";
    private String adUnitId = "";
    /**
     * Shared record of this request: load and the listener callbacks write status, timestamped
     * events and error info to it, and it is passed back in every callback.
     */
    private AdModel adModel;
    /**
     * Requested number of ads; load clamps it into the range 1 to 3 before it is used.
     */
    private int adCount = 1;
    private FeedCallback adListener;
    /**
     * Null until init succeeds; load checks it to decide between requesting and reporting an
     * error.
     */
    private com.kwad.sdk.api.KsLoadManager loadManager;

    /**
     * Leaves every field at its default, so a loader made this way has a null model, activity and
     * listener.
     */
    private KsFeedAdLoader(){
    }

    public KsFeedAdLoader(Activity activity, String sdkPackage, String adUnitId, AdModel adModel, int adCount, FeedCallback adListener){
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.adUnitId = adUnitId;
        this.adModel = adModel;
        this.adCount = adCount;
        this.adListener = adListener;
    }

    @Override
    public KsFeedAdLoader self() {
        return this;
    }

    @Override
    public KsFeedAdLoader init() {
        try {
            // The static getLoadManager is found by name at runtime and invoked with a null
            // receiver; if lookup or invocation fails, the catch blocks mark the model LOAD_ERROR
            // and loadManager stays null.
            loadManager =
            (com.kwad.sdk.api.KsLoadManager) findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"), "getLoadManager").invoke(null);
        }catch (NoSuchMethodException | ClassNotFoundException e1){
            e1.printStackTrace();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_059_777, "Channel interface error " + e1.getMessage()));
            AdLog.error(new AdError2(5_00_059_777, adModel.getIndex() + " Channel interface error " + e1.getMessage()));
        } catch (IllegalAccessException |
                 InvocationTargetException e2) {
            e2.printStackTrace();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_059_777, "unknown error " + e2.getMessage()));
            AdLog.error(new AdError2(5_00_059_777, adModel.getIndex() + " unknown error " + e2.getMessage()));
        }

        // Returns this in every case so the calls can be chained as init().load(); failures show
        // only through the model's status and error info.
        return this;
    }

    @Override
    public KsFeedAdLoader load() {

        // Checked first, so an empty or null ad id never reaches the scene builder, and the error
        // is reported as well as stored.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_069_777, "adId empty error"));
            AdLog.reportError(new AdError2(5_00_069_777, "adId empty error"), true);
        } else {
            if (loadManager != null) {

                try {
                    // 请求数量限制在1到3之间
                    if (adCount <= 0) {
                        // For example an adCount of 0 becomes 1 and 5 becomes 3; the clamped value
                        // is written back to the field.
                        adCount = 1;
                    }
                    if (adCount > 3) {
                        adCount = 3;
                    }
                    DisplayMetrics dm =
                            activity.getResources().getDisplayMetrics();
                    float density = dm.density;
                    // The builder is created reflectively from the ad id parsed as a long, so the
                    // id must be numeric text.
                    com.kwad.sdk.api.KsScene.Builder sceneBuilder =
                            (com.kwad.sdk.api.KsScene.Builder)findConstructor(String.format("%s.%s", sdkPackage,
                            "api.KsScene$Builder"), long.class).newInstance(Long.parseLong(adModel.getAdId()));
                    // Widths over 100 are treated as density-independent and scaled, so 360 at
                    // density 3.0 gives 1080 pixels; 100 or less falls back to the full screen
                    // width in pixels.
                    if (adModel.getWidth() > 100)
                        sceneBuilder.width((int) (adModel.getWidth() * density));
                    else sceneBuilder.width(dm.widthPixels);
                    sceneBuilder.adNum(adCount);
                    KsScene scene = sceneBuilder.build();
                    // onRequest is sent before loadFeedAd, so the caller sees the request before
                    // any result callback.
                    if (adListener != null) {
                        adListener.onRequest(adModel);
                    }
                    loadManager.loadFeedAd(scene, feedAdListener);
                } catch (NoSuchMethodException |ClassNotFoundException e1) {
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_059_777, "Channel interface error " + e1.getMessage()));
                    AdLog.error(new AdError2(5_00_059_777, adModel.getIndex() + " Channel interface error " + e1.getMessage()));
                } catch (IllegalAccessException |
                         InvocationTargetException |
                         InstantiationException e2) {
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_059_777, "unknown error " + e2.getMessage()));
                    AdLog.error(new AdError2(5_00_059_777, adModel.getIndex() + " unknown error " + e2.getMessage()));
                }               
            } else {
                // Reached when init failed or was never called, since loadManager is then still
                // null.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_049_777, "ad api object null"));
                AdLog.error(new AdError2(5_00_049_777, adModel.getIndex() + " ad api object null"));
            }

        }
        return this;
    }

    /**
     * Receives the results of loadFeedAd; this one instance is passed for every request made by
     * this loader.
     */
    public KsLoadManager.FeedAdListener feedAdListener = new KsLoadManager.FeedAdListener() {
        @Override
        public void onError(int code, String msg) {
            //加载失败
            adModel.setStatus(AdStatus.LOAD_ERROR);
            // The model may carry no event list yet, so one is created before appending.
            if (adModel.getEvents() == null) {
                ArrayList<StatusEvent> list = new ArrayList<>();
                adModel.setEvents(list);
            }
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            // The channel's own code and message are stored on the model, while the log entry uses
            // the fixed code.
            adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), code, msg));
            AdLog.error(new AdError2(5_00_069_777,
                    adModel.getIndex() + String.format(",[%s]on ad error, %d, %s", adModel.getIndex(), code, msg)));
            adModel.setStatus(AdStatus.LOAD_ERROR);

        }

        @Override
        public void onFeedAdLoad(List<KsFeedAd> feedAdList) {
            AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FEEDAD.label + " onADLoaded");
            // A null or empty list is turned into a failure through onError with a fixed code, so
            // LOADED is never set for it.
            if (feedAdList == null || feedAdList.isEmpty()) {
                onError(5_00_069_777, "ad size is no");
                return;
            }
            //加载时间
            if (adModel.getEvents() == null) {
                adModel.setEvents(new ArrayList<StatusEvent>());
            }
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // LOADED and the load event are recorded before shouldShow is checked, so they are
            // kept even when nothing is shown.
            adModel.setStatus(AdStatus.LOADED);

            // When shouldShow holds, every ad is configured, wrapped and passed on; otherwise only
            // bid prices are set.
            if (configHolder.shouldShow()) {
                AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FEEDAD.label + " onFeedAdLoad");

                int size = feedAdList.size();
                List<FeedData> feedDatas = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    KsFeedAd ksFeedAd = feedAdList.get(i);
                    // Sound follows the configured setting, and dataFlowAutoStart(true) is applied
                    // to every ad.
                    KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(configHolder.getSettings().isVideoSoundEnabled())
                            .dataFlowAutoStart(true)
                    .build();
                    ksFeedAd.setVideoPlayConfig(videoPlayConfig);
                    View feedView = ksFeedAd.getFeedView(activity);
                    // Each view goes into its own FeedData, and the listener below captures this
                    // instance, so click, dislike and show events report the wrapper of the ad
                    // that fired them.
                    FeedData feedData = new FeedData<>(3);
                    feedData.setViews(feedView);
                    feedDatas.add(feedData);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {            //广告的交互监听
                        @Override
                        public void onAdClicked() {
                            if (adListener != null) {
                                AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FEEDAD.label + " feedAd onADClicked");
                                adListener.onClick(adModel, feedData);
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            //用户不喜欢
                            if (adListener != null) {
                                adListener.onDislike(adModel, feedData);
                            }
                        }

                        @Override
                        public void onAdShow()          //广告展示
                        {
                            AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FEEDAD.label + " feedAd onAdShow");
                            if (adListener != null) {
                                // A single show fires onShow and then onExposure with the same
                                // model and wrapper.
                                adListener.onShow(adModel, feedData);
                            }

                            if (adListener != null) {
                                adListener.onExposure(adModel, feedData);
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FEEDAD.label + " onDownloadTipsDialogShow");
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            AdLog.debug("[" + adModel.getIndex() + "]" + AdType.FEEDAD.label + " onDownloadTipsDialogDismiss");
                        }
                    });
                }

                // onLoaded is called once, after the loop, with all wrappers in the order the
                // channel returned the ads.
                if (adListener != null) {
                    adListener.onLoaded(adModel, feedDatas);
                }

                // In bidding mode the first ad's ECPM is saved in configHolder and bid back as
                // that ad's price; the other ads in the list get no bid here.
                if (adModel.getBiddingType() == biddingType) {
                    configHolder.setEcpm(feedAdList.get(0).getECPM());
                    feedAdList.get(0).setBidEcpm(feedAdList.get(0).getECPM(), 50);
                }
            } else if (adModel.getBiddingType() == biddingType) {
                int size = feedAdList.size();
                for (int i = 0; i < size; i++) {
                    feedAdList.get(i).setBidEcpm(configHolder.getEcpm(), 50);
                }
            }
        }

    };
}
