/*
 * Loads a content-feed ad for one placement and passes its lifecycle to the app's
 * ContentAd.AdListener on the main thread. load stores the activity, container and listener,
 * starts a fresh status-event list and calls requestAds. A successful response goes to
 * handleResponse, which turns each returned channel into an AdModel and hands them all to an
 * AdPuller together with loadListener. loadListener appends status events, reports some of them
 * through AdApi, and posts each outcome to handler, whose switch maps message codes to listener
 * calls. load must run before any callback, since the callbacks use reportEvents and the stored
 * activity and container.
 */
package com.ads.sdk.event.content;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.ads.pull.AdPuller;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.ContentAd;
import com.ads.sdk.api.ContentItem;
import com.ads.sdk.api.ContentPage;
import com.ads.sdk.core.loader.AdapterRegistry;
import com.ads.sdk.net.model.AdsRequestResponse;
import com.jihuoniao.sdk.lib.AdApi;
import com.jihuoniao.sdk.lib.AdError;
import com.jihuoniao.sdk.lib.AdLoadSource;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.BaseAdManager;
import com.jihuoniao.sdk.lib.ChannelLoader;
import com.jihuoniao.sdk.lib.ContentAdLoadListener;
import com.jihuoniao.sdk.lib.RequestCallback;
import com.jihuoniao.sdk.lib.RequestType;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.jihuoniao.sdk.lib.StrategyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐信息流广告事件管理类
 *
 */
public class ContentAdManager extends BaseAdManager<ContentAd.AdListener> {

    /*广告容器*/
    private ViewGroup container;
    /*广告的回调接口*/
    private ContentAd.AdListener adListener;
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
     * 主线程中处理主要事件
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Runs on the main looper, so every listener call made from here happens on the UI thread
        // whatever thread posted the message; codes 1 to 11 pick the listener method and msg.obj
        // carries its argument.
        @Override
        public boolean handleMessage(Message msg) {
            AdError error;
            switch (msg.what) {
                // Builds the display text from the error code: an AdError with code 404 gives
                // "示例Ads提示:广告获取失败！ (404)", while the AdError's own message goes out as the third
                // argument.
                case 1://onADError
                    error = (AdError) msg.obj;
                    String error_msg = String.format("示例Ads提示:%s (%d)", "广告获取失败！", error.getCode());
                    // adListener is read when the message is handled, not when it was posted, so a
                    // message still queued when load is called again goes to the new listener; it
                    // is null-checked because load may have received none.
                    if (adListener != null) {
                        adListener.onADError(error.getCode(), error_msg, error.getMessage());
                    }
                    break;
                case 2://onLoaded
                    ContentPage format = (ContentPage) msg.obj;
                    if (adListener != null) {
                        adListener.onLoaded(format);
                    }
                    break;
                case 3://onPageEnter
                    ContentItem pageEnter = (ContentItem) msg.obj;
                    if (adListener != null) {
                        adListener.onPageEnter(pageEnter);
                    }
                    break;
                case 4://onPageResume
                    ContentItem pageResume = (ContentItem) msg.obj;

                    if (adListener != null) {
                        adListener.onPageResume(pageResume);
                    }
                    break;
                case 5://onPagePause
                    ContentItem pagePause = (ContentItem) msg.obj;
                    if (adListener != null) {
                        adListener.onPagePause(pagePause);
                    }
                    break;
                case 6://onPageLeave
                    ContentItem pageLeave = (ContentItem) msg.obj;
                    if (adListener != null) {
                        adListener.onPageLeave(pageLeave);
                    }
                    break;
                case 7://onVideoPlayStart
                    ContentItem videoPlayStart = (ContentItem) msg.obj;
                    if (adListener != null) {
                        adListener.onVideoPlayStart(videoPlayStart);
                    }
                    break;
                case 8://onVideoPlayPaused
                    ContentItem videoPlayPaused = (ContentItem) msg.obj;
                    if (adListener != null) {
                        adListener.onVideoPlayPaused(videoPlayPaused);
                    }
                    break;
                case 9://onVideoPlayResume
                    ContentItem videoPlayResume = (ContentItem) msg.obj;
                    if (adListener != null) {
                        adListener.onVideoPlayResume(videoPlayResume);
                    }
                    break;
                case 10://onVideoPlayCompleted
                    ContentItem videoPlayCompleted = (ContentItem) msg.obj;
                    if (adListener != null) {
                        adListener.onVideoPlayCompleted(videoPlayCompleted);
                    }
                    break;
                case 11://onVideoPlayError
                    ContentItem videoPlayError = (ContentItem) msg.obj;
                    if (adListener != null) {
                        adListener.onVideoPlayError(videoPlayError);
                    }
                    break;
                // Any code outside 1 to 11 reaches the listener as error -1 instead of being
                // dropped.
                default:
                    if (adListener != null) {
                        adListener.onADError(-1, "广告获取失败！[-1]", "unKnow api handler");
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing on this
            // plain Handler.
            return false;
        }
    });


