/*
 * Loads feed ads for one slot and forwards their results to the app's listener. `load` binds the
 * activity, container and listener, starts a new event log and asks the server for the slot's
 * channel strategy. `onResponse` turns each returned channel into an `AdModel` and gives the list,
 * with a `PullStrategy`, to an `AdPuller` that reports back through `pullListener`. `pullListener`
 * appends status events, reports clicks, exposures and no-ad outcomes together with the events
 * gathered so far, and posts coded messages to a main-looper handler that calls the listener. The
 * fields set in `load` are read by every later callback, so `load` must come first.
 */
package com.ads.sdk.event.feed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.ads.pull.AdPuller;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedAd;
import com.ads.sdk.api.FeedData;
import com.ads.sdk.core.loader.ChannelLoaderRegistry;
import com.ads.sdk.net.model.AdsRequestResponse;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdController;
import com.jihuoniao.sdk.lib.AdError;
import com.jihuoniao.sdk.lib.AdLoaderHelper;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdPayload;
import com.jihuoniao.sdk.lib.AdRequester;
import com.jihuoniao.sdk.lib.AdSlotType;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.PullStrategy;
import com.jihuoniao.sdk.lib.RequestCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.util.ArrayList;
import java.util.List;

public class FeedAdController extends AdController<FeedAd.AdListener> {
    /**
     * Status events for the current load. `load` replaces the list, and every report call sends
     * the whole list gathered up to that moment, not just the newest event.
     */
    private List<StatusEvent> events;
    /**
     * Passed into every `AdModel` built in `onResponse`. Unlike `loadCount` and `preload`, it is
     * not put into the `PullStrategy`.
     */
    private int slotCount;
    /**
     * Replaced by a new puller each time a response with channels arrives; it is only assigned in
     * this class.
     */
    private AdPuller pullLoader;
    /**
     * Shared instance returned by `getInstance`. It is cleared only by the destroy callback
     * registered in `load`.
     */
    private static FeedAdController instance;

    /**
     * The instance is created on the first call and reused until the screen it last loaded for is
     * destroyed. The public constructor still allows separate instances.
     */
    public static FeedAdController getInstance() {
        if (instance == null) {
            instance = new FeedAdController();
        }
        return instance;
    }

    private Activity activity;
    private ViewGroup container;
    private String adSlotId; //广告的ID
    private FeedAd.AdListener listener; //广告回调监听
    private String tradeNumber = "";//此次请求的订单唯一编码,从收到服务端返回广告时回传
    private int loadCount = 1; //广告加载个数
    /**
     * Like `loadCount`, it is copied into the `PullStrategy` at response time. `load` never resets
     * these fields, so values set on the shared instance carry over to later loads.
     */
    private boolean preload = false;

    /**
     * The setters return `this` so they can be chained before loading, e.g.
     * `getInstance().setLoadCount(3).setPreload(true).load(...)`.
     */
    public FeedAdController setSlotCount(int slotCount) {
        this.slotCount = slotCount;
        return this;
    }

    public FeedAdController setLoadCount(int loadCount) {
        this.loadCount = loadCount;
        return this;
    }

    public FeedAdController setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public FeedAdController() {
    }

    @Override
    public void load(Activity context, ViewGroup container, String adSlotId, FeedAd.AdListener listener) {
        // Cleanup is registered only when the activity changes, so repeated loads from the same
        // activity add no further destroy callbacks.
        if (context != this.activity) {
            releaseOnDestroy(context, new Runnable() {
                @Override
                public void run() {
                    // Clears the shared instance only if it is still this object and is still
                    // bound to the destroyed activity. For example, after loads for A and then B,
                    // destroying A leaves the instance in place because `activity` is now B.
                    if (instance == FeedAdController.this && FeedAdController.this.activity == context) {
                        instance = null;
                    }
                }
            });
        }
        this.activity = context;
        this.container = container;
        this.adSlotId = adSlotId;
        this.listener = listener;
        // A new list drops the previous load's events, so reports for this load start from the
        // event with code 8 stamped here.
        this.events = new ArrayList<>();
        this.events.add(new StatusEvent(8, System.currentTimeMillis()));
        requestAd();
    }

