/*
 * Connects the KsAdSDK to the shared loader interface. init sets up the SDK. Reward video and
 * interstitial loads are delivered as CacheData to an AdLoadCacheListener, while banner and
 * information feeds are built into views and handed straight to callbacks on the UI thread. Every
 * loader first parses the SortBean key as a numeric code id and reports failure at once if it is
 * not numeric. Playback events for reward ads pass through the inner KsRewardListener to the
 * reward helpers in ListenerSdk, which forward them to videoListener. Cached ads are replayed
 * through isUsable and showCacheAd; splash ads there are drawn into the container held by
 * containerRef.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETVideoContentListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.core.BannerCallback;
import com.od.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手广告SDK的实现类
 */
public class KsAdLoader extends ListenerSdk {
    public String token;
    public SortBean sortBean;
    public String posId;
    /**
     * Checked in the reward load callbacks: when true, the outcome is still uploaded but never
     * delivered to the loader.
     */
    public boolean timedOut = false;
    /**
     * Another name for ListenerSdk's main-looper Handler; both post to the same UI thread queue.
     */
    public final Handler handler = mainHandler;

    /**
     * 短视频内容入口的参数
     */
    public static class EntryParams {
        public Activity activity;
        public String posId;
        public String promoteId;
        public OSETVideoContentListener listener;
    }

    /**
     * 初始化下发的key为快手appId，应用名取自应用信息
     */
    public void init(Context context, String key, String token) {
        this.token = token;
        // The app id and name go into static AdConstants fields, so the latest init call sets them
        // for the whole process, and only then is the SDK started with them.
        AdConstants.ksAppId = key;
        AdConstants.ksAppName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        initSdk(context, key, AdConstants.ksAppName);
    }

