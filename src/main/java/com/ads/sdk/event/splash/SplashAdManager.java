/*
 * Loads a splash ad into an activity's container. load resets the event log and asks AdApi for the
 * space's channel list. handleResponse turns each returned channel into an AdModel and hands them
 * to an AdPuller. The shared SplashCallback receives the outcomes from the puller and adapters: it
 * appends timestamped StatusEvents, reports clicks, exposures and results, and posts message codes
 * to the main-thread handler, which calls the listener. load must run before any callback fires,
 * since it creates the events list they append to.
 */
package com.ads.sdk.event.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.pull.AdPuller;
import com.ads.sdk.api.SplashAd;
import com.ads.sdk.core.loader.AdapterRegistry;
import com.ads.sdk.net.model.AdsRequestResponse;
import com.jihuoniao.sdk.lib.AdApi;
import com.jihuoniao.sdk.lib.AdEnvironment;
import com.jihuoniao.sdk.lib.AdError;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdSpaceType;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.AdapterLoader;
import com.jihuoniao.sdk.lib.BaseAdManager;
import com.jihuoniao.sdk.lib.RequestCallback;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.jihuoniao.sdk.lib.StrategyConfig;

import java.util.ArrayList;
import java.util.List;

public class SplashAdManager extends BaseAdManager<SplashAd.AdListener> {

    /**
     * Shared instance; the release task registered in load sets it back to null.
     */
    private static SplashAdManager instance;

