/*
 * Loads full-screen ads for one slot and forwards their results to the app's listener. `load`
 * binds the activity, container and listener, starts a new event log and requests the slot's
 * channel strategy. `onResponse` builds one `AdModel` per returned channel, applies the skip
 * setting, and starts an `AdPuller` that reports through `pullListener`. `pullListener` records
 * status events, reports clicks, exposures and no-ad outcomes with the events gathered so far, and
 * posts coded messages to a main-looper handler that calls the listener. `load` must run before
 * any callback, since they all read the fields it sets.
 */
package com.ads.sdk.event.fullscreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.ads.pull.AdPuller;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FullScreenAd;
import com.ads.sdk.core.loader.ChannelLoaderRegistry;
import com.ads.sdk.net.model.AdsRequestResponse;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdController;
import com.jihuoniao.sdk.lib.AdError;
import com.jihuoniao.sdk.lib.AdLoaderHelper;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdRequester;
import com.jihuoniao.sdk.lib.AdSlotType;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.PullStrategy;
import com.jihuoniao.sdk.lib.RequestCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.util.ArrayList;
import java.util.List;

public class FullScreenAdController extends AdController<FullScreenAd.AdListener> {
    /**
     * Status events for the current load. It is replaced in `load`, and each report sends the
     * entire list gathered so far.
     */
    private List<StatusEvent> events;
    /**
     * Replaced by a new puller whenever a response with channels arrives.
     */
    private AdPuller pullLoader;
    /**
     * Shared instance for `getInstance`. It is cleared by the destroy callback that `load`
     * registers.
     */
    private static FullScreenAdController instance;

    /**
     * The instance is created on the first call and reused until the screen it last loaded for is
     * destroyed. The public constructor still allows separate instances.
     */
    public static FullScreenAdController getInstance() {
        if (instance == null) {
            instance = new FullScreenAdController();
        }
        return instance;
    }

    private Activity activity;
    private ViewGroup container;
    private String adSlotId; //广告的ID
    private FullScreenAd.AdListener listener; //广告回调监听
    private String tradeNumber = "";//此次请求的订单唯一编码,从收到服务端返回广告时回传
    /**
     * Read while building models. When false, every model of the next response gets skip mode 2.
     * It is not reset between loads.
     */
    private boolean skippable = true; //是否可跳过