    public void initSdk(Context context, String appId, String appName) {
        // Configures the SDK with just the app id and name and logs its version.
        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(appName).build());
        Logger.info("osetInit", "初始化快手完成:" + KsAdSDK.getSDKVersion());
    }

    /**
     * The key must parse as a long, because the KsAdSDK identifies the placement by a numeric code
     * id.
     */
    public void loadRewardVideo(Context context, String posId, AdLoadCacheListener loadListener, SortBean sortBean) {
        String key = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        requestTrackLogUpLoad(context, posId, "kuaishou", userId, sortBean, getRewardAdType());
        long codeId;
        try {
            // A key like "abc" throws here. The failure is then reported synchronously on the
            // caller's thread, not posted, and the listeners are cleared. Only the request track
            // has been uploaded at that point.
            codeId = Long.parseLong(key);
        } catch (Exception e) {
            loadListener.onFail(requestId, key);
            removerListener();
            return;
        }
        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(codeId).build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.e("KSSDK", "loadRewardVideo-onError 广告位id=" + key + "---code:K" + code + "---message:" + msg);
                requestErrorLogUpLoad(context, posId, "kuaishou", userId, sortBean, getRewardAdType(), String.valueOf(code));
                if (timedOut) {
                    return;
                }
                postFailed(loadListener, requestId, key);
            }

            // Left empty; all delivery work happens in onRewardVideoAdLoad.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // A null or empty list becomes an error with code 0. It is uploaded as "0" and
                // posted as a failure like any other error.
                if (list == null || list.isEmpty()) {
                    onError(0, "广告数量为0");
                    return;
                }
                // Only the first returned ad is used.
                KsRewardVideoAd ad = list.get(0);
                if (sortBean.isBidding()) {
                    // For bidding slots, the SortBean price is overwritten with the ad's ECPM.
                    // This happens before the success upload and before CacheData captures the
                    // price.
                    sortBean.setPrice(ad.getECPM());
                }
                requestSuccessLogUpLoad(context, posId, "kuaishou", userId, sortBean, getRewardAdType());
                if (timedOut) {
                    Logger.e("KSSDK", "快手激励广告已超时");
                    return;
                }
                // The interaction listener is attached before the ad is posted, so events raised
                // once it is shown have a receiver.
                ad.setRewardAdInteractionListener(new KsRewardListener(context, posId, sortBean));
                postLoaded(loadListener, new CacheData(KsAdLoader.this, ad, "kuaishou", requestId, key, sortBean.getPrice(), sortBean.isBidding()));
            }
        });
    }

    /**
     * 激励视频播放中的回调，转给开发者的videoListener
     */
    class KsRewardListener implements KsRewardVideoAd.RewardAdInteractionListener {
        private final Context context;
        private final String posId;
        private final SortBean sortBean;
        private final String requestId;

        KsRewardListener(Context context, String posId, SortBean sortBean) {
            this.context = context;
            this.posId = posId;
            this.sortBean = sortBean;
            // The request id is taken from the SortBean once, when the listener is constructed,
            // and reused for every reward event.
            this.requestId = sortBean.getRequestId();
        }

        @Override
        public void onAdClicked() {
            rewardClicked(context, posId, "kuaishou", sortBean);
        }

        @Override
        public void onPageDismiss() {
            rewardClosed(context, posId, "kuaishou", sortBean, requestId);
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            // The play error is uploaded as a request error with the SDK code. The developer sees
            // only the fixed code S70004, and then both listeners are cleared in the same
            // main-thread task.
            requestErrorLogUpLoad(context, posId, "kuaishou", userId, sortBean, getRewardAdType(), String.valueOf(code));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoListener != null) {
                        videoListener.onError("S70004", "视频播放错误");
                    }
                    removerListener();
                }
            });
        }

        @Override
        public void onVideoPlayEnd() {
            rewardEnded(requestId);
        }

        @Override
        public void onVideoPlayStart() {
            rewardShown(context, posId, "kuaishou", sortBean, requestId);
        }

        @Override
        public void onVideoSkipToEnd(long playDuration) {
            // A skip to the end is only sent as a tracking event with the key, request id and
            // platform. No listener is told.
            AdApi.trackEvent("http://track.adsdk.example/track/event/skip", sortBean.getKey(), context, requestId, posId, getRewardAdType(), "kuaishou", userId);
        }

        @Override
        public void onRewardVerify() {
            rewarded(context, posId, "kuaishou", sortBean.getKey(), requestId);
        }

        /**
         * Step and extra reward events are ignored; the reward is granted only through
         * onRewardVerify.
         */
        @Override
        public void onRewardStepVerify(int taskType, int currentTaskStatus) {
        }

        @Override
        public void onExtraRewardVerify(int extraRewardType) {
        }
    }

    /**
     * 以信息流广告作为Banner，视图交给BannerCallback放入容器
     */
    public void showBanner(Activity activity, String posId, SortBean sortBean, BannerCallback callback, SDKItemLoadListener loadListener) {
        String key = sortBean.getKey();
        requestTrackLogUpLoad(activity, posId, "kuaishou", userId, sortBean, getBannerAdType());
        long codeId;
        try {
            codeId = Long.parseLong(key);
        } catch (Exception e) {
            loadListener.onerror();
            return;
        }
        // adNum requests sortBean.getCount() ads, but the banner uses only the first.
        KsAdSDK.getLoadManager().loadFeedAd(new KsScene.Builder(codeId).adNum(sortBean.getCount()).build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.e("KSSDK", "showBanner-onError 广告位id=" + key + "---code:K" + code + "---message:" + msg);
                // The KsAdSDK callback may arrive off the UI thread, so the upload and the
                // listener call run through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestErrorLogUpLoad(activity.getApplicationContext(), posId, "kuaishou", userId, sortBean, getBannerAdType(), String.valueOf(code));
                        loadListener.onerror();
                    }
                });
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    onError(0, "广告数量为0");
                    return;
                }
                KsFeedAd ad = list.get(0);
                View view = ad.getFeedView(activity);
                // The tag "0" matches the index tagging used for feed views in showInformation.
                view.setTag("0");
                ad.setAdInteractionListener(new BannerFeedListener(KsAdLoader.this, activity, key, view, posId, sortBean, callback));
                final List<View> views = new ArrayList<>();
                views.add(view);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The order is success upload, then loadListener.onLoad, then the view
                        // list to the callback that places it.
                        requestSuccessLogUpLoad(activity.getApplicationContext(), posId, "kuaishou", userId, sortBean, getBannerAdType());
                        loadListener.onLoad("kuaishou");
                        callback.loadSuccess(views);
                    }
                });
            }
        });
    }

    /**
     * 信息流：每条广告的视图以序号为tag，事件由InformationFeedListener转给开发者
     */
    public void showInformation(Activity activity, String posId, SortBean sortBean, OSETInformationListener listener, SDKItemLoadListener loadListener) {
        String key = sortBean.getKey();
        requestTrackLogUpLoad(activity, posId, "kuaishou", userId, sortBean, getInformationAdType());
        long codeId;
        try {
            codeId = Long.parseLong(key);
        } catch (Exception e) {
            loadListener.onerror();
            return;
        }
        KsAdSDK.getLoadManager().loadFeedAd(new KsScene.Builder(codeId).adNum(sortBean.getCount()).build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.e("KSSDK", "showInformation-onError 广告位id=" + key + "---code:K" + code + "---message:" + msg);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestErrorLogUpLoad(activity.getApplicationContext(), posId, "kuaishou", userId, sortBean, getInformationAdType(), String.valueOf(code));
                        loadListener.onerror();
                    }
                });
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    onError(0, "广告数量为0");
                    return;
                }
                final List<View> views = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    View view = list.get(i).getFeedView(activity);
                    // Each view is tagged with its index as a string; three ads give tags "0", "1"
                    // and "2". Each ad gets its own InformationFeedListener bound to its own view.
                    view.setTag(i + "");
                    list.get(i).setAdInteractionListener(new InformationFeedListener(KsAdLoader.this, activity, key, view, posId, sortBean, listener));
                    views.add(view);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestSuccessLogUpLoad(activity.getApplicationContext(), posId, "kuaishou", userId, sortBean, getInformationAdType());
                        loadListener.onLoad("kuaishou");
                        // The whole list of views is delivered in one call, after loadListener has
                        // been told of the load.
                        listener.loadSuccess(views);
                    }
                });
            }
        });
    }

    /**
     * 插屏：加载结果交给缓存，展示事件由KuaishouInterstitialListener转给listener
     */
    public void loadInsert(Context context, String posId, SortBean sortBean, AdLoadCacheListener loadListener) {
        requestTrackLogUpLoad(context, posId, "kuaishou", userId, sortBean, getInsertAdType());
        long codeId;
        try {
            // A non-numeric key fails synchronously through onFail. Unlike loadRewardVideo, this
            // path does not clear the listeners.
            codeId = Long.parseLong(sortBean.getKey());
        } catch (Exception e) {
            loadListener.onFail(sortBean.getRequestId(), sortBean.getKey());
            return;
        }
        KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(codeId).build(), new KuaishouInterstitialListener(this, sortBean, context, posId, loadListener));
    }

    @Override
    public boolean isUsable(Object ad, long cacheTime) {
        if (ad instanceof KsRewardVideoAd) {
            return ((KsRewardVideoAd) ad).isAdEnable();
        } else if (ad instanceof KsInterstitialAd) {
            return true;
        } else if (ad instanceof KsSplashScreenAd) {
            return ((KsSplashScreenAd) ad).isAdEnable() && containerRef != null && containerRef.get() != null;
        }
        return false;
    }

    @Override
    public boolean showCacheAd(Activity activity, Object ad, long cacheTime) {
        if (!isUsable(ad, cacheTime)) {
            return false;
        }
        if (ad instanceof KsRewardVideoAd) {
            ((KsRewardVideoAd) ad).showRewardVideoAd(activity, null);
            return true;
        } else if (ad instanceof KsInterstitialAd) {
            ((KsInterstitialAd) ad).showInterstitialAd(activity, null);
            return true;
        }
        // Only a KsSplashScreenAd reaches this point, and isUsable has already checked that the
        // container is alive.
        ViewGroup container = containerRef.get();
        // The splash view is built at show time. Its KsSplashListener is created from this
        // adapter's posId and sortBean fields, not from values captured at load time.
        View view = ((KsSplashScreenAd) ad).getView(activity, new KsSplashListener(this, activity, posId, sortBean));
        // Old children are removed, so the container shows only the splash view.
        container.removeAllViews();
        container.addView(view);
        return true;
    }
}