    /**
     * 获取实例对象
     */
    public static ContentAdManager getInstance() {
        // Lazily creates the shared manager; the same instance comes back on each call until the
        // hook registered in load clears it.
        if (instance == null) {
            instance = new ContentAdManager();
        }
        return instance;
    }


    private static ContentAdManager instance;


    /**
     * 加载广告
     */
    @Override
    public void load(Activity activity, ViewGroup viewGroup, String placementId, ContentAd.AdListener listener) {
        // The release hook is registered only when the activity changes, so repeated loads on the
        // same activity register nothing further here.
        if (activity != this.activity) {
            releaseOnDestroy(activity, new Runnable() {
                @Override
                public void run() {
                    // Clears the singleton only while this manager is still the shared instance
                    // and still bound to that activity; if a later load switched to another
                    // activity, the older activity's hook leaves the instance alone.
                    if (instance == ContentAdManager.this && ContentAdManager.this.activity == activity) {
                        instance = null;
                    }
                }
            });
        }
        // These fields are set before requestAds because the request and load callbacks read
        // activity, container and adListener from them.
        this.activity = activity;
        this.container = viewGroup;
        this.placementId = placementId;
        this.adListener = listener;
        // A new list per load discards events from any earlier load, so each report carries only
        // the current load's events, starting with the status 8 entry.
        this.reportEvents = new ArrayList<>();
        reportEvents.add(new StatusEvent(8, System.currentTimeMillis()));
        //请求第一步
        requestAds();
    }