    /**
     * 获取广告请求响应数据
     */
    private void requestAd() {
        // `onError` and `onFailure` both end as an error message with code 5. `onSuccess` passes
        // the stored activity and container to `onResponse`.
        AdRequester.request(activity, adSlotId, AdSlotType.FEED.value, new RequestCallback<AdsRequestResponse>() {
            @Override
            public void onError(String slotId, int errCode, String message) {
                // The channel list is null because no channels have been built yet at this stage.
                pullListener.onLoadError(slotId, errCode, message, null);
                AdLog.error(message);
            }

            @Override
            public void onSuccess(String slotId, AdsRequestResponse response, String ttid) {
                onResponse(slotId, response, ttid, activity, container);
            }

            @Override
            public void onFailure(String slotId, int code, String message) {
                pullListener.onError(slotId, code, message);
            }
        });
    }

    /**
     * Each callback reads `handler` and `events` at call time, so it does not matter that
     * `handler` is declared further down; both fields are set during construction.
     */
    private final FeedCallback pullListener = new FeedCallback() {
        @Override
        public void onLoaded(AdModel model, List<FeedData> data) {
            // Data list and model travel together. Code 4 makes the handler call `onADLoaded` with
            // the list.
            AdPayload payload = new AdPayload(data, model);
            events.add(new StatusEvent(7, System.currentTimeMillis()));
            sendMessage(handler, 4, payload);
        }

        @Override
        public void onClose(AdModel model, FeedData data) {
            AdPayload payload = new AdPayload(data, model);
            sendMessage(handler, 1, payload);
        }

        @Override
        public void onClick(AdModel model, FeedData data) {
            // Append the event before reporting so the click is part of the list sent. Code 2 then
            // calls `onADClick`, which receives no model or data.
            events.add(new StatusEvent(3, System.currentTimeMillis()));
            AdRequester.report(getReportKey(),
                    events,
                    3,
                    false, getAppId(), getAdsId(), model
            );
            sendMessage(handler, 2, model);
        }

        @Override
        public void onExposure(AdModel model, FeedData data) {
            events.add(new StatusEvent(2, System.currentTimeMillis()));
            AdRequester.report(getReportKey(),
                    events,
                    2,
                    false, getAppId(), getAdsId(), model
            );
            AdLog.debug(model.getChannelId() + " feed AD onADExposure report");
            sendMessage(handler, 3, model);
        }

        //自渲染广告使用
        @Override
        public void onRenderSuccess(AdModel model, FeedData data) {
            // Code 6 hands the single `FeedData` to `onRenderSuccess`.
            sendMessage(handler, 6, data);
        }

        @Override
        public void onVideoComplete(AdModel model) {
        }

        @Override
        public void loadChannel(AdConfigHolder config, AdModel model) {
            // The registry key is the channel id as a string; channel id 5 gives key "5". The
            // launched loader receives this same callback, so its results come back through these
            // methods.
            Class adLoader = ChannelLoaderRegistry.INSTANCE.getLoaderClass(model.getChannelId() + "");
            AdLog.info(String.format("[%d][%s]", model.getChannelId(), AdType.FEEDAD.value));
            AdLoaderHelper.launch(config, adLoader, activity, AdType.FEEDAD.value, container, model, this);
        }

        @Override
        public void onNoAd(String slotId, int code, List<AdModel> channelList) {
            // Only a report is sent here. No handler message is posted, so this path alone
            // produces no listener callback.
            events.add(new StatusEvent(100, System.currentTimeMillis()));
            AdRequester.report(getReportKey(),
                    events, false, getAppId(), getAdsId(),
                    code, channelList
            );

        }

        @Override
        public void onLoadError(String slotId, int code, String message, List<AdModel> channelList) {
            events.add(new StatusEvent(5, System.currentTimeMillis()));
            // This path and `onError` build the same `AdError` and message code, so the listener
            // cannot tell them apart.
            sendMessage(handler, 5, new AdError(slotId, code, message));
        }

        @Override
        public void onError(String slotId, int code, String message) {
            events.add(new StatusEvent(5, System.currentTimeMillis()));
            sendMessage(handler, 5, new AdError(slotId, code, message));
        }
    };

