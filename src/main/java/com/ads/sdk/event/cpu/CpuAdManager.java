/*
 * Loads a CPU ad for one placement and passes its results to the app's CpuAd.AdListener on the
 * main thread. load stores the activity, container and listener, starts a fresh status-event list
 * and calls requestAds. handleResponse turns each returned channel into an AdModel stamped with
 * the current enabled flag and hands them to an AdPuller along with loadListener. loadListener
 * records and reports status events and posts outcomes to handler, which maps codes 1 to 3 to
 * onADError, onLoaded and onReward. load must run first because the callbacks use reportEvents and
 * the stored activity and container.
 */
package com.ads.sdk.event.cpu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.ads.pull.AdPuller;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.CpuAd;
import com.ads.sdk.api.CpuPage;
import com.ads.sdk.core.loader.AdapterRegistry;
import com.ads.sdk.net.model.AdsRequestResponse;
import com.jihuoniao.sdk.lib.AdApi;
import com.jihuoniao.sdk.lib.AdError;
import com.jihuoniao.sdk.lib.AdLoadSource;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.BaseAdManager;
import com.jihuoniao.sdk.lib.ChannelLoader;
import com.jihuoniao.sdk.lib.CpuAdLoadListener;
import com.jihuoniao.sdk.lib.RequestCallback;
import com.jihuoniao.sdk.lib.RequestType;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.jihuoniao.sdk.lib.StrategyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * CPU广告事件管理类
 *
 */
public class CpuAdManager extends BaseAdManager<CpuAd.AdListener> {

    /*广告容器*/
    private ViewGroup container;
    /*广告的回调接口*/
    private CpuAd.AdListener adListener;
    /*广告位id*/
    private String placementId;
    /*推广流水号*/
    private String tradeNumber = "";
    /*上报的状态事件集合*/
    private List<StatusEvent> reportEvents;
    /*Activity上下文*/
    private Activity activity;

    /**
     * 广告加载管理器
     */
    private AdPuller pullManager;

    /**
     * Read only in handleResponse, where it is copied into every AdModel; a change after a
     * response has been handled does not reach models already built.
     */
    private boolean enabled = true;

    /**
     * 获取实例对象
     */
    public static CpuAdManager getInstance() {
        // Lazily creates the shared manager, returned on each call until the hook registered in
        // load clears it.
        if (instance == null) {
            instance = new CpuAdManager();
        }
        return instance;
    }

    private static CpuAdManager instance;


    /**
     * 加载广告
     */
    @Override
    public void load(Activity activity, ViewGroup viewGroup, String placementId, CpuAd.AdListener listener) {
        // The release hook is registered only when the activity changes, and it clears the
        // singleton only while this manager is still the shared instance bound to that activity.
        if (activity != this.activity) {
            releaseOnDestroy(activity, new Runnable() {
                @Override
                public void run() {
                    if (instance == CpuAdManager.this && CpuAdManager.this.activity == activity) {
                        instance = null;
                    }
                }
            });
        }
        this.activity = activity;
        this.container = viewGroup;
        this.placementId = placementId;
        this.adListener = listener;
        // Fresh per load, so reports cover only the current load; the fields above must be set
        // before requestAds because its callbacks read them.
        this.reportEvents = new ArrayList<>();
        reportEvents.add(new StatusEvent(8, System.currentTimeMillis()));
        //请求第一步
        requestAds();
    }


    /**
     * 发送请求
     */
    private void requestAds() {
        // Both failure paths go through loadListener and so reach the app as onADError.
        AdApi.request(this.activity, placementId, RequestType.CPU.value, new RequestCallback<AdsRequestResponse>() {
            @Override
            public void onFailure(String placementId, int code, String msg) {
                loadListener.onRequestError(placementId, code, msg, null);
                AdLog.error(msg);
            }

            @Override
            public void onSuccess(String placementId, AdsRequestResponse body, String childKey) {
                handleResponse(placementId, body, childKey, activity, container);
            }

            @Override
            public void onError(String placementId, int state, String msg) {
                loadListener.onLoadError(placementId, state, msg);
            }
        });
    }