    public boolean isSkippable() {
        return skippable;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public FullScreenAdController() {
    }

    @Override
    public void load(Activity context, ViewGroup container, String adSlotId, FullScreenAd.AdListener listener) {
        // Registers cleanup only when the activity differs from the previous one, so reloading
        // from the same activity adds no further callbacks.
        if (context != this.activity) {
            releaseOnDestroy(context, new Runnable() {
                @Override
                public void run() {
                    // Prevents a stale destroy callback from clearing a newer instance, or one
                    // that was later rebound to another activity. After loads for A then B,
                    // destroying A keeps the instance.
                    if (instance == FullScreenAdController.this && FullScreenAdController.this.activity == context) {
                        instance = null;
                    }
                }
            });
        }
        this.activity = context;
        this.container = container;
        this.adSlotId = adSlotId;
        this.listener = listener;
        // A fresh list per load means reports never include the previous load's events.
        this.events = new ArrayList<>();
        this.events.add(new StatusEvent(8, System.currentTimeMillis()));
        requestAd();
    }

    /**
     * 获取广告请求响应数据
     */
    private void requestAd() {
        // Both failure callbacks end in message code 8. On success, null is passed as the
        // container, so the puller is set up without one, while `loadChannel` still passes the
        // `container` field.
        AdRequester.request(activity, adSlotId, AdSlotType.FULLSCREEN.value, new RequestCallback<AdsRequestResponse>() {
            @Override
            public void onError(String slotId, int errCode, String message) {
                // No channels exist yet, hence the null channel list.
                pullListener.onLoadError(slotId, errCode, message, null);
            }

            @Override
            public void onSuccess(String slotId, AdsRequestResponse response, String ttid) {
                onResponse(slotId, response, ttid, activity, null);
            }

            @Override
            public void onFailure(String slotId, int code, String message) {
                pullListener.onError(slotId, code, message);
            }

        });
    }

    /**
     * The callbacks read `handler` and `events` when they run, so `handler` being declared later
     * is fine.
     */
    private final FullScreenCallback pullListener = new FullScreenCallback() {
        @Override
        public void onError(String slotId, int code, String message) {
            events.add(new StatusEvent(5, System.currentTimeMillis()));
            // Errors here use code 8, unlike the feed controller's 5. The handler turns it into
            // `onADError`.
            sendMessage(handler, 8, new AdError(slotId, code, message));
        }

        @Override
        public void onVideoCached(AdModel model) {
        }

        @Override
        public void onLoaded(AdModel model) {
            // Code 5 triggers `onADLoaded`, which takes no arguments, so the model is not passed
            // on.
            events.add(new StatusEvent(7, System.currentTimeMillis()));
            sendMessage(handler, 5, model);
        }

        @Override
        public void onClick(AdModel model) {
            // The event is appended first so the reported list includes this click. Code 6 then
            // triggers `onADClick`.
            events.add(new StatusEvent(3, System.currentTimeMillis()));
            AdRequester.report(getReportKey(),
                    events,
                    3,
                    false, getAppId(), getAdsId(), model
            );
            sendMessage(handler, 6, model);
        }

        @Override
        public void onClose(AdModel model) {
            // No status event is recorded for a close; code 7 alone triggers `onADClose`.
            sendMessage(handler, 7, model);
        }

        @Override
        public void onExposure(AdModel model) {
            // The exposure is added, the list is reported with event type 2, and code 4 then
            // triggers `onADExposure`.
            events.add(new StatusEvent(2, System.currentTimeMillis()));
            AdRequester.report(getReportKey(),
                    events,
                    2,
                    false, getAppId(), getAdsId(), model
            );
            sendMessage(handler, 4, model);
        }

        @Override
        public void onPlayEnd(AdModel model) {
            // Code 2 maps to `onADPlayEnd`, and code 1 in `onPlayStart` maps to `onADPlayStart`.
            // Neither records an event.
            sendMessage(handler, 2, model);
        }

        @Override
        public void onVideoComplete(AdModel model) {
        }

        @Override
        public void onPlayStart(AdModel model) {
            sendMessage(handler, 1, model);
        }

        @Override
        public void loadChannel(AdConfigHolder config, AdModel model) {
            // The channel id is used as a string key, e.g. 7 becomes "7". The loader is launched
            // with this callback, so its events return to these methods.
            Class adLoader = ChannelLoaderRegistry.INSTANCE.getLoaderClass(model.getChannelId() + "");
            AdLog.info(String.format("[%d][%s]", model.getChannelId(), AdType.FULLSCREENAD.value));
            AdLoaderHelper.launch(config, adLoader, activity, AdType.FULLSCREENAD.value, container, model, this);
        }

        @Override
        public void onNoAd(String slotId, int code, List<AdModel> channelList) {
            // Only a report is made here; no listener callback follows from this path.
            events.add(new StatusEvent(100, System.currentTimeMillis()));
            AdRequester.report(getReportKey(),
                    events, false, getAppId(), getAdsId(),
                    code, channelList
            );
        }

        @Override
        public void onLoadError(String slotId, int code, String message, List<AdModel> channelList) {
            events.add(new StatusEvent(5, System.currentTimeMillis()));
            sendMessage(handler, 8, new AdError(slotId, code, message));
        }
    };

    //处理广告请求响应
    private void onResponse(String placementId, AdsRequestResponse response, String ttid, Activity activity, ViewGroup container) {
        // A null response becomes error 500069777 and nothing else is changed.
        if (response == null) {
            if (pullListener != null) {
                pullListener.onLoadError(placementId, 500069777, "ad load error", null);
            }
            return;
        }
        tradeNumber = response.getTrade_number();
        setResponse(response);
        List<AdModel> channelList = new ArrayList<>();
        // A null or empty channel list becomes error 500089777 and no puller starts.
        if (response.getList() != null && response.getList().size() > 0) {
            int len = response.getList().size();
            // Timeouts of 1000 or less fall back to 5000: 2500 stays 2500, while 800 becomes 5000.
            long strategyTimeout = response.getStrategy_timeout() > 1000 ? response.getStrategy_timeout() : 5000;
            for (int i = 0; i < len; i++) {
                AdsRequestResponse.ItemChannel channel = response.getList().get(i);
                AdModel model = new AdModel(placementId, channel.getIdentifier(), channel.getUnit_id(), channel.getThird_app_id(),
                        channel.getThird_ads_id(), channel.getThird_ext(), tradeNumber, strategyTimeout, response.getApp_id(), response.getAds_id());
                model.setIsLoad(channel.getIs_load());
                model.setThirdAppKey(channel.getThird_app_key());
                model.setIsThirdBiddingReport(channel.getIs_third_bidding_report());
                // Skip mode 2 is set only when `skippable` is false; otherwise the model keeps its
                // default.
                if (!isSkippable()) {
                    model.setSkipMode(2);
                }
                model.setThirdAppSecret(channel.getThird_app_secret());
                channelList.add(model);
            }
            // This event is added only when at least one channel was built.
            events.add(new StatusEvent(1, System.currentTimeMillis()));
            PullStrategy pullStrategy = new PullStrategy();
            pullStrategy.setPlacementId(placementId);
            // Unlike the feed controller, no load count or preload flag is set on the strategy.
            pullStrategy.setStrategyType(response.getStrategy_type());
            pullStrategy.setStrategyNum(response.getStrategy_num());
            pullLoader = new AdPuller();
            pullLoader.setStrategy(pullStrategy)
                    .setup(activity, container, channelList, AdType.INTERSTITIAL.value, pullListener)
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
                case 1:
                    if (listener != null) {
                        listener.onADPlayStart();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onADPlayEnd();
                    }
                    break;
                case 5:
                    if (listener != null) {
                        listener.onADLoaded();
                    }
                    break;
                case 8:
                    final AdError errorMsg = (AdError) msg.obj;
                    // With code 500069777 the listener gets "ExampleSdk提示:广告获取失败！ (500069777)"
                    // plus the raw message.
                    String errorMessage = String.format("ExampleSdk提示:%s (%d)", "广告获取失败！", errorMsg.getCode());
                    if (listener != null) {
                        listener.onADError(errorMsg.getCode(), errorMessage, errorMsg.getMessage());
                    }
                    break;
                case 6:
                    if (listener != null) {
                        listener.onADClick();
                    }
                    break;
                case 7:
                    if (listener != null) {
                        listener.onADClose();
                    }
                    break;
                case 3:
                    if (listener != null) {
                        listener.onADkipped();
                    }
                    break;
                case 4:
                    if (listener != null) {
                        listener.onADExposure();
                    }
                    break;
                // Unknown codes are ignored here, whereas the feed controller reports them as
                // error -1.
                default:
                    break;
            }
            return false;
        }
    });

}
