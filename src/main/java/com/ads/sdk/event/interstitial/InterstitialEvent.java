/*
 * Runs one interstitial ad load for a placement and passes the outcome to the app's listener. load
 * stores the activity, container, placement and listener, starts a new status-event list and asks
 * AdApi for a placement strategy. On success, requestAds turns each returned channel into an
 * AdModel and hands the list to an AdPuller, which drives adCallback. adCallback adds timestamped
 * StatusEvents to the shared list and reports exposures, clicks and the load result with that
 * whole list. It also posts a message to handler, which calls the listener on the main thread. One
 * instance is kept in a static field, so a new load overwrites the previous load's state.
 */
package com.ads.sdk.event.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.ads.pull.AdPuller;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.InterstitialAd;
import com.ads.sdk.core.loader.AdapterRegistry;
import com.ads.sdk.net.model.AdsRequestResponse;
import com.jihuoniao.sdk.lib.AdApi;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError;
import com.jihuoniao.sdk.lib.AdEvent;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdSlotType;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.AdapterLoader;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RequestCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.jihuoniao.sdk.lib.StrategyConfig;

import java.util.ArrayList;
import java.util.List;

public class InterstitialEvent extends AdEvent<InterstitialAd.AdListener> {

    /**
     * Shared object returned by getInstance; only the runnable registered in load sets it back to
     * null.
     */
    private static InterstitialEvent instance;
    private Activity activity;
    private ViewGroup container;
    private String placementId;
    private InterstitialAd.AdListener listener;
    private List<StatusEvent> events;

    /**
     * Trade number from the latest strategy response, copied into every AdModel built in
     * requestAds; it stays empty until a response arrives.
     */
    private String tradeNumber = "";

    /**
     * Creates the instance on the first call and returns that same object until the static field
     * is nulled.
     */
    public static InterstitialEvent getInstance() {
        if (instance == null) {
            instance = new InterstitialEvent();
        }
        return instance;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String placementId, InterstitialAd.AdListener listener) {
        // Cleanup is registered only when the activity changes, so repeated loads from one
        // activity don't stack runnables. The runnable nulls the static field only if this object
        // is still the shared instance and still bound to that activity, so an older activity's
        // cleanup can't undo a later load.
        if (activity != this.activity) {
            releaseOnDestroy(activity, new Runnable() {
                @Override
                public void run() {
                    if (instance == InterstitialEvent.this && InterstitialEvent.this.activity == activity) {
                        instance = null;
                    }
                }
            });
        }
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
        this.listener = listener;
        // A new list per load, so an earlier load's events are not reported with this one; every
        // callback appends to it, and each report sends the whole list.
        events = new ArrayList<>();
        events.add(new StatusEvent(8, System.currentTimeMillis()));

        loadAd();
    }

    /**
     * Requests the interstitial strategy for placementId. Success continues in requestAds with a
     * null container. Failure and error go through adCallback, so the listener sees them the same
     * way as adapter errors.
     */
    private void loadAd() {
        AdApi.requestAd(
                activity,
                placementId,
                AdSlotType.INTERSTITIAL.value,
                new RequestCallback<AdsRequestResponse>() {
                    @Override
                    public void onSuccess(String placementId, AdsRequestResponse result, String channel) {
                        requestAds(placementId, result, channel, activity, null);
                    }

                    @Override
                    public void onFailure(String placementId, int code, String msg) {
                        adCallback.onLoadFailed(placementId, code, msg, null);
                        AdLog.error(msg);
                    }

                    @Override
                    public void onError(String adId, int errorNum, String errMsg) {
                        adCallback.onAdError(adId, errorNum, errMsg);
                    }
                });
    }

    private AdPuller puller;

    /**
     * Turns the strategy response into AdModels and starts loading them. A null response or an
     * empty channel list ends in onLoadFailed with a fixed code and message, and nothing is
     * loaded.
     */
    private void requestAds(String placementId, AdsRequestResponse result, String channel, Activity activity, ViewGroup container) {
        if (result == null) {
            if (adCallback != null) {
                adCallback.onLoadFailed(placementId, 500069777, "ad load error", null);
            }
            return;
        }
        // The trade number must be set before models are built because each carries it.
        // setResponse keeps the response for the later reportEvent and reportLoadResult calls made
        // through getResponse.
        tradeNumber = result.getTrade_number();
        setResponse(result);

        List<AdModel> tempAdList = new ArrayList<>();
        if (result.getList() != null && result.getList().size() > 0) {
            int count = result.getList().size();
            // The server timeout is used only when above 1000 ms, otherwise 5000 ms: 3000 stays
            // 3000, while 1000 or 800 become 5000. Every model gets the same value.
            long timeout = result.getStrategy_timeout() > 1000 ? result.getStrategy_timeout() : 5000;
            AdsRequestResponse.ItemChannel item;
            AdModel adModel;
            // One AdModel per channel, in the order the server listed them.
            for (int i = 0; i < count; i++) {
                item = result.getList().get(i);
                adModel = new AdModel(placementId, item.getIdentifier(), item.getUnit_id(), item.getThird_app_id(),
                        item.getThird_ads_id(), item.getThird_ext(), tradeNumber, timeout, result.getApp_id(), result.getAds_id());
                adModel.setIsLoad(item.getIs_load());
                adModel.setThirdAppKey(item.getThird_app_key());
                adModel.setIsThirdBiddingReport(item.getIs_third_bidding_report());
                adModel.setThirdAppSecret(item.getThird_app_secret());

                tempAdList.add(adModel);
            }
            events.add(new StatusEvent(1, System.currentTimeMillis()));

            StrategyConfig strategy = new StrategyConfig();
            strategy.setAdId(placementId);
            strategy.setStrategyType(result.getStrategy_type());
            strategy.setStrategyNum(result.getStrategy_num());
            puller = new AdPuller();
            // A new AdPuller is built per successful response and receives the response's strategy
            // type and number through StrategyConfig; it is given adCallback for its events.
            puller.setStrategy(strategy).setup(activity, container, tempAdList, AdType.INTERSTITIAL.value, adCallback).startLoading();
        } else {
            if (adCallback != null) {
                adCallback.onLoadFailed(placementId, 500089777, "strategy data empty", null);
            }
        }

    }

