/*
 * Loads a rewarded ad for a placement and passes its lifecycle to the app's listener. setConfig
 * must run before load, because loadAd reads config.isEnabled() for the request. load stores its
 * arguments, starts a new status-event list and requests the strategy. requestAds builds AdModels
 * carrying the enabled flag, user id and custom data, then restarts the shared AdPuller.
 * adCallback records timestamped StatusEvents, reports expose, reward, click and load result, and
 * posts to handler, which calls the listener on the main thread. isReady delegates to the puller.
 */
package com.ads.sdk.event.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.AdPuller;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.RewardAd;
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
import com.jihuoniao.sdk.lib.RequestCallback;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.RewardConfig;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.jihuoniao.sdk.lib.StrategyConfig;

import java.util.ArrayList;
import java.util.List;

public class RewardEvent extends AdEvent<RewardAd.AdListener> {

    /**
     * Shared object from getInstance. Nothing in this class nulls it, so one object and its
     * AdPuller serve every load.
     */
    private static RewardEvent instance;
    private Activity activity;
    private ViewGroup container;
    private String placementId;
    private RewardAd.AdListener listener;
    /**
     * Set through setConfig. Its enabled flag is sent with the request and with every report, and
     * clears each AdModel's flag when off.
     */
    private RewardConfig config;
    private List<StatusEvent> events;

    private String tradeNumber = "";

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static RewardEvent getInstance() {
        if (instance == null) {
            instance = new RewardEvent();
        }
        return instance;
    }

    /**
     * Each call replaces the stored activity, container and listener and starts a new event list,
     * so events from an earlier load are not reported again. No cleanup is registered for the
     * activity.
     */
    @Override
    public void load(Activity activity, ViewGroup container, String placementId, RewardAd.AdListener listener) {
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
        this.listener = listener;
        events = new ArrayList<>();
        events.add(new StatusEvent(8, System.currentTimeMillis()));
        loadAd();
    }