    //处理广告请求响应
    private void onResponse(String placementId, AdsRequestResponse response, String ttid, Activity activity, ViewGroup container) {
        // A null response becomes error 500069777 before any field is touched.
        if (response == null) {
            if (pullListener != null) {
                pullListener.onLoadError(placementId, 500069777, "ad load error", null);
            }
            return;
        }
        // The trade number is stored and also copied into each `AdModel` below.
        tradeNumber = response.getTrade_number();
        setResponse(response);
        List<AdModel> channelList = new ArrayList<>();
        // A missing or empty channel list becomes error 500089777 and no puller is created.
        if (response.getList() != null && response.getList().size() > 0) {
            int len = response.getList().size();
            // A timeout applies only above 1000. Examples: 3000 stays 3000, while exactly 1000 or
            // 0 becomes 5000.
            long strategyTimeout = response.getStrategy_timeout() > 1000 ? response.getStrategy_timeout() : 5000;
            for (int i = 0; i < len; i++) {
                AdsRequestResponse.ItemChannel channel = response.getList().get(i);
                AdModel model = new AdModel(placementId,
                        channel.getIdentifier(), channel.getUnit_id(), channel.getThird_app_id(), channel.getThird_ads_id(), channel.getThird_ext(),
                        tradeNumber, strategyTimeout, response.getApp_id(), response.getAds_id(), slotCount);
                // Per-channel flags and third-party credentials are copied from the channel entry
                // onto its model.
                model.setIsLoad(channel.getIs_load());
                model.setThirdAppKey(channel.getThird_app_key());
                model.setThirdAppSecret(channel.getThird_app_secret());
                model.setIsThirdBiddingReport(channel.getIs_third_bidding_report());
                channelList.add(model);
            }
            // This event is recorded only when there is at least one channel to load.
            events.add(new StatusEvent(1, System.currentTimeMillis()));
            PullStrategy pullStrategy = new PullStrategy();
            pullStrategy.setPlacementId(placementId);
            pullStrategy.setLoadCount(loadCount);
            pullStrategy.setPreload(preload);
            pullStrategy.setStrategyType(response.getStrategy_type());
            pullStrategy.setStrategyNum(response.getStrategy_num());
            // Each response gets a fresh puller built from this response's strategy type and
            // number.
            pullLoader = new AdPuller();
            pullLoader.setStrategy(pullStrategy)
                    .setup(activity, container, channelList, AdType.FEEDAD.value, pullListener)
                    .startLoading();
        } else {
            if (pullListener != null) {
                pullListener.onLoadError(placementId, 500089777, "strategy data empty", null);
            }
        }
    }

    //处理UI线程广告加载
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    AdPayload adLoaded = (AdPayload) msg.obj;
                    if (listener != null) {
                        listener.onADLoaded(adLoaded.getDataList());
                    }
                    break;
                case 6:
                    FeedData feedData = (FeedData) msg.obj;
                    if (listener != null) {
                        listener.onRenderSuccess(feedData);
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onADClick();
                    }
                    break;
                case 1:
                    AdPayload adClose = (AdPayload) msg.obj;
                    if (listener != null) {
                        listener.onADClose(adClose.getData());
                    }
                    break;
                case 5:
                    final AdError errorMsg = (AdError) msg.obj;
                    // For code 500089777 the text is "ExampleSdk提示:广告获取失败！ (500089777)". The raw
                    // message is passed separately.
                    String errorMessage = String.format("ExampleSdk提示:%s (%d)", "广告获取失败！", errorMsg.getCode());
                    if (listener != null) {
                        listener.onADError(errorMsg.getCode(), errorMessage, errorMsg.getMessage());
                    }
                    break;
                case 3:
                    if (listener != null) {
                        listener.onADExposure();
                    }
                    break;
                // Any code not listed above reaches the listener as error -1.
                default:
                    if (listener != null) {
                        listener.onADError(-1, "广告获取失败！[-1]", "unKnow api handler");
                    }
                    break;
            }
            return false;
        }
    });
}