    /**
     * Creates the instance on the first call and returns that same instance until the screen it
     * last loaded for is destroyed.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    private Activity activity;

    private ViewGroup container;

    private String spaceId;

    private SplashAd.AdListener listener;

    private String tradeNumber = "";
    private AdPuller loader;

    private List<StatusEvent> events;

    @Override
    public void load(Activity activity, ViewGroup container, String spaceId, SplashAd.AdListener listener) {

        // The release task is registered only when the activity changes, so repeated loads for the
        // same activity don't register it again. The task clears the static instance only while it
        // is still this manager and still bound to that activity; after a later load for another
        // activity the check fails and the instance survives.
        if (activity != this.activity) {
            releaseOnDestroy(activity, new Runnable() {
                @Override
                public void run() {
                    if (instance == SplashAdManager.this && SplashAdManager.this.activity == activity) {
                        instance = null;
                    }
                }
            });
        }
        this.activity = activity;
        this.container = container;
        this.spaceId = spaceId;
        this.listener = listener;

        // A fresh list per load, so reports sent for this load carry only its own events, starting
        // with the code 8 entry below.
        events = new ArrayList<>();

        events.add(new StatusEvent(8, System.currentTimeMillis()));

        requestAd();
    }

    private void requestAd() {

        // All three outcomes go into the shared callback, so network errors and failures reach the
        // listener as code 5 messages, just like load failures from the puller.
        AdApi.requestAds(activity, spaceId, AdSpaceType.SPLASH.value, new RequestCallback<AdsRequestResponse>() {

            @Override
            public void onError(String space, int code, String error) {
                callback.onError(space, code, error);
            }

            @Override
            public void onFailure(String space, int code, String error) {
                // Failures are also logged here; the onError path above is not.
                callback.onFailed(space, code, error, null);
                AdLog.error(error);
            }

            @Override
            public void onSuccess(String space, AdsRequestResponse response, String msg) {
                handleResponse(space, response, msg, activity, container);
            }
        });
    }

    private void handleResponse(String space, AdsRequestResponse response, String message, Activity activity, ViewGroup container) {

        // A null body fails with a fixed code before tradeNumber is assigned, so the previous
        // load's trade number stays.
        if (response == null) {
            if (callback != null) {
                callback.onFailed(space, 500069777, "ad load error", null);
            }
            return;
        }

        // Stored before the models are built because each AdModel receives it.
        tradeNumber = response.getTrade_number();

        applyResponse(response);

        List<AdModel> models = new ArrayList<>();

        if (response.getList() != null && response.getList().size() > 0) {

            int size = response.getList().size();

            // Default timeout; the server's value replaces it only when above 1000, so 800 or
            // exactly 1000 keep 5000 while 3000 is used as is. The same value goes into every
            // model.
            long timeout = 5 * 1000;

            if (response.getStrategy_timeout() > 1000) {
                timeout = response.getStrategy_timeout();
            }

            for (int i = 0; i < size; i++) {
                AdsRequestResponse.ItemChannel channel = response.getList().get(i);
                AdModel adModel = new AdModel(space,
                        channel.getIdentifier(),
                        channel.getUnit_id(),
                        channel.getThird_app_id(),
                        channel.getThird_ads_id(),
                        channel.getThird_ext(),
                        tradeNumber, timeout, response.getApp_id(), response.getAds_id());
                adModel.setIsLoad(channel.getIs_load());
                adModel.setThirdAppKey(channel.getThird_app_key());
                adModel.setThirdAppSecret(channel.getThird_app_secret());
                adModel.setIsThirdBiddingReport(channel.getIs_third_bidding_report());
                models.add(adModel);
            }

            // Logged after all models are built, just before the puller starts.
            events.add(new StatusEvent(1, System.currentTimeMillis()));

            StrategyConfig options = new StrategyConfig();
            options.setSpaceId(space);
            options.setStrategyType(response.getStrategy_type());
            options.setStrategyNum(response.getStrategy_num());

            // Each successful response creates a new puller and replaces the reference to any
            // earlier one.
            loader = new AdPuller();
            loader.setStrategy(options).setup(activity, container, models, AdType.SPLASH.value, callback).startLoading();

        } else {
            // A null or empty list fails here with its own code, distinct from the null-body code
            // above.
            if (callback != null) {
                callback.onFailed(space, 500089777, "strategy data empty", null);
            }
        }
    }

    private final SplashCallback callback = new SplashCallback() {

        @Override
        public void onError(String space, int type, String error) {

            // Both error paths log the same status code and post message 5, so the listener tells
            // them apart only by the code inside the AdError.
            events.add(new StatusEvent(5, System.currentTimeMillis()));

            SplashAdManager.this.sendMessage(SplashAdManager.this.handler, 5, new AdError(space, type, error));
        }

        @Override
        public void onResults(String space, int type, List<AdModel> model) {
            // Sends the whole event log gathered since load, ending with this entry; no listener
            // message is posted.
            events.add(new StatusEvent(100, System.currentTimeMillis()));
            AdApi.reportResults(SplashAdManager.this.getReportUrl(), events, false, SplashAdManager.this.getTradeNumber(), SplashAdManager.this.getVersion(), type, model);
        }

        @Override
        public void onLoaded(AdModel model) {

            events.add(new StatusEvent(7, System.currentTimeMillis()));

            SplashAdManager.this.sendMessage(SplashAdManager.this.handler, 4, model);
        }

        @Override
        public void onClick(AdModel model) {

            events.add(new StatusEvent(3, System.currentTimeMillis()));

            // Reported before posting, so the report includes the click entry just added.
            AdApi.reportEvent(SplashAdManager.this.getReportUrl(), events, 3, false, SplashAdManager.this.getTradeNumber(), SplashAdManager.this.getVersion(), model);

            SplashAdManager.this.sendMessage(SplashAdManager.this.handler, 2, model);
        }

        @Override
        public void onClose(AdModel model) {

            // Close adds no status event and sends no report.
            SplashAdManager.this.sendMessage(SplashAdManager.this.handler, 1, model);
        }

        @Override
        public void onExposure(AdModel model) {

            events.add(new StatusEvent(2, System.currentTimeMillis()));

            AdApi.reportEvent(SplashAdManager.this.getReportUrl(), events, 2, false, SplashAdManager.this.getTradeNumber(), SplashAdManager.this.getVersion(), model);

            SplashAdManager.this.sendMessage(SplashAdManager.this.handler, 3, model);
        }

        @Override
        public void onFailed(String space, int type, String error, List<AdModel> model) {

            events.add(new StatusEvent(5, System.currentTimeMillis()));

            SplashAdManager.this.sendMessage(SplashAdManager.this.handler, 5, new AdError(space, type, error));
        }

        @Override
        public void onRendered(AdModel model) {

        }

        @Override
        public void onLoadAdapter(AdEnvironment env, AdModel model) {
            // The adapter class is looked up by the unit id as a string. The manager's current
            // activity and container are used, and passing this callback sends the adapter's
            // events back into the same flow.
            Class<?> clazz = AdapterRegistry.INSTANCE.getAdapterClass(model.getUnitId() + "");
            AdLog.debug(String.format("[%d][%s]", model.getUnitId(), AdType.SPLASH.value));
            AdapterLoader.load(env, clazz, activity, AdType.SPLASH.value, container, model, this);
        }
    };

    // Delivers listener callbacks on the main thread, keyed by message code
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Every case checks listener for null, so messages handled while no listener is set
            // are dropped.
            switch (msg.what) {
                case 1:
                    if (listener != null) {
                        listener.onADClose();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onADClick();
                    }
                    break;
                case 3:
                    if (listener != null) {
                        listener.onADExposure();
                    }
                    break;
                case 4:
                    if (listener != null) {
                        listener.onADLoaded();
                    }
                    break;
                case 5:
                    AdError err = (AdError) msg.obj;
                    // The listener receives a fixed-format text with the code in parentheses, for
                    // example 500089777 from an empty list, plus the raw error text as the third
                    // argument.
                    String errorText = String.format("SampleSdk提示:%s (%d)", "广告获取失败！", err.getCode());
                    if (listener != null) {
                        listener.onADError(err.getCode(), errorText, err.getMessage());
                    }
                    break;
                // Any other code reports -1; the callback above only posts codes 1 to 5.
                default:
                    if (listener != null) {
                        listener.onADError(-1, "广告获取失败！[-1]", "unKnow api handler");
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which this Handler
            // does not override.
            return false;
        }
    });
}