    /**
     * 处理加载状态
     */
    private final CpuAdLoadListener loadListener = new CpuAdLoadListener() {
        // Left empty; channel readiness records nothing and makes no listener call.
        @Override
        public void onChannelReady(AdModel adModel) {

        }

        @Override
        public void onStrategyResult(String placementId, int code, List<AdModel> adDataList) {
            reportEvents.add(new StatusEvent(100, System.currentTimeMillis()));
            AdApi.reportChannels(getAdsResponse(), reportEvents, false, getAdsId(), getAppId(), code, adDataList);
        }

        @Override
        public void onRequestError(String placementId, int code, String errMsg, List<AdModel> adDataList) {
            reportEvents.add(new StatusEvent(5, System.currentTimeMillis()));
            postMessage(handler, 1, new AdError(placementId, code, errMsg));
        }

        @Override
        public void onLoadError(String placementId, int code, String errMsg) {
            reportEvents.add(new StatusEvent(5, System.currentTimeMillis()));
            postMessage(handler, 1, new AdError(placementId, code, errMsg));
        }

        @Override
        public void onReward(AdModel source, CpuPage library) {
            // Records status 4, posts message 3 and reports status 4; the handler ignores the
            // CpuPage carried in message 3 and calls onReward with no arguments.
            reportEvents.add(new StatusEvent(4, System.currentTimeMillis()));
            //上报reward事件
            postMessage(handler, 3, library);
            AdApi.reportStatus(getAdsResponse(), reportEvents, 4, false, getAdsId(), getAppId(), source);
        }

        @Override
        public void onLoaded(AdModel source, CpuPage library) {
            // Two events are recorded here, status 7 for the load and then status 2, and
            // reportStatus is called with code 2 and the whole list; the page reaches onLoaded
            // through message 2.
            reportEvents.add(new StatusEvent(7, System.currentTimeMillis()));
            postMessage(handler, 2, library);
            reportEvents.add(new StatusEvent(2, System.currentTimeMillis()));
            AdApi.reportStatus(getAdsResponse(), reportEvents, 2, false, getAdsId(), getAppId(), source);
        }

        @Override
        public void onLoadChannel(AdLoadSource other, AdModel source) {
            // The adapter class is found from the channel id as a string and handed, with the
            // stored activity, container and this listener, to ChannelLoader.load.
            Class loader = AdapterRegistry.INSTANCE.findAdapterClass(source.getChannelId() + "");
            AdLog.debug(String.format("[%d][%s]", source.getChannelId(), AdType.CPUAD.typeName));
            ChannelLoader.load(other, loader, activity, AdType.CPUAD.typeName, container, source, this);
        }
    };


    /**
     * 解析返回的数据
     */
    private void handleResponse(String placementId, AdsRequestResponse body, String childKey, Activity activity, ViewGroup container) {
        // A null body becomes request error 500069777, and an empty or missing channel list
        // becomes 500089777.
        if (body == null) {
            if (loadListener != null) {
                loadListener.onRequestError(placementId, 500069777, "ad load error", null);
            }

        } else {
            tradeNumber = body.getTrade_number();
            setAdsResponse(body);
            List<AdModel> adModels = new ArrayList<>();
            if (body.getList() != null && body.getList().size() > 0) {
                int size = body.getList().size();
                // A strategy_timeout above 1000 ms is kept, so 2500 stays 2500; anything else uses
                // 5000, so 800 becomes 5000.
                long time_out = body.getStrategy_timeout() > 1000L ? body.getStrategy_timeout() : 5000L;
                for (int i = 0; i < size; i++) {
                    AdsRequestResponse.ItemChannel itemChannel = body.getList().get(i);
                    AdModel adModel = new AdModel(placementId, itemChannel.getIdentifier(), itemChannel.getUnit_id(), itemChannel.getThird_app_id(), itemChannel.getThird_ads_id(), itemChannel.getThird_ext(), tradeNumber, time_out, body.getApp_id(), body.getAds_id());
                    //传输附加信息
                    adModel.setIsLoad(itemChannel.getIs_load());
                    adModel.setThirdAppKey(itemChannel.getThird_app_key());
                    adModel.setThirdAppSecret(itemChannel.getThird_app_secret());
                    adModel.setIsThirdBiddingReport(itemChannel.getIs_third_bidding_report());
                    // isEnabled is read once per model inside the loop, so all models of one
                    // response carry the value the flag had when the response was handled.
                    adModel.setEnabled(isEnabled());
                    adModels.add(adModel);
                }
                // One status 1 event follows the whole list; then a new AdPuller replaces any
                // earlier one and is started with the strategy type, count and models in response
                // order.
                reportEvents.add(new StatusEvent(1, System.currentTimeMillis()));

                //流控信息
                StrategyConfig buildDataBean = new StrategyConfig();
                buildDataBean.setPlacementId(placementId);
                buildDataBean.setStrategyType(body.getStrategy_type());
                buildDataBean.setStrategyNum(body.getStrategy_num());
                pullManager = new AdPuller();
                pullManager.setStrategy(buildDataBean)
                        .setup(activity, container, adModels, AdType.CPUAD.typeName, loadListener).startLoading();

            } else {
                if (loadListener != null) {
                    loadListener.onRequestError(placementId, 500089777, "strategy data empty", null);
                }

            }
        }
    }


    public boolean isEnabled() {
        return enabled;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Declared after loadListener but read only when a callback runs, by which time construction
     * has finished; it uses the main looper, so listener calls happen on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            AdError error;
            switch (msg.what) {
                case 1://onADError
                    error = (AdError) msg.obj;
                    // With code 404 the listener receives "示例Ads提示:广告获取失败！ (404)", with the
                    // AdError's own message as the third argument.
                    String error_msg = String.format("示例Ads提示:%s (%d)", "广告获取失败！", error.getCode());
                    if (adListener != null) {
                        adListener.onADError(error.getCode(), error_msg, error.getMessage());
                    }
                    break;
                case 2://onLoaded
                    CpuPage cpuPage = (CpuPage) msg.obj;
                    if (adListener != null) {
                        adListener.onLoaded(cpuPage);
                    }
                    break;
                case 3://onReward
                    if (adListener != null) {
                        adListener.onReward();
                    }
                    break;
                // Unknown codes reach the listener as error -1; returning false below also lets
                // the Handler's own empty handleMessage run.
                default:
                    if (adListener != null) {
                        adListener.onADError(-1, "广告获取失败！[-1]", "unKnow api handler");
                    }
                    break;
            }
            return false;
        }
    });
}
