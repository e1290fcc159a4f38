/*
 * Loads one telrono native ad into a LinearLayout built here and reports it through a
 * FeedCallback. prepare() sizes the container and builds the request parameters once, and load()
 * checks the ad id, signals onRequest and sends the request. When the SDK answers, loadListener
 * records the load in the AdModel. If the tag set through setTag is available, it binds the
 * container, wires the close, exposure, click and video listeners, wraps the container in a
 * FeedData and passes the accumulated list to onLoaded. Failures are recorded only in the AdModel
 * and the log.
 */
package com.ads.sdk.channel.network.moduleAd;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.AdError2;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 *  自定义信息流广告
 */
public class FeedAd2 extends AdBase<FeedAd2> {
    /**
     * Only stores the arguments; no SDK object or view exists until prepare() runs.
     */
    public FeedAd2(Activity activity, String packageName, String posId, AdModel adModel, int count, FeedCallback callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.posId = posId;
        this.adModel = adModel;
        this.count = count;
        this.callback = callback;
    }

    /**
     * Created on the first successful load and then grows by one entry per load. It is never
     * cleared, so a second successful load on the same instance passes a two-entry list to
     * onLoaded.
     */
    private List<FeedData> feedList;
    /**
     * The view reported in every callback. It stays null until a load succeeds with an available
     * tag, and the close, exposure and click handlers ignore their events while it is null.
     */
    private View feedView;
    private LinearLayout container;
    private String packageName = "", posId = "";
    private Activity activity;
    private int count = 1;
    private IMultiAdRequest adRequest;
    private IMultiAdObject adObject;
    private AdRequestParam requestParam;
    private AdModel adModel;
    private FeedCallback callback;

    /**
     * Created with the instance, but its methods read adModel, callback and container only when
     * the SDK calls them, by which time the constructor and prepare() have set those fields.
     */
    private final AdRequestParam.ADLoadListener loadListener = new AdRequestParam.ADLoadListener() {

        @Override
        public void onADLoaded(IMultiAdObject adObject) {
            FeedAd2.this.adObject = adObject;
            AdLog.info("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onADLoaded");
            // The status event and LOADED status are recorded before the tag check, so the model
            // shows a load even when the ad is never used.
            adModel.getStatusEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);

            // tag is inherited from AdBase and is set by setTag before load. When it is not
            // available, the ad stays loaded in the model but is never bound, and onLoaded is not
            // called.
            if (tag.isAvailable()) {
                if (feedList == null) feedList = new ArrayList<>();
                adObject.setADStateListener(new IMultiAdObject.ADStateListener() {
                    @Override
                    public void onAdEvent(int event, Bundle extra) {
                        // 2: 广告关闭
                        if (event == 2 && null != feedView) {
                            AdLog.info("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onAdClosed");
                            FeedData feedData = new FeedData(8);
                            feedData.setViews(feedView);
                            if (callback != null) {
                                callback.onClosed(adModel, feedData);
                            }
                        }
                    }
                });
                // feedView must point at the container before binding, because the exposure and
                // click handlers below drop their events while feedView is null.
                feedView = container;
                adObject.bindView(container, new IMultiAdObject.ADEventListener() {
                    @Override
                    public void onADExposed() {
                        if (null != feedView) {
                            AdLog.info("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onADExposure");
                            FeedData feedData = new FeedData(8);
                            feedData.setViews(feedView);
                            if (callback != null) {
                                callback.onExposed(adModel, feedData);
                            }
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (null != feedView) {
                            AdLog.info("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onAdClick");
                            FeedData feedData = new FeedData(8);
                            feedData.setViews(feedView);
                            if (callback != null) {
                                callback.onClicked(adModel, feedData);
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        // A failure after binding is recorded exactly like a request failure, with
                        // status LOAD_TIME_OUT and the same error code, and the callback is not
                        // called.
                        AdLog.error("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onAdFailed");
                        adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                        adModel.setStatus(AdStatus.LOAD_TIME_OUT);
                        adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500069777, message));
                        AdLog.error(new AdError2(500069777, adModel.getChannelCode() + message));
                    }
                });
                // Video state changes are only logged, at error level; nothing is written to the
                // model or sent to the callback.
                adObject.setOnMediaStateListener(new IMultiAdObject.MediaStateListener() {
                    @Override
                    public void onVideoReady() {
                        // 视频准备完成
                        AdLog.error("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onVideoReady");
                    }

                    @Override
                    public void onVideoStart() {
                        // 视频视频播放
                        AdLog.error("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        // 视频暂停
                        AdLog.error("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onVideoPause");
                    }

                    @Override
                    public void onVideoResume() {
                        // 视频继续播放
                        AdLog.error("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onVideoResume");
                    }

                    @Override
                    public void onVideoCompleted() {
                        // 视频播放完成
                        AdLog.error("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onVideoCompleted");
                    }

                    @Override
                    public void onVideoStop() {
                        // 视频终止
                        AdLog.error("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onVideoStop");
                    }
                });
                AdLog.info("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onFeedAdLoad");
                // Each FeedData wraps the same container view that was bound above.
                FeedData feedData = new FeedData(8);
                feedData.setViews(feedView);
                feedList.add(feedData);
                if (callback != null) {
                    callback.onLoaded(adModel, feedList);
                }
            }
        }

        @Override
        public void onAdFailed(String message) {
            // A request failure updates only the model and the log, and onLoaded is never called,
            // so the caller has to read the model's status.
            AdLog.error("[" + adModel.getChannelCode() + "] " + AdType.FEEDAD.label +" onAdFailed");
            adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_TIME_OUT);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500069777, message));
            AdLog.error(new AdError2(500069777, adModel.getChannelCode() + message));
        }
    };

    @Override
    public FeedAd2 self() {
        return this;
    }

    @Override
    public FeedAd2 prepare() {
        // Guarded by adRequest, so repeated prepare() calls keep the first container and
        // parameters instead of rebuilding them.
        if (adRequest == null) {
            Bundle extraBundle = new Bundle();
            extraBundle.putInt("countdown", adModel.getTimeout() > 1000 ? (int) (adModel.getTimeout() / 1000) : 5);
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            float density = dm.density;
            int screenWidth = dm.widthPixels;
            // Widths above 100 are scaled by the screen density. For example, width 300 at density
            // 2.0 gives 600 px, while width 80 or 0 falls back to the full screen width in pixels.
            int widthPix = adModel.getWidth() > 100 ? (int) (adModel.getWidth() * density) : screenWidth;
            container = new LinearLayout(activity);
            // Only the width is fixed; the height wraps the ad content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPix, LinearLayout.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(layoutParams);
            // The container passed to the SDK here is the same view that onADLoaded binds and
            // reports.
            requestParam = new AdRequestParam.Builder()
                    .adslotID(adModel.getAdId())
                    .adType(3)
                    .adLoadListener(loadListener)
                    .adCount(1)
                    .adViewContainer(container)
                    .build();
            adRequest = AiClkAdManager.getInstance().createAdRequest();
        }
        return this;
    }

    @Override
    public FeedAd2 load() {
        // An empty ad id fails before any SDK call, so neither onRequest nor loadListener runs.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500049777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelCode() + " adId is empty"));
        } else if (adRequest != null) {
            // onRequest is signalled before the request is sent, so it comes before any listener
            // callback triggered by invokeADV.
            if (callback != null) {
                callback.onRequest(adModel);
            }
            // 请求广告
            adRequest.invokeADV(requestParam);
        }
        return this;
    }
}