    /**
     * Records each loader and adapter event in events, then posts it to handler. onAdPrepared does
     * nothing, and onAdClose posts without recording an event.
     */
    private final InterstitialCallback adCallback = new InterstitialCallback() {
        @Override
        public void onAdPrepared(AdModel adModel) {
        }

        @Override
        public void onAdCached(AdModel adModel) {
            events.add(new StatusEvent(7, System.currentTimeMillis()));
            sendCached(handler, 1, adModel);
        }

        @Override
        public void onAdClick(AdModel adModel) {
            events.add(new StatusEvent(3, System.currentTimeMillis()));
            // Clicks and exposures are reported to the server with the event list as it stands,
            // before the listener is notified.
            AdApi.reportEvent(getResponse(), events, 3, false, getUserId(), getCustomData(), adModel);
            sendClick(handler, 4, adModel);
        }

        @Override
        public void onAdError(String placementId, int code, String msg) {
            events.add(new StatusEvent(5, System.currentTimeMillis()));
            // Runtime errors and load failures both post message 6, so the listener receives them
            // through the same callback.
            sendError(handler, 6, new AdError(placementId, code, msg));
        }

        @Override
        public void onLoadFailed(String placementId, int code, String msg, List<AdModel> list) {
            events.add(new StatusEvent(5, System.currentTimeMillis()));
            sendLoadError(handler, 6, new AdError(placementId, code, msg));
        }

        @Override
        public void onLoadResult(String placementId, int statuCode, List<AdModel> adList) {
            // Reports the final load outcome with the complete event history, including the entry
            // just added.
            events.add(new StatusEvent(100, System.currentTimeMillis()));
            AdApi.reportLoadResult(getResponse(), events, false, getUserId(), getCustomData(), statuCode, adList);
        }

        @Override
        public void onLoadAdapter(AdConfigHolder config, AdModel adModel) {
            // The registry is keyed by the identifier as a string; for example, identifier 12
            // looks up "12". The adapter is loaded with the stored activity and container, and
            // this callback receives its events.
            Class adapterCls = AdapterRegistry.getAdapterClass(adModel.getIdentifier() + "");
            AdLog.debug(String.format("[%d][%s]", adModel.getIdentifier(), AdType.INTERSTITIAL.value));
            AdapterLoader.load(config, adapterCls, activity, AdType.INTERSTITIAL.value, container, adModel, this);
        }

        @Override
        public void onAdExposure(AdModel adModel) {
            events.add(new StatusEvent(2, System.currentTimeMillis()));
            AdApi.reportEvent(getResponse(), events, 2, false, getUserId(), getCustomData(), adModel);
            sendExposure(handler, 3, adModel);
        }

        @Override
        public void onAdOpen(AdModel adModel) {
            events.add(new StatusEvent(7, System.currentTimeMillis()));
            sendOpen(handler, 2, adModel);
        }

        @Override
        public void onAdClose(AdModel adModel) {
            sendClose(handler, 5, adModel);
        }

    };

    // Delivers the callback events to the listener on the main thread
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each case matches the what value chosen in adCallback: 1 cached, 2 open, 3 exposure,
            // 4 click, 5 close, 6 error. The listener is null-checked on each message.
            switch (msg.what) {
                case 1:
                    if (listener != null) {
                        listener.onADCached();
                    }
                    break;
                case 4:
                    if (listener != null) {
                        listener.onADClick();
                    }
                    break;
                case 5:
                    if (listener != null) {
                        listener.onADClose();
                    }
                    break;
                case 6:
                    // Error messages carry an AdError in obj. The listener gets its code, a fixed
                    // prefixed text that embeds the code, and the original message.
                    AdError adError = (AdError) msg.obj;
                    String error = String.format("DemoSdk提示:%s (%d)", "广告获取失败！", adError.getCode());
                    if (listener != null) {
                        listener.onADError(adError.getCode(), error, adError.getMessage());
                    }
                    break;
                case 3:
                    if (listener != null) {
                        listener.onADExposure();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onADOpen();
                    }
                    break;
                default:
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing because
            // this Handler is not subclassed.
            return false;
        }
    });

    /**
     * This helper and the other send helpers only forward to the inherited sendMessage; the caller
     * supplies the what value.
     */
    private void sendOpen(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendCached(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendClose(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendError(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendLoadError(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendExposure(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendClick(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }
}