    /**
     * 发送请求
     */
    private void requestAds() {
        // Both failure paths of the request are routed through loadListener, so request failures
        // reach the app as onADError in the same way as load failures.
        AdApi.request(this.activity, placementId, RequestType.CONTENT.value, new RequestCallback<AdsRequestResponse>() {
            @Override
            public void onFailure(String placementId, int code, String msg) {
                // No channel models exist yet at this point, so null is passed for the model list.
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
    private final ContentAdLoadListener loadListener = new ContentAdLoadListener() {
        // Left empty; channel readiness records no event and makes no listener call.
        @Override
        public void onChannelReady(AdModel adModel) {

        }

        @Override
        public void onStrategyResult(String placementId, int code, List<AdModel> adDataList) {
            // Records status 100 and sends the whole reportEvents list, the strategy code and the
            // model list to AdApi.reportChannels.
            reportEvents.add(new StatusEvent(100, System.currentTimeMillis()));
            AdApi.reportChannels(getAdsResponse(), reportEvents, false, getAdsId(), getAppId(), code, adDataList);
        }

        @Override
        public void onRequestError(String placementId, int code, String errMsg, List<AdModel> adDataList) {
            // Both error paths record a status 5 event and post code 1; neither sends a report
            // from here.
            reportEvents.add(new StatusEvent(5, System.currentTimeMillis()));
            postMessage(handler, 1, new AdError(placementId, code, errMsg));
        }

        @Override
        public void onLoadError(String placementId, int code, String errMsg) {
            reportEvents.add(new StatusEvent(5, System.currentTimeMillis()));
            postMessage(handler, 1, new AdError(placementId, code, errMsg));
        }

        @Override
        public void onLoaded(AdModel source, ContentPage library) {
            // The ContentPage travels as message 2, which the handler passes to
            // adListener.onLoaded.
            reportEvents.add(new StatusEvent(7, System.currentTimeMillis()));
            postMessage(handler, 2, library);
        }

        @Override
        public void onVideoPlayStart(AdModel source, ContentItem library) {
            /**
             * 视频播放开始
             */
            if (library != null && (library.getMaterialType() == 2 || library.getMaterialType() == 3)) {
                reportEvents.add(new StatusEvent(2, System.currentTimeMillis()));
                AdApi.reportStatus(getAdsResponse(), reportEvents, 2, false, getAdsId(), getAppId(), source);
                postMessage(handler, 7, library);
            }

        }

        // This and the remaining page and video events are forwarded unchanged as their own
        // message codes without recording a status event or reporting anything.
        @Override
        public void onVideoPlayPaused(AdModel source, ContentItem library) {
            /**
             * 视频暂停
             */
            postMessage(handler, 8, library);
        }

        @Override
        public void onPageEnter(AdModel source, ContentItem library) {
            /**
             * 页面进入
             */
            postMessage(handler, 3, library);

        }

        @Override
        public void onVideoPlayCompleted(AdModel source, ContentItem library) {
            /**
             * 视频播放完成
             */
            postMessage(handler, 10, library);
        }

        @Override
        public void onVideoPlayResume(AdModel source, ContentItem library) {
            /**
             * 视频恢复播放
             */
            postMessage(handler, 9, library);
        }

        @Override
        public void onVideoPlayError(AdModel source, ContentItem library) {
            /**
             * 视频播放错误
             */
            postMessage(handler, 11, library);
        }

        @Override
        public void onLoadChannel(AdLoadSource other, AdModel source) {
            // The adapter class is looked up by the channel id turned into a string, so channel id
            // 7 looks up "7"; that class goes, with the stored activity and container and this
            // same listener, to ChannelLoader.load.
            Class loader = AdapterRegistry.INSTANCE.findAdapterClass(source.getChannelId() + "");
            AdLog.debug(String.format("[%d][%s]", source.getChannelId(), AdType.CONTENTAD.typeName));
            ChannelLoader.load(other, loader, activity, AdType.CONTENTAD.typeName, container, source, this);
        }

        @Override
        public void onPageLeave(AdModel source, ContentItem library) {
            /**
             * 页面离开
             */
            postMessage(handler, 6, library);
        }

        @Override
        public void onPageResume(AdModel source, ContentItem library) {
            /**
             * 页面显示广告
             */
            postMessage(handler, 4, library);

        }

        @Override
        public void onPagePause(AdModel source, ContentItem library) {
            /**
             * 页面隐藏
             */
            postMessage(handler, 5, library);

        }
    };


    /**
     * 解析返回的数据
     */
    private void handleResponse(String placementId, AdsRequestResponse body, String childKey, Activity activity, ViewGroup container) {
        // A null body is treated as a request error with code 500069777 and no models.
        if (body == null) {
            if (loadListener != null) {
                loadListener.onRequestError(placementId, 500069777, "ad load error", null);
            }

        } else {
            // The trade number and response are stored before the list check, so they are kept
            // even when the list turns out empty.
            tradeNumber = body.getTrade_number();
            setAdsResponse(body);
            List<AdModel> adModels = new ArrayList<>();
            if (body.getList() != null && body.getList().size() > 0) {
                int size = body.getList().size();
                // Timeouts of 1000 ms or less fall back to 5000: a strategy_timeout of 3000 stays
                // 3000, while 1000 or 0 becomes 5000.
                long time_out = body.getStrategy_timeout() > 1000L ? body.getStrategy_timeout() : 5000L;
                for (int i = 0; i < size; i++) {
                    AdsRequestResponse.ItemChannel itemChannel = body.getList().get(i);
                    // Every model shares the placement id, trade number, timeout, app id and ads
                    // id; only the channel-specific fields differ between them.
                    AdModel adModel = new AdModel(placementId, itemChannel.getIdentifier(), itemChannel.getUnit_id(), itemChannel.getThird_app_id(), itemChannel.getThird_ads_id(), itemChannel.getThird_ext(), tradeNumber, time_out, body.getApp_id(), body.getAds_id());
                    //传输附加信息
                    adModel.setIsLoad(itemChannel.getIs_load());
                    adModel.setThirdAppKey(itemChannel.getThird_app_key());
                    adModel.setThirdAppSecret(itemChannel.getThird_app_secret());
                    adModel.setIsThirdBiddingReport(itemChannel.getIs_third_bidding_report());
                    adModels.add(adModel);
                }
                // A single status 1 event is added after all models are built, not one per
                // channel.
                reportEvents.add(new StatusEvent(1, System.currentTimeMillis()));

                //流控信息
                StrategyConfig buildDataBean = new StrategyConfig();
                buildDataBean.setPlacementId(placementId);
                buildDataBean.setStrategyType(body.getStrategy_type());
                buildDataBean.setStrategyNum(body.getStrategy_num());
                // A new AdPuller replaces any earlier one on each successful response; it receives
                // the strategy type and count, the models in response order and loadListener, and
                // startLoading is called only after setStrategy and setup.
                pullManager = new AdPuller();
                pullManager.setStrategy(buildDataBean)
                        .setup(activity, container, adModels, AdType.CONTENTAD.typeName, loadListener).startLoading();

            } else {
                if (loadListener != null) {
                    // An empty or missing channel list is reported as a request error with code
                    // 500089777.
                    loadListener.onRequestError(placementId, 500089777, "strategy data empty", null);
                }

            }
        }
    }
}