    /**
     * Created once and reused: each successful requestAds reconfigures this same object, and
     * isReady asks it whatever it was last set up with.
     */
    private AdPuller puller = new AdPuller();
    /**
     * Synchronized on this object. Requests the reward strategy and sends config's enabled flag.
     * Success continues in requestAds with a null container. Failure and error go through
     * adCallback, so the listener sees them as message 9.
     */
    private synchronized void loadAd() {
        AdApi.requestRewardAd(
                activity,
                placementId,
                AdSlotType.REWARD.value,
                config.isEnabled(),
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

    /**
     * A null response or an empty channel list ends in onLoadFailed with a fixed code and message,
     * and the puller is not touched.
     */
    private void requestAds(String placementId, AdsRequestResponse result, String channel, Activity activity, ViewGroup container) {
        if (result == null) {
            if (adCallback != null) {
                adCallback.onLoadFailed(placementId, 500069777, "ad load error", null);
            }
            return;
        }

        // The trade number must be set before models are built because each carries it.
        // setResponse keeps the response for the reports made later through getResponse.
        tradeNumber = result.getTrade_number();
        setResponse(result);

        List<AdModel> tempAdList = new ArrayList<>();
        if (result.getList() != null && result.getList().size() > 0) {
            int count = result.getList().size();
            // The server timeout is used only when above 1000 ms, otherwise 5000 ms: 2500 stays
            // 2500, while 1000 or 0 become 5000.
            long timeout = result.getStrategy_timeout() > 1000 ? result.getStrategy_timeout() : 5000;
            AdsRequestResponse.ItemChannel item;
            AdModel adModel;
            for (int i = 0; i < count; i++) {
                item = result.getList().get(i);
                adModel = new AdModel(placementId, item.getIdentifier(), item.getUnit_id(), item.getThird_app_id(),
                        item.getThird_ads_id(), item.getThird_ext(), tradeNumber, timeout, result.getApp_id(), result.getAds_id());
                adModel.setIsLoad(item.getIs_load());
                adModel.setThirdAppKey(item.getThird_app_key());
                adModel.setThirdAppSecret(item.getThird_app_secret());
                adModel.setIsThirdBiddingReport(item.getIs_third_bidding_report());

                // A model is marked disabled only when a config exists and is off; otherwise
                // setEnabled is not called and the model keeps its own value.
                if (config != null && !config.isEnabled()) {
                    adModel.setEnabled(false);
                }

                // User id and custom data are copied only when non-empty, so null or "" leaves the
                // model's own value in place.
                if (!TextUtils.isEmpty(getUserId())) {
                    adModel.setUserId(getUserId());
                }
                if (!TextUtils.isEmpty(getCustomData())) {
                    adModel.setCustomData(getCustomData());
                }

                tempAdList.add(adModel);
            }
            events.add(new StatusEvent(1, System.currentTimeMillis()));

            StrategyConfig strategy = new StrategyConfig();
            strategy.setAdId(placementId);
            strategy.setStrategyType(result.getStrategy_type());
            strategy.setStrategyNum(result.getStrategy_num());

            // The shared puller receives the new strategy and model list, replacing what an
            // earlier load gave it.
            puller.setStrategy(strategy).setup(activity, container, tempAdList, AdType.REWARD.value, adCallback).startLoading();
        } else {
            if (adCallback != null) {
                adCallback.onLoadFailed(placementId, 500089777, "strategy data empty", null);
            }
        }

    }

    /**
     * Records events and posts the what values 1 to 9 that handler matches. Show, complete and
     * close post without recording an event, and onAdPrepared does nothing.
     */
    public final RewardCallback adCallback = new RewardCallback() {
        @Override
        public void onAdPrepared(AdModel adModel) {

        }

        @Override
        public void onAdLoaded(AdModel adModel) {
            events.add(new StatusEvent(7, System.currentTimeMillis()));
            sendLoaded(handler, 1, adModel);
        }

        @Override
        public void onAdShow(AdModel adModel) {
            sendShow(handler, 3, adModel);
        }

        @Override
        public void onAdExpose(AdModel adModel) {
            events.add(new StatusEvent(2, System.currentTimeMillis()));
            // Expose, reward and click each report immediately with the running event list, the
            // enabled flag, user id and custom data, then notify the listener.
            AdApi.reportEvent(getResponse(), events, 2, config.isEnabled(), getUserId(), getCustomData(), adModel);
            sendExpose(handler, 4, adModel);
        }

        @Override
        public void onAdReward(AdModel adModel) {
            events.add(new StatusEvent(4, System.currentTimeMillis()));
            AdApi.reportEvent(getResponse(), events, 4, config.isEnabled(), getUserId(), getCustomData(), adModel);
            sendReward(handler, 5, adModel);
        }

        @Override
        public void onAdClick(AdModel adModel) {
            events.add(new StatusEvent(3, System.currentTimeMillis()));
            AdApi.reportEvent(getResponse(), events, 3, config.isEnabled(), getUserId(), getCustomData(), adModel);
            sendClick(handler, 6, adModel);
        }

        @Override
        public void onAdComplete(AdModel adModel) {
            sendComplete(handler, 7, adModel);
        }

        @Override
        public void onAdClose(AdModel adModel) {
            sendClose(handler, 8, adModel);
        }

        @Override
        public void onAdCached(AdModel adModel) {
            events.add(new StatusEvent(7, System.currentTimeMillis()));
            sendCached(handler, 2, adModel);
        }

        // Runtime errors and load failures share message 9, so the listener receives both through
        // onADError.
        @Override
        public void onAdError(String placementId, int code, String msg) {
            events.add(new StatusEvent(5, System.currentTimeMillis()));
            sendError(handler, 9, new AdError(placementId, code, msg));
        }

        @Override
        public void onLoadFailed(String placementId, int code, String msg, List<AdModel> list) {
            events.add(new StatusEvent(5, System.currentTimeMillis()));
            sendLoadError(handler, 9, new AdError(placementId, code, msg));
        }

        @Override
        public void onLoadResult(String placementId, int statuCode, List<AdModel> adList) {
            // Reports the final load outcome with the complete event history, including the entry
            // just added.
            events.add(new StatusEvent(100, System.currentTimeMillis()));
            AdApi.reportLoadResult(getResponse(), events, config.isEnabled(), getUserId(), getCustomData(), statuCode, adList);
        }

        @Override
        public void onLoadAdapter(AdConfigHolder config, AdModel adModel) {
            // The registry is keyed by the identifier as a string, so identifier 7 looks up "7".
            // The adapter's events return to this callback.
            Class adapterCls = AdapterRegistry.getAdapterClass(adModel.getIdentifier() + "");
            AdLog.debug(String.format("[%d][%s]", adModel.getIdentifier(), AdType.REWARD.value));
            AdapterLoader.load(config, adapterCls, activity, AdType.REWARD.value, container, adModel, this);
        }
    };

    // Delivers the callback events to the listener on the main thread
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Mapping: 1 loaded, 2 cached, 3 show, 4 expose, 5 reward, 6 click, 7 complete, 8
            // close, 9 error. The listener is null-checked per message.
            switch (msg.what) {
                case 1:
                    if (listener != null) {
                        listener.onADLoaded();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onADCached();
                    }
                    break;
                case 3:
                    if (listener != null) {
                        listener.onADShow();
                    }
                    break;
                case 4:
                    if (listener != null) {
                        listener.onADExpose();
                    }
                    break;
                case 5:
                    // The reward case expects obj to be the AdModel posted by onAdReward; its
                    // reward info is read here, on the main thread, and passed to the listener as
                    // a string.
                    AdModel adModel = (AdModel) msg.obj;
                    String reward = adModel.getRewardInfo();
                    if (listener != null) {
                        listener.onADReward(reward);
                    }
                    break;
                case 6:
                    if (listener != null) {
                        listener.onADClick();
                    }
                    break;
                case 7:
                    if (listener != null) {
                        listener.onADComplete();
                    }
                    break;
                case 8:
                    if (listener != null) {
                        listener.onADClose();
                    }
                    break;
                case 9:
                    // The error case expects obj to be an AdError. The listener gets its code, a
                    // fixed prefixed text embedding that code, and the original message.
                    AdError adError = (AdError) msg.obj;
                    String message = String.format("DemoSdk提示:%s (%d)", "广告获取失败！", adError.getCode());
                    if (listener != null) {
                        listener.onADError(adError.getCode(), message, adError.getMessage());
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run too, which does nothing because this
            // Handler is not subclassed.
            return false;
        }
    });

    /**
     * Delegates to the puller's showRewardAd and returns its result, or false when there is no
     * puller.
     */
    public boolean isReady() {
        if (puller != null) {
            return puller.showRewardAd();
        }
        return false;
    }

    private synchronized void setEnabled(boolean enabled) {

    }

    /**
     * Returns this so the call chains, as in getInstance().setConfig(cfg).load(...). It has to
     * come before load, because loadAd reads config.isEnabled().
     */
    public RewardEvent setConfig(RewardConfig config) {
        this.config = config;
        return this;
    }

    /**
     * This helper and the other send helpers only forward to the inherited sendMessage; the caller
     * supplies the what value that handler switches on.
     */
    private void sendLoaded(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendCached(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendShow(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendExpose(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendReward(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }

    private void sendComplete(Handler handler, int msgWhat, Object obj) {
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

    private void sendClick(Handler handler, int msgWhat, Object obj) {
        sendMessage(handler, msgWhat, obj);
    }


}
