/*
 * Connects the TTAdSdk ad library to the BaseSdk mediation framework, covering information (native
 * express), banner, draw-feed, full-screen video, splash, interstitial and rewarded video ads.
 * Each show or load method first calls updateConfig, then uploads a request track, then asks the
 * SDK to load with a dedicated listener object that captures the request's slot data. SDK
 * callbacks usually arrive off the main thread, so results are relayed through
 * activity.runOnUiThread or mainHandler before views or OSET listeners are touched. Splash and
 * rewarded loads hand their ads to an AdLoadCacheListener as CacheData, and showCacheAd and
 * isUsable later display or validate those cached ads. The shared fields listener, videoListener,
 * containerRef and fullScreenAd belong to one instance, so a later call replaces what an earlier
 * one stored.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kc.openset.OSETBaseListener;
import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;

import com.od.api.AdApi;
import com.od.util.LogHelper;
import com.od.config.AdConstants;
import com.od.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * One instance serves every ad format, and the fields below are shared by all of its loads. For
 * example, a second loadSplash replaces containerRef, and a second successful showFullVideo
 * replaces fullScreenAd.
 */
public class ChuanshanjiaSdk  extends BaseSdk {

    /**
     * Receives splash show, click and close events from bindSplashListener. It is installed by
     * setOnSetVideoListener and nulled by removerListener, so every posted callback null-checks it
     * before use.
     */
    public OSETListener listener;//开屏广告监听
    /**
     * showInformation appends every loaded information ad here, which keeps a strong reference to
     * each ad object.
     */
    public List<TTNativeExpressAd> expressAds = new ArrayList<>();//信息流广告
    /**
     * Held weakly so that keeping the splash container here does not keep its view hierarchy
     * alive. showCacheAd and isUsable treat a cleared reference as meaning a splash ad cannot be
     * shown.
     */
    public WeakReference<ViewGroup> containerRef;//开屏广告容器
    /**
     * Read by the splash and rewarded callbacks. While it is true, results that arrive late are
     * logged and dropped instead of reaching the cache listener.
     */
    public boolean timedOut = false;
    /**
     * initSdk overwrites this value. updateConfig reuses it so that each per-request config
     * rebuild keeps the same app id.
     */
    public String appId = "123";
    /**
     * Passed to loadSplashAd as its load timeout in milliseconds.
     */
    public int timeoutMillis = 2500;
    /**
     * Lets the splash and rewarded paths, which only hold a Context and not an Activity, run their
     * listener callbacks on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by setOnSetVideoListener when it is given an OSETVideoListener, and cleared together
     * with listener in removerListener.
     */
    public OSETVideoListener videoListener;

    /**
     * Stores appId before initializing so that later updateConfig calls rebuild the config with
     * the same id. Initialization is asynchronous, and its outcome is only logged; no caller is
     * notified of success or failure.
     */
    public void initSdk(Context context, String appId) {
        this.appId = appId;
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true)
                .asyncInit(true) //false是同步初始化，true是异步
                .supportMultiProcess(true)  //是否支持多进程
                .needClearTaskReset()
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // Logs the SDK version reported by the ad manager once asynchronous init has
                // completed.
                Logger.info("osetInit", LogHelper.builder("初始化穿山甲完成-").append(TTAdSdk.getAdManager().getSDKVersion()).toString());
            }

            @Override
            public void fail(int code, String msg) {
                // A failed init is only logged with its code and message; later load calls are not
                // blocked here.
                Logger.error("osetInit","初始化穿山甲失败：" + code +"--"+ msg);
            }

        });
    }

    /**
     * Reads slot key, size, count and request id from sortBean and converts the pixel width and
     * height to the express size through AdApi.px2dp. The ads are requested through
     * loadNativeExpressAd, and InfoLoadListener carries this call's values into the callbacks.
     */
    public void showInformation(Activity activity, String groupId, SortBean sortBean, OSETInformationListener informationListener, SDKItemLoadListener sdkItemLoadListener) {
        int count = sortBean.getCount();
        String adKey = sortBean.getKey();
        int width = sortBean.getWidth();
        int height = sortBean.getHeight();
        String requestId = sortBean.getRequestId();
        updateConfig(activity);
        // Only an upper bound is applied: a count of 5 becomes 3, but 0 or a negative count passes
        // through unchanged, unlike showDrawFeed, which raises it to 1.
        if (count > 3) count = 3;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adKey) // 广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(AdApi.px2dp(activity,width), AdApi.px2dp(activity,height))  //期望模板渲染尺寸,单位dp
                .setImageAcceptedSize(640, 320)
                .setAdCount(count) //请求广告数量,最多3条
                .build();
        // The request track is uploaded before the load starts, so it is recorded even when the
        // load later fails.
        requestTrackLogUpLoad(activity,groupId,"chuanshanjia",userId,sortBean,getInformationAdType());
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot,new InfoLoadListener(this,activity,groupId,sortBean,adKey,sdkItemLoadListener,requestId,informationListener));
    }

    /**
     * Holds every per-request value so that callbacks arriving on SDK threads can report against
     * the right group and slot. Both its error path and its success path finish on the UI thread.
     */
    class InfoLoadListener implements TTAdNative.NativeExpressAdListener{

        private final OSETInformationListener informationListener;
        private final String requestId;
        private final SDKItemLoadListener loadListener;
        private final String adKey;
        private final SortBean sortBean;
        private final String posId;
        private final Activity activity;
        private final ChuanshanjiaSdk owner;
        InfoLoadListener(ChuanshanjiaSdk owner, Activity activity,String posId,SortBean sortBean,String adKey, SDKItemLoadListener loadListener, String requestId, OSETInformationListener informationListener) {
            this.owner = owner;
            this.activity = activity;
            this.posId = posId;
            this.sortBean = sortBean;
            this.adKey = adKey;
            this.loadListener = loadListener;
            this.requestId = requestId;
            this.informationListener = informationListener;
        }

        @Override
        public void onError(int code, String message) {
            // Hops to the UI thread before uploading or notifying, because loadListener and
            // informationListener are expected to run there.
            activity.runOnUiThread(new InfoErrorRunnable(this,code,message));
        }

        class InfoErrorRunnable implements Runnable{

            private final int code;
            private final String message;
            private final InfoLoadListener parent;

            InfoErrorRunnable(InfoLoadListener parent, int code, String message) {
                this.parent = parent;
                this.code = code;
                this.message = message;
            }

            @Override
            public void run() {
                // The order here is: upload an error track with the numeric code as a string, then
                // log, then call loadListener.onerror so the mediation layer can move on.
                parent.owner.requestErrorLogUpLoad(parent.activity.getApplicationContext(),parent.posId,"chuanshanjia",userId,parent.sortBean,parent.owner.getInformationAdType(),String.valueOf(code));
                LogHelper.appendAndLog(LogHelper.builder("showInformation-onError广告位id=").append(parent.adKey).append("---code:B ").append(code).append("--message:B"), message, "TTSDK");
                parent.loadListener.onerror();
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            Logger.error("TTSDK", "showInformation-onNativeExpressAdLoad ");
            // A null or empty list is only logged; neither loadListener nor informationListener is
            // notified.
            if (ads == null || ads.size() == 0) {
                Logger.error("TTSDK", "showInformation-onNativeExpressAdLoad code:B"+"数量为0");
                return;
            }
            List<View> cacheAdList = new ArrayList<>();
            for (int i = 0; i < ads.size(); i++) {
                // Listeners are bound before render() so that the render success or failure
                // reaches InfoInteractionListener.
                owner.bindInformationListener(activity,requestId, posId,ads.get(i), informationListener,adKey,sortBean);
                ads.get(i).render();
                // Tags each view with its index as a string ("0", "1", "2"). InfoClickRunnable
                // uses this tag as the key suffix when it reports a click only once per ad.
                ads.get(i).getExpressAdView().setTag(i+"");
                cacheAdList.add(ads.get(i).getExpressAdView());
                owner.expressAds.add(ads.get(i));
            }
            // The success track upload and loadSuccess both run inside this runnable on the UI
            // thread, after every view has been collected.
            activity.runOnUiThread(new InfoSuccessRunnable(this,cacheAdList));
        }

        class InfoSuccessRunnable implements Runnable{

            private final List cacheAdList;
            private final InfoLoadListener parent;

            InfoSuccessRunnable(InfoLoadListener parent, List cacheAdList) {
                this.parent = parent;
                this.cacheAdList = cacheAdList;
            }

            @Override
            public void run() {
                parent.owner.requestSuccessLogUpLoad(parent.activity.getApplicationContext(),parent.posId,"chuanshanjia",userId,parent.sortBean,parent.owner.getInformationAdType());
                // Delivers the express views in request order; cacheAdList is a raw List built
                // from View objects.
                parent.informationListener.loadSuccess(cacheAdList);
            }
        }
    }


    /**
     * Relays the show, click and render events of one information ad to its
     * OSETInformationListener on the UI thread. Clicks and impressions are uploaded as tracks
     * along the way.
     */
    class InfoInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{

        private final Activity activity;
        private final String requestId;
        private final OSETInformationListener listener;
        private final String posId;
        private final SortBean sortBean;
        private final ChuanshanjiaSdk owner;
        InfoInteractionListener(ChuanshanjiaSdk owner, Activity activity, String requestId, String posId, SortBean sortBean, OSETInformationListener listener) {
            this.owner = owner;
            this.activity = activity;
            this.requestId = requestId;
            this.posId = posId;
            this.sortBean = sortBean;
            this.listener = listener;
        }

        @Override
        public void onAdClicked(View view, int type) {
            Logger.debug("TTSDK", "bindInformationListener-onAdClicked ");
            // The click upload and the listener call both happen inside InfoClickRunnable on the
            // UI thread.
            activity.runOnUiThread(new InfoClickRunnable(this,view));
        }

        class InfoClickRunnable implements Runnable{

            private final InfoInteractionListener parent;
            private final View view;

            InfoClickRunnable(InfoInteractionListener parent, View view) {
                this.parent = parent;
                this.view = view;
            }

            @Override
            public void run() {
                //同一条广告只上报一次点击
                if (AdApi.getStoredValue(parent.activity,parent.requestId+view.getTag().toString()).equals("")){
                    // The key is the requestId followed by the view's index tag, so request "r1"
                    // and the second ad give "r11". Once any value is stored under that key, later
                    // clicks on that ad skip the upload.
                    AdApi.storeValue(parent.activity,parent.requestId+view.getTag().toString(),"aa");
                    parent.owner.clickTrackLogUpLoad(parent.activity.getApplicationContext(),parent.posId,"chuanshanjia",userId,parent.sortBean,parent.owner.getInformationAdType());
                }
                // onClick runs on every click, whether or not the click was uploaded above.
                parent.listener.onClick(view);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            Logger.debug("TTSDK", "bindInformationListener-onAdShow ");
            // Impressions are not deduplicated the way clicks are: each onAdShow uploads a track.
            activity.runOnUiThread(new InfoShowRunnable(this,view));
        }

        class InfoShowRunnable implements Runnable{

            private final InfoInteractionListener parent;
            private final View view;

            InfoShowRunnable(InfoInteractionListener parent, View view) {
                this.parent = parent;
                this.view = view;
            }

            @Override
            public void run() {
                parent.owner.impTrackLogUpLoad(parent.activity.getApplicationContext(),parent.posId,"chuanshanjia",userId,parent.sortBean,parent.owner.getInformationAdType());
                parent.listener.onShow(view);
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // On render failure, loadListener is not notified; only the information listener hears
            // about it, together with the failed view.
            activity.runOnUiThread(new InfoRenderFailRunnable(this,code,msg,view));
        }

        class InfoRenderFailRunnable implements Runnable{

            private final int code;
            private final String msg;
            private final View view;
            private final InfoInteractionListener parent;

            InfoRenderFailRunnable(InfoInteractionListener parent, int code, String msg, View view) {
                this.parent = parent;
                this.code = code;
                this.msg = msg;
                this.view = view;
            }

            @Override
            public void run() {
                LogHelper.appendAndLog(LogHelper.builder("bindInformationListener-onRenderFail code:B ").append(code).append("---message--"), msg, "TTSDK");
                parent.listener.onRenderFail(view);
            }
        }

        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            Logger.debug("TTSDK", "bindInformationListener-onRenderSuccess");
            activity.runOnUiThread(new InfoRenderSuccessRunnable(this,view));
        }

        class InfoRenderSuccessRunnable implements Runnable{

            private final InfoInteractionListener parent;
            private final View view;

            InfoRenderSuccessRunnable(InfoInteractionListener parent, View view) {
                this.parent = parent;
                this.view = view;
            }

            @Override
            public void run() {
                // Render success just forwards the view; the method name onRenderSuess is the
                // listener's own.
                parent.listener.onRenderSuess(view);
            }
        }
    }

    /**
     * 绑定信息流广告监听器
     */
    public final void bindInformationListener(Activity activity, String requestId,String posId, TTNativeExpressAd ad, OSETInformationListener listener,String adKey,SortBean sortBean) {
        // Attaches the interaction listener first and then the dislike callback, both built from
        // the same posId and sortBean. ToutiaoDislikeListener also receives the ad itself.
        ad.setExpressInteractionListener(new InfoInteractionListener(this,activity,requestId,posId,sortBean,listener));
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new ToutiaoDislikeListener(this,activity, posId,sortBean,listener,ad));
    }

    /**
     * Derives the banner size in dp from the container width and sortBean's scale, uploads a
     * request track, and loads one banner express ad. BannerLoadListener receives the result.
     */
    public void showBanner(Activity activity, String groupId, SortBean sortBean, ViewGroup container, OSETListener listener, SDKItemLoadListener loadListener) {
        double scale = sortBean.getScale();
        String adKey = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        updateConfig(activity);
        // The height follows the width times scale, truncated by the int cast: a width of 360 with
        // a scale of 0.155 gives 55.8, which becomes 55.
        int tempWidth = (int) AdApi.px2dp(activity,container.getWidth());
        int tempHeight = (int) (tempWidth * scale);
        requestTrackLogUpLoad(activity,groupId,"chuanshanjia",userId,sortBean,getBannerAdType());
        // A container that has not been laid out reports a width of 0. In that case the display
        // width is used instead, and the height is recomputed from it.
        if (tempWidth ==0){
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            tempWidth = (int) AdApi.px2dp(activity,point.x);
            tempHeight = (int) (tempWidth * scale);
        }
        // Requests exactly one ad and passes the same width and height as both the express size
        // and the image size.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd((new AdSlot.Builder()).setCodeId(adKey).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(tempWidth,tempHeight).setImageAcceptedSize(tempWidth,tempHeight).build(), new BannerLoadListener(this, activity,groupId,sortBean,adKey,loadListener,requestId,container,listener));

    }
    //广告加载回调
    class BannerLoadListener implements TTAdNative.NativeExpressAdListener {

        private final OSETListener listener;
        private final ViewGroup container;
        private final String requestId;
        private final SDKItemLoadListener loadListener;
        private final String adKey;
        private final SortBean sortBean;
        private final String posId;
        private final Activity activity;
        private final ChuanshanjiaSdk owner;
        /**
         * Captures the container and the OSETListener so that the rendered banner can later be
         * placed and its events forwarded.
         */
        BannerLoadListener(ChuanshanjiaSdk owner, Activity activity, String posId, SortBean sortBean, String adKey, SDKItemLoadListener loadListener, String requestId, ViewGroup container, OSETListener listener) {
            this.owner = owner;
            this.activity = activity;
            this.posId = posId;
            this.sortBean = sortBean;
            this.adKey = adKey;
            this.loadListener = loadListener;
            this.requestId = requestId;
            this.container = container;
            this.listener = listener;
        }

        @Override
        public void onError(int code, String message) {
            // The error handling runs on the UI thread, in the same order as the information path:
            // upload the error track, log, then call onerror.
            activity.runOnUiThread(new BannerErrorRunnable(this,code,message));
        }

        class BannerErrorRunnable implements Runnable{

            private final int code;
            private final String message;
            private final BannerLoadListener parent;
            BannerErrorRunnable(BannerLoadListener parent, int code, String message) {
                this.parent = parent;
                this.code = code;
                this.message = message;
            }

            @Override
            public void run() {
                parent.owner.requestErrorLogUpLoad(parent.activity.getApplicationContext(),parent.posId,"chuanshanjia",userId,parent.sortBean,parent.owner.getBannerAdType(),String.valueOf(code));
                LogHelper.appendAndLog(LogHelper.builder("showBanner-onError 广告位id=").append(parent.adKey).append("---code:B ").append(code).append("---message:B"), message, "TTSDK");
                parent.loadListener.onerror();
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
            Logger.debug("TTSDK", "showBanner-onNativeExpressAdLoad");
            // Because && binds tighter than ||, this reads as: null, or (API 17 or above and
            // destroyed), or finishing. isDestroyed only exists from API 17, which is why the
            // version guard is needed. A dead activity reports onerror.
            if (activity == null || Build.VERSION.SDK_INT >= 17 && activity.isDestroyed() || activity.isFinishing()) {
                loadListener.onerror();
                Logger.debug("TTSDK", "showBanner-onNativeExpressAdLoad activity已销毁");
                return;
            }
            // A null or empty list is only logged, and no listener is notified.
            if (ad == null || ad.size() == 0) {
                Logger.debug("TTSDK", "showBanner-onNativeExpressAdLoad 请求到的广告为空");
                return;
            }
            // Success is uploaded when the ads arrive, before rendering. The rendering outcome
            // arrives later through BannerInteractionListener.
            owner.requestSuccessLogUpLoad(activity.getApplicationContext(),posId,"chuanshanjia",userId,sortBean,owner.getBannerAdType());
            // Only the first ad is bound and rendered; any further ads in the list are ignored.
            owner.bindBannerListener(activity, posId,requestId,ad.get(0),container,listener,loadListener,adKey,sortBean);
            ad.get(0).render();
        }
    }

    /**
     * 绑定广告监听器
     */
    public final void bindBannerListener(Activity activity, String posId, String requestId, TTNativeExpressAd ad, ViewGroup container, OSETListener listener,SDKItemLoadListener loadListener,String adKey,SortBean sortBean) {
        // Wires the interaction listener, which owns the container and loadListener, and a
        // BannerDislikeCallback that receives the container, the OSETListener and the ad.
        ad.setExpressInteractionListener(new BannerInteractionListener(this,activity,posId,sortBean,listener,loadListener,container));
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new BannerDislikeCallback(this,activity, posId,sortBean,container,listener,ad));
    }

    //广告交互监听
    class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

        private final SortBean sortBean;
        private final OSETListener listener;
        private final Activity activity;
        private final String posId;
        private final SDKItemLoadListener loadListener;
        private final ViewGroup container;
        private final ChuanshanjiaSdk owner;
        BannerInteractionListener(ChuanshanjiaSdk owner, Activity activity, String posId, SortBean sortBean, OSETListener listener, SDKItemLoadListener loadListener, ViewGroup container) {
            this.owner = owner;
            this.activity = activity;
            this.posId = posId;
            this.sortBean = sortBean;
            this.listener = listener;
            this.loadListener = loadListener;
            this.container = container;
        }

        /**
         * The click track is uploaded on the SDK callback thread for every click, with no per-ad
         * dedup, and only the listener call is moved to the UI thread.
         */
        @Override
        public void onAdClicked(View view, int type) {
            Logger.debug("TTSDK", "bindBannerListener-onAdClicked");
            owner.clickTrackLogUpLoad(activity.getApplicationContext(),posId,"chuanshanjia",userId,sortBean,owner.getBannerAdType());
            activity.runOnUiThread(new BannerClickRunnable(this));
        }

        class BannerClickRunnable implements Runnable{

            private final BannerInteractionListener parent;

            BannerClickRunnable(BannerInteractionListener parent) {
                this.parent = parent;
            }

            @Override
            public void run() {
                // The OSETListener may be null, so both click and show forwarding check it first.
                if (parent.listener!=null)parent.listener.onClick();
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            Logger.debug("TTSDK", "bindBannerListener-onAdShow");
            activity.runOnUiThread(new BannerShowRunnable(this));
        }

        class BannerShowRunnable implements Runnable{

            private final BannerInteractionListener parent;

            BannerShowRunnable(BannerInteractionListener parent) {
                this.parent = parent;
            }

            @Override
            public void run() {
                // Each show uploads an impression track before notifying the listener.
                parent.owner.impTrackLogUpLoad(parent.activity.getApplicationContext(),parent.posId,"chuanshanjia",userId,parent.sortBean,parent.owner.getBannerAdType());
                if (parent.listener!=null)parent.listener.onShow();
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            activity.runOnUiThread(new BannerRenderFailRunnable(this,code,msg));
        }

        class BannerRenderFailRunnable implements Runnable{

            private final int code;
            private final String msg;
            private final BannerInteractionListener parent;

            BannerRenderFailRunnable(BannerInteractionListener parent, int code, String msg) {
                this.parent = parent;
                this.code = code;
                this.msg = msg;
            }

            @Override
            public void run() {
                LogHelper.appendAndLog(LogHelper.builder("bindBannerListener-onRenderFail code:B ").append(code).append("---message--"), msg, "TTSDK");
                // A banner that fails to render reports onerror, so the mediation layer treats it
                // as a failed load.
                parent.loadListener.onerror();
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            Logger.debug("TTSDK", "bindBannerListener-onRenderSuccess");
            // Applies the same liveness test as the load callback, inverted. The view is placed
            // only while the activity is alive; otherwise loadListener.onerror is called.
            if (activity!=null && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) && !activity.isFinishing()){
                activity.runOnUiThread(new BannerRenderSuccessRunnable(this,view));
            }else {
                Logger.debug("TTSDK", "bindBannerListener-onRenderSuccess activity已销毁");
                loadListener.onerror();
            }
        }

        class BannerRenderSuccessRunnable implements Runnable{

            private final View view;
            private final BannerInteractionListener parent;

            BannerRenderSuccessRunnable(BannerInteractionListener parent, View view) {
                this.parent = parent;
                this.view = view;
            }

            @Override
            public void run() {
                // Clears the container first so that a new banner replaces any previous one
                // instead of stacking beside it.
                parent.container.removeAllViews();
                parent.container.addView(view);
            }
        }

    }

    /**
     * Requests draw-feed express ads sized from sortBean's pixel dimensions converted to dp.
     * DrawLoadListener attaches video and interaction listeners to each ad and delivers their
     * views.
     */
    public void showDrawFeed(Activity activity, String groupId, SortBean sortBean, OSETDrawInformationListener drawListener, SDKItemLoadListener loadListener) {
        String adKey = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        int count = sortBean.getCount();
        int width = sortBean.getWidth();
        int height = sortBean.getHeight();
        updateConfig(activity);
        requestTrackLogUpLoad(activity,groupId,"chuanshanjia",userId,sortBean,getDrawInformationAdType());
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Clamps the count to the range 1 to 3: a count of 0 becomes 1 and a count of 7 becomes 3.
        if (count < 1) {
            count = 1;
        } else if (count > 3) {
            count = 3;
        }
        mTTAdNative.loadExpressDrawFeedAd(new AdSlot.Builder()
                .setCodeId(adKey)
                .setExpressViewAcceptedSize(AdApi.px2dp(activity,width), AdApi.px2dp(activity,height))
                .setAdCount(count) //目前限制最大3条
                .build(), new DrawLoadListener(this,activity,groupId,sortBean,adKey,loadListener,drawListener));
    }

    /**
     * Unlike the other load listeners, this one keeps no requestId. Its nested listeners reach
     * adKey, posId, sortBean and drawListener through it.
     */
    class DrawLoadListener implements TTAdNative.NativeExpressAdListener{

        private final OSETDrawInformationListener drawListener;
        private final SDKItemLoadListener loadListener;
        private final String adKey;
        private final SortBean sortBean;
        private final String posId;
        private final Activity activity;
        private final ChuanshanjiaSdk owner;
        DrawLoadListener(ChuanshanjiaSdk owner,Activity activity, String posId, SortBean sortBean, String adKey, SDKItemLoadListener loadListener, OSETDrawInformationListener drawListener) {
            this.owner = owner;
            this.activity = activity;
            this.posId = posId;
            this.sortBean = sortBean;
            this.adKey = adKey;
            this.loadListener = loadListener;
            this.drawListener = drawListener;
        }

        @Override
        public void onError(int code, String msg) {
            activity.runOnUiThread(new DrawErrorRunnable(this,code,msg));
        }

        class DrawErrorRunnable implements Runnable{

            private final int code;
            private final String msg;
            private final DrawLoadListener parent;

            DrawErrorRunnable(DrawLoadListener parent, int code, String msg) {
                this.parent = parent;
                this.code = code;
                this.msg = msg;
            }

            @Override
            public void run() {
                parent.owner.requestErrorLogUpLoad(parent.activity.getApplicationContext(),parent.posId,"chuanshanjia",userId,parent.sortBean,parent.owner.getDrawInformationAdType(),String.valueOf(code));
                LogHelper.appendAndLog(LogHelper.builder("showDrawFeed-onError广告位id=").append(parent.adKey).append("---code:B ").append(code).append("--message:B"), msg, "TTSDK");
                parent.loadListener.onerror();
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // Applies the same activity liveness guard as the banner path; a destroyed or
            // finishing activity reports onerror.
            if (activity==null || Build.VERSION.SDK_INT >= 17 && activity.isDestroyed() || activity.isFinishing()){
                loadListener.onerror();
                Logger.error("TTSDK", "showDrawFeed-onNativeExpressAdLoad activity已销毁");
                return;
            }
            // A null or empty list is only logged; no listener is notified.
            if (list == null || list.isEmpty()) {
                Logger.error("TTSDK", "showDrawFeed-onNativeExpressAdLoad code:B"+"数量为0");
                return;
            }
            Logger.error("TTSDK", "showDrawFeed-onError ");
            // The success track is uploaded here on the callback thread, before the views are
            // delivered. The information path does this inside its UI runnable instead.
            owner.requestSuccessLogUpLoad(activity.getApplicationContext(),posId,"chuanshanjia",userId,sortBean,owner.getDrawInformationAdType());
            List<View> cacheAdList = new ArrayList<>();
            for(TTNativeExpressAd ad:list) {
                // Each ad gets its video listener, its interrupt setting and its interaction
                // listener before its view is collected and rendered.
                ad.setVideoAdListener(new DrawVideoListener(this,ad));
                ad.setCanInterruptVideoPlay(true); //设置广告视频播放期间，用户点击广告是否可中断视频播放，去落地页
                ad.setExpressInteractionListener(new DrawInteractionListener(this));
                cacheAdList.add(ad.getExpressAdView());
                ad.render();
            }
            // All collected views are delivered together in one loadSuccess call on the UI thread.
            activity.runOnUiThread(new DrawSuccessRunnable(this,cacheAdList));
        }

        class DrawSuccessRunnable implements Runnable{

            private final List cacheAdList;
            private final DrawLoadListener parent;

            DrawSuccessRunnable(DrawLoadListener parent, List cacheAdList) {
                this.parent = parent;
                this.cacheAdList = cacheAdList;
            }

            @Override
            public void run() {
                parent.drawListener.loadSuccess(cacheAdList);
            }
        }

        /**
         * Forwards click and show events to drawListener. The show track is uploaded on the
         * callback thread, and the click track is uploaded inside the UI runnable.
         */
        class DrawInteractionListener implements TTNativeExpressAd.AdInteractionListener{

            private final DrawLoadListener parent;
            DrawInteractionListener(DrawLoadListener parent) {
                this.parent = parent;
            }

            @Override
            public void onAdDismiss() {
                // Dismiss is only logged; drawListener has no matching call.
                Logger.debug("TTSDK", "showDrawFeed-onAdDismiss ");
            }

            @Override
            public void onAdClicked(View view, int type) {
                Logger.debug("TTSDK", "showDrawFeed-onAdClicked ");
                activity.runOnUiThread(new DrawClickRunnable(this,view));

            }
            class DrawClickRunnable implements Runnable{

                private final View view;
                private final DrawInteractionListener parent;


                public DrawClickRunnable(DrawInteractionListener parent, View view) {
                    this.parent = parent;
                    this.view = view;
                }

                @Override
                public void run() {
                    // parent.parent reaches the enclosing DrawLoadListener. Every click uploads a
                    // track, with no dedup, and is then forwarded with its view.
                    parent.parent.owner.clickTrackLogUpLoad(parent.parent.activity.getApplicationContext(),parent.parent.posId,"chuanshanjia",userId,parent.parent.sortBean,parent.parent.owner.getDrawInformationAdType());
                    parent.parent.drawListener.onAdClicked(view);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.debug("TTSDK", "showDrawFeed-onAdShow ");
                owner.impTrackLogUpLoad(activity.getApplicationContext(),posId,"chuanshanjia",userId,sortBean,owner.getDrawInformationAdType());
                activity.runOnUiThread(new DrawShowRunnable(this,view));
            }

            class DrawShowRunnable implements Runnable{

                private final View view;
                private final DrawInteractionListener parent;

                public DrawShowRunnable(DrawInteractionListener parent, View view) {
                    this.parent = parent;
                    this.view = view;
                }

                @Override
                public void run() {
                    parent.parent.drawListener.onAdShow(view);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render failure and render success are only logged; drawListener and loadListener
                // hear about neither.
                Logger.debug("TTSDK", "showDrawFeed-onRenderFail"+" code=" + code + " msg=" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Logger.debug("TTSDK", "showDrawFeed-onRenderSuccess");

            }
        }

        /**
         * Keeps its ad so that the error path can reach the ad's express view and that view's
         * parent.
         */
        class DrawVideoListener implements TTNativeExpressAd.ExpressVideoAdListener{

            private final TTNativeExpressAd ad;
            private final DrawLoadListener parent;
            DrawVideoListener(DrawLoadListener parent,TTNativeExpressAd ad) {
                this.parent = parent;
                this.ad = ad;
            }

            @Override
            public void onVideoLoad() {
                Logger.debug("TTSDK", "showDrawFeed-onVideoLoad ");
            }

            @Override
            public void onVideoError(int code, int msg) {
                Logger.error("TTSDK", LogHelper.builder("showDrawFeed-onVideoLoad 广告位id=").append(parent.adKey).append("---code:B ").append(code).append("--message:B").append(msg).toString());
                //该错误码下把广告视图重新加入父布局
                if (code==1&&msg==-38){
                    // Only for code 1 together with msg -38, the view's current parent is emptied
                    // and the view is added back to it. Every video error, this one included, then
                    // ends in loadListener.onerror.
                    ViewGroup floatParent = (ViewGroup) ad.getExpressAdView().getParent();
                    floatParent.removeAllViews();
                    floatParent.addView(ad.getExpressAdView());
                }
                parent.loadListener.onerror();
            }

            /**
             * Start, pause, resume and completion are each relayed without change to drawListener
             * on the UI thread.
             */
            @Override
            public void onVideoAdStartPlay() {
                Logger.debug("TTSDK", "showDrawFeed-onVideoAdStartPlay ");
                activity.runOnUiThread(new DrawVideoStartRunnable(this));
            }

            class DrawVideoStartRunnable implements Runnable{

                private final DrawVideoListener parent;

                DrawVideoStartRunnable(DrawVideoListener parent) {
                    this.parent = parent;
                }

                @Override
                public void run() {
                    parent.parent.drawListener.onVideoAdStartPlay();
                }
            }

            @Override
            public void onVideoAdPaused() {
                Logger.debug("TTSDK", "showDrawFeed-onVideoAdPaused ");
                activity.runOnUiThread(new DrawVideoPausedRunnable(this));
            }

            class DrawVideoPausedRunnable implements Runnable{

                private final DrawVideoListener parent;

                DrawVideoPausedRunnable(DrawVideoListener parent) {
                    this.parent = parent;
                }

                @Override
                public void run() {
                    parent.parent.drawListener.onVideoAdPaused();
                }
            }

            @Override
            public void onVideoAdContinuePlay() {
                Logger.debug("TTSDK", "showDrawFeed-onVideoAdContinuePlay ");
                activity.runOnUiThread(new DrawVideoContinueRunnable(this));
            }

            class DrawVideoContinueRunnable implements Runnable{

                private final DrawVideoListener parent;

                DrawVideoContinueRunnable(DrawVideoListener parent) {
                    this.parent = parent;
                }

                @Override
                public void run() {
                    parent.parent.drawListener.onVideoAdContinuePlay();
                }
            }

            /**
             * Progress updates are ignored.
             */
            @Override
            public void onProgressUpdate(long current, long duration) {

            }

            @Override
            public void onVideoAdComplete() {
                Logger.debug("TTSDK", "showDrawFeed-onVideoAdComplete ");
                activity.runOnUiThread(new DrawVideoCompleteRunnable(this));
            }

            class DrawVideoCompleteRunnable implements Runnable{

                private final DrawVideoListener parent;

                DrawVideoCompleteRunnable(DrawVideoListener parent) {
                    this.parent = parent;
                }

                @Override
                public void run() {
                    parent.parent.drawListener.onVideoAdComplete();
                }
            }

            @Override
            public void onClickRetry() {
                // Retry clicks are only logged.
                Logger.debug("TTSDK", "showDrawFeed-onClickRetry ");
            }

        }

    }

    /**
     * Loads a portrait full-screen video whose express width comes from AdConstants.screenWidth
     * with a height of 0. On success the ad is stored in fullScreenAd for showFullAd to display.
     */
    public void showFullVideo(Activity activity, String groupId, SortBean sortBean, OSETVideoListener videoListener, SDKItemLoadListener loadListener) {
        String adKey = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        updateConfig(activity);
        requestTrackLogUpLoad(activity,groupId,"chuanshanjia",userId,sortBean,getFullVideoAdType());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adKey)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(AdApi.px2dp(activity,AdConstants.screenWidth),0) //期望模板渲染尺寸,单位dp
                .setOrientation(1)  //设置竖屏
                .build();
        // Uses the inner FullVideoLoadListener declared below, not the top-level class of the same
        // name that loadInsert uses.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot,new FullVideoLoadListener(this,activity,groupId,sortBean,adKey,loadListener,requestId,videoListener));
    }

    /**
     * Handles results from showFullVideo; every outcome is relayed to the UI thread through the
     * activity.
     */
    class FullVideoLoadListener implements TTAdNative.FullScreenVideoAdListener{

        private final OSETVideoListener videoListener;
        private final String requestId;
        private final SDKItemLoadListener loadListener;
        private final String adKey;
        private final SortBean sortBean;
        private final String posId;
        private final Activity activity;
        private final ChuanshanjiaSdk owner;

        FullVideoLoadListener(ChuanshanjiaSdk owner, Activity activity,String posId,SortBean sortBean,String adKey, SDKItemLoadListener loadListener, String requestId, OSETVideoListener videoListener) {
            this.owner = owner;
            this.activity = activity;
            this.posId = posId;
            this.sortBean = sortBean;
            this.adKey = adKey;
            this.loadListener = loadListener;
            this.requestId = requestId;
            this.videoListener = videoListener;
        }

        @Override
        public void onError(int code, String msg) {
            activity.runOnUiThread(new FullVideoErrorRunnable(this,code,msg));
        }

        class FullVideoErrorRunnable implements Runnable{

            private final int code;
            private final String msg;
            private final FullVideoLoadListener parent;

            FullVideoErrorRunnable(FullVideoLoadListener parent, int code, String msg) {
                this.parent = parent;
                this.code = code;
                this.msg = msg;
            }

            @Override
            public void run() {
                // Failure order: upload the error track with the code, log, then call onerror.
                parent.owner.requestErrorLogUpLoad(parent.activity.getApplicationContext(),parent.posId,"chuanshanjia",userId,parent.sortBean,parent.owner.getFullVideoAdType(),String.valueOf(code));
                LogHelper.appendAndLog(LogHelper.builder("showFullVideo-onError 广告位id=").append(parent.adKey).append("---code:B ").append(code).append("---message:B"), msg, "TTSDK");
                parent.loadListener.onerror();
            }
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // Applies the same liveness guard as the banner and draw paths; an ad that arrives for
            // a dead activity is reported as an error.
            if (activity==null || Build.VERSION.SDK_INT >= 17 && activity.isDestroyed() || activity.isFinishing()){
                loadListener.onerror();
                Logger.debug("TTSDK", "showFullVideo-onFullScreenVideoAdLoad activity已销毁");
                return;
            }
            Logger.debug("TTSDK", "showFullVideo-onFullScreenVideoAdLoad");
            activity.runOnUiThread(new FullVideoSuccessRunnable(this,ttFullScreenVideoAd));
        }

        class FullVideoSuccessRunnable implements Runnable{

            private final TTFullScreenVideoAd ad;
            private final FullVideoLoadListener parent;

            FullVideoSuccessRunnable(FullVideoLoadListener parent, TTFullScreenVideoAd ad) {
                this.parent = parent;
                this.ad = ad;
            }

            @Override
            public void run() {
                // The order matters: upload success, bind the interaction listener before anything
                // can show the ad, publish the ad through fullScreenAd, and only then notify
                // loadListener and videoListener.
                parent.owner.requestSuccessLogUpLoad(parent.activity.getApplicationContext(),parent.posId,"chuanshanjia",userId,parent.sortBean,parent.owner.getFullVideoAdType());
                parent.owner.bindFullVideoListener(parent.activity,parent.requestId,parent.posId,ad,parent.videoListener,parent.sortBean);
                parent.owner.fullScreenAd = ad;
                // Reports which network filled the slot by passing the fixed name "chuanshanjia".
                parent.loadListener.onLoad("chuanshanjia");
                parent.videoListener.onLoad();
            }
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // Both caching callbacks only log; readiness was already signalled when the ad loaded.
            Logger.debug("TTSDK", "showFullVideo-onFullScreenVideoCached");
        }

        @Override
        public void onFullScreenVideoCached() {
            Logger.debug("TTSDK", "showFullVideo-onFullScreenVideoCached");
        }
    }

    /**
     * Routes this ad's playback events to an OSETVideoListener through FullVideoListener;
     * requestId is passed along with posId and sortBean.
     */
    public final void bindFullVideoListener(Activity activity, String requestId, String posId, TTFullScreenVideoAd ad,OSETVideoListener videoListener,SortBean sortBean){
        ad.setFullScreenVideoAdInteractionListener(new FullVideoListener(this,activity,posId,sortBean,videoListener,requestId));
    }

    /**
     * This is the OSETListener variant of the method above. It takes a Context instead of an
     * Activity and wires FullVideoInteractionListener.
     */
    public final void bindFullScreenListener(Context context, String posId, TTFullScreenVideoAd ad, OSETListener listener, SortBean sortBean){
        ad.setFullScreenVideoAdInteractionListener(new FullVideoInteractionListener(this,context,posId,sortBean,listener));
    }

    /**
     * Records the splash container from sortBean before loading, because showCacheAd later draws
     * the cached splash into containerRef. Render success delivers CacheData to loadListener.
     */
    public void loadSplash(Context context, String groupId, SortBean sortBean, AdLoadCacheListener loadListener) {
        String requestId = sortBean.getRequestId();
        String adKey = sortBean.getKey();
        containerRef = new WeakReference<>(sortBean.getContainer());
        updateConfig(context);

        // Each dimension falls back to the screen size independently: a height of 0 with a width
        // of 720 gives screenHeight by 720.
        int tempHeight = AdConstants.screenHeight;
        int tempWidth = AdConstants.screenWidth;
        if (sortBean.getHeight()!=0) {
            tempHeight = sortBean.getHeight();
        }
        if (sortBean.getWidth()!=0) {
            tempWidth = sortBean.getWidth();
        }

        // Only the image size is set; no express view size is requested for splash.
        AdSlot adSlot = null;
        adSlot = new AdSlot.Builder()
                .setCodeId(adKey)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(tempWidth, tempHeight)
                .build();
        requestTrackLogUpLoad(context,groupId,"chuanshanjia",userId,sortBean,getSplashAdType());
        // timeoutMillis bounds how long the SDK may take to load the splash.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot,new SplashLoadListener(this,context,groupId,sortBean,adKey,loadListener,requestId), timeoutMillis);

    }

    /**
     * Turns the splash load and render results into cache callbacks posted on mainHandler. A ready
     * ad becomes CacheData, and a failure becomes onFail followed by removerListener.
     */
    class SplashLoadListener implements TTAdNative.CSJSplashAdListener {

        private final String adKey;
        private final SortBean sortBean;
        private final String posId;
        private final Context context;
        private final String requestId;
        private final AdLoadCacheListener loadListener;
        private final ChuanshanjiaSdk owner;
        SplashLoadListener(ChuanshanjiaSdk owner, Context context, String posId, SortBean sortBean,String adKey, AdLoadCacheListener loadListener,String requestId) {
            this.owner = owner;
            this.context = context;
            this.posId = posId;
            this.sortBean = sortBean;
            this.adKey = adKey;
            this.loadListener = loadListener;
            this.requestId = requestId;
        }

        @Override
        public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
            // The success track is uploaded before the timedOut check, so a render that arrives
            // late is still counted as a success upload.
            owner.requestSuccessLogUpLoad(context,posId,"chuanshanjia",userId,sortBean,owner.getSplashAdType());
            Logger.debug("TTSDK", "loadSplash-onSplashRenderSuccess");
            if (timedOut) {
                Logger.debug("TTSDK", "穿山甲开屏广告已超时");
                return;
            }
            // The splash listener is bound before the ad is cached, so show, click and close are
            // captured whenever the cached ad is displayed.
            bindSplashListener(context,posId,csjSplashAd,sortBean);
            mainHandler.post(new SplashSuccessRunnable(this,csjSplashAd));
        }

        class SplashSuccessRunnable implements Runnable{

            private final CSJSplashAd ad;
            private final SplashLoadListener parent;

            SplashSuccessRunnable(SplashLoadListener parent, CSJSplashAd ad) {
                this.parent = parent;
                this.ad = ad;
            }

            @Override
            public void run() {
                // Wraps the owner, the ad, the network name, the request id, the slot key, the
                // price and the bidding flag. showCacheAd later receives the ad from this wrapper.
                CacheData cacheData = new CacheData(parent.owner,ad,"chuanshanjia",parent.requestId,parent.adKey,parent.sortBean.getPrice(),parent.sortBean.isBidding());
                parent.loadListener.onSuccess(cacheData);
            }
        }

        /**
         * Unlike onSplashLoadFail, render failure is not gated by timedOut; it always posts
         * onFail.
         */
        @Override
        public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
            owner.requestErrorLogUpLoad(context,posId,"chuanshanjia",userId,sortBean,owner.getSplashAdType(),String.valueOf(csjAdError.getCode()));
            Logger.error("TTSDK", LogHelper.builder("loadSplash-onError 广告位id=").append(adKey).append("---code:B ").append(csjAdError.getCode()).append("---message:B").append(csjAdError.getMsg()).toString());
            mainHandler.post(new SplashRenderFailRunnable(this));
        }

        class SplashRenderFailRunnable implements Runnable{

            private final SplashLoadListener parent;

            SplashRenderFailRunnable(SplashLoadListener parent) {
                this.parent = parent;
            }

            @Override
            public void run() {
                // Reports the failure, then detaches both OSET listeners from this instance.
                parent.loadListener.onFail(parent.requestId, parent.adKey);
                parent.owner.removerListener();
            }
        }

        /**
         * Load success is ignored; the ad only counts as ready once it has rendered.
         */
        @Override
        public void onSplashLoadSuccess() {
        }

        @Override
        public void onSplashLoadFail(CSJAdError csjAdError) {
            owner.requestErrorLogUpLoad(context,posId,"chuanshanjia",userId,sortBean,owner.getSplashAdType(),String.valueOf(csjAdError.getCode()));
            Logger.error("TTSDK", LogHelper.builder("loadSplash-onError 广告位id=").append(adKey).append("---code:B ").append(csjAdError.getCode()).append("---message:B").append(csjAdError.getMsg()).toString());
            // After a timeout, the failure is still uploaded and logged above, but the cache
            // listener is not told.
            if (timedOut) {
                Logger.debug("TTSDK", "穿山甲开屏广告已超时");
                return;
            }
            mainHandler.post(new SplashFailRunnable(this));
        }

        class SplashFailRunnable implements Runnable{

            private final SplashLoadListener parent;

            SplashFailRunnable(SplashLoadListener parent) {
                this.parent = parent;
            }

            @Override
            public void run() {
                parent.loadListener.onFail(parent.requestId, parent.adKey);
                parent.owner.removerListener();
            }
        }
    }

    /**
     * Splash events go to the shared listener field and not to a per-request object, so whichever
     * OSETListener setOnSetVideoListener most recently installed receives them.
     */
    public final void bindSplashListener(Context context, String posId, CSJSplashAd ad,SortBean sortBean) {
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Logger.debug("TTSDK", "bindSplashListener-onSplashAdShow");
                // Tracks are uploaded on the SDK callback thread, and only the listener call is
                // posted to the main thread.
                impTrackLogUpLoad(context,posId,"chuanshanjia",userId,sortBean,getSplashAdType());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener!=null)listener.onShow();
                    }
                });
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Logger.debug("TTSDK", "bindSplashListener-onSplashAdClick");
                clickTrackLogUpLoad(context,posId,"chuanshanjia",userId,sortBean,getSplashAdType());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener!=null)listener.onClick();
                    }
                });
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                Logger.debug("TTSDK", "bindSplashListener-onSplashAdClose");
                closeTrackLogUpLoad(context,posId,"chuanshanjia",userId,sortBean,getSplashAdType());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onClose runs before removerListener, which then nulls both listener
                        // fields, so later events from this instance are dropped by the null
                        // checks.
                        if (listener!=null)listener.onClose();
                        removerListener();
                    }
                });
            }
        });
    }

    /**
     * 插屏（全屏视频形式）：加载结果交给缓存，展示事件由FullVideoInteractionListener转给listener
     */
    public void loadInsert(Context context, String groupId, SortBean sortBean, AdLoadCacheListener loadListener) {
        // Passes sortBean whole to the top-level FullVideoLoadListener. The fully qualified name
        // is required because the inner FullVideoLoadListener of this class shadows it here.
        updateConfig(context);
        requestTrackLogUpLoad(context,groupId,"chuanshanjia",userId,sortBean,getInsertAdType());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sortBean.getKey())
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot,new com.selnezo.adapter.FullVideoLoadListener(this,sortBean,context,groupId,loadListener));
    }

    /**
     * Shows the ad last stored by a successful showFullVideo, and does nothing while none is
     * stored. The field is not cleared after showing.
     */
    public void showFullAd(Activity activity) {
        Logger.debug("TTSDK", "showFullAd 进入方法");
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }



    /**
     * Assigned in FullVideoSuccessRunnable and read by showFullAd.
     */
    public TTFullScreenVideoAd fullScreenAd;//全屏视频广告
    /**
     * Preloads a rewarded video with a JSON media extra describing the request. Success is
     * signalled on onRewardVideoCached, not on load, and hands the ad to loadListener as
     * CacheData.
     */
    public void loadRewardVideo(Context context, String groupId, AdLoadCacheListener loadListener, SortBean sortBean) {
        String adKey = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        updateConfig(context);
        requestTrackLogUpLoad(context,groupId,"chuanshanjia",userId,sortBean,getRewardAdType());

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot adSlot = null;
        // This local shadows the inherited field with the same static BaseSdk.userId value; it is
        // passed both in the JSON and through setUserID.
        String userId = BaseSdk.userId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_key",AdConstants.appKey);
        params.put("request_id",requestId);
        // Under ad_key this stores groupId, not the slot key adKey; encrypt_req_id holds
        // AdApi.encrypt applied to requestId.
        params.put("ad_key",groupId);
        params.put("user_id",userId);
        params.put("device_id", AdConstants.getDeviceId(context.getApplicationContext()));
        params.put("encrypt_req_id",AdApi.encrypt(requestId));
        JSONObject param = new JSONObject(params);
        Logger.debug("TTSDK", "原生服务器回调数据 body="+param+" userId="+userId);
        // The express size is the full screen converted to dp, and the JSON string travels with
        // the request through setMediaExtra.
        adSlot = new AdSlot.Builder()
                .setCodeId(adKey)
                .setExpressViewAcceptedSize(AdApi.px2dp(context,AdConstants.screenWidth),AdApi.px2dp(context,AdConstants.screenHeight))
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载（当做缓存）
                .setOrientation(1)
                .setUserID(userId)
                .setMediaExtra(param.toString())
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot,new RewardVideoListener2(this,adKey,context,groupId,sortBean,loadListener,requestId));
    }

    /**
     * Each callback only relays to loadListener while timedOut is false. Both fail and cached
     * results are posted to mainHandler.
     */
    class RewardVideoListener2 implements TTAdNative.RewardVideoAdListener{
        private final String requestId;
        private final AdLoadCacheListener loadListener;
        private final Context context;
        private final String posId;
        private final String adId;
        private final SortBean sortBean;
        private final ChuanshanjiaSdk owner;
        RewardVideoListener2(ChuanshanjiaSdk owner,String adKey, Context context, String posId, SortBean sortBean, AdLoadCacheListener loadListener,String requestId) {
            this.owner = owner;
            this.adId = adKey;
            this.context = context;
            this.posId = posId;
            this.sortBean = sortBean;
            this.loadListener = loadListener;
            this.requestId = requestId;
        }

        @Override
        public void onError(int code, String msg) {
            // Failure is logged and uploaded first, and is then dropped if the load has already
            // timed out.
            LogHelper.appendAndLog(LogHelper.builder("loadRewardVideo-onError 广告位id=").append(adId).append("---code:B ").append(code).append("---message:B"), msg, "TTSDK");
            owner.requestErrorLogUpLoad(context,posId,"chuanshanjia",userId,sortBean,owner.getRewardAdType(),String.valueOf(code));
            if (timedOut) {
                Logger.debug("TTSDK", "loadRewardVideo-onError 穿山甲激励广告超时");
                return;
            }
            mainHandler.post(new RewardFailRunnable(this));
        }

        class RewardFailRunnable implements Runnable{

            private final RewardVideoListener2 parent;

            RewardFailRunnable(RewardVideoListener2 parent) {
                this.parent = parent;
            }

            @Override
            public void run() {
                // Reports the failure, then clears both OSET listeners.
                parent.loadListener.onFail(parent.requestId, parent.adId);
                parent.owner.removerListener();
            }
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            // The load callback is only logged; the ad is used once it reports itself cached.
            Logger.debug("TTSDK", "loadRewardVideo-onRewardVideoAdLoad-cache");
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            // As with splash, the success track is uploaded even when the timedOut check below
            // then drops the result.
            owner.requestSuccessLogUpLoad(context,posId,"chuanshanjia",userId,sortBean,owner.getRewardAdType());
            Logger.info("TTSDK", "loadRewardVideo-onRewardVideoCached ttRewardVideoAd = " + ttRewardVideoAd);
            if (timedOut) {
                Logger.debug("TTSDK", "loadRewardVideo-onRewardVideoCached 穿山甲激励广告超时");
                return;
            }
            mainHandler.post(new RewardCacheRunnable(this,ttRewardVideoAd));
        }
        class RewardCacheRunnable implements Runnable{

            private final RewardVideoListener2 parent;
            private final TTRewardVideoAd ad;

            RewardCacheRunnable(RewardVideoListener2 parent,TTRewardVideoAd ad) {
                this.parent = parent;
                this.ad = ad;
            }

            @Override
            public void run() {
                // The reward listener is bound, using BaseSdk.isVerify, before the ad goes into
                // the cache, so reward events are captured whenever the ad is shown.
                parent.owner.bindRewardListener(parent.context,BaseSdk.isVerify,parent.requestId, parent.posId,ad,parent.adId,parent.sortBean);
                CacheData cacheData = new CacheData(parent.owner,ad,"chuanshanjia",parent.requestId,parent.adId,parent.sortBean.getPrice(),parent.sortBean.isBidding());
                parent.loadListener.onSuccess(cacheData);
            }
        }

        @Override
        public void onRewardVideoCached() {
            // This no-argument cached callback is only logged.
            Logger.debug("TTSDK", "loadRewardVideo-onRewardVideoCached-cache");
        }
    }

    public final void bindRewardListener(Context context, boolean isVerify, String requestId, String posId, TTRewardVideoAd ad, String adKey,SortBean sortBean){
        // ToutiaoRewardVideoListener receives the verify flag, requestId and adKey along with the
        // slot data.
        ad.setRewardAdInteractionListener(new ToutiaoRewardVideoListener(this,context, posId,sortBean,requestId,isVerify,adKey));
    }

    @Override
    public void setOnSetVideoListener(OSETBaseListener videoListener) {
        // OSETVideoListener is tested first, so an object implementing both types is stored as
        // videoListener. Any other type leaves both fields unchanged.
        if (videoListener instanceof  OSETVideoListener){
            this.videoListener = (OSETVideoListener) videoListener;
        }else if (videoListener instanceof OSETListener){
            listener = (OSETListener)videoListener;
        }
    }

    @Override
    public void removerListener() {
        // Clears both listeners, so the null-checked splash callbacks stop forwarding events.
        videoListener = null;
        listener = null;
    }

    @Override
    public BaseSdk setContainer(ViewGroup container) {
        // Replaces the splash container used by showCacheAd and isUsable, and returns this for
        // chaining.
        containerRef = new WeakReference<>(container);
        return this;
    }
    /**
     * Rebuilds the SDK config before each load with the stored appId and the application label
     * from ApplicationInfo.name. Unlike initSdk, this sets debug to false.
     */
    public void updateConfig(Context context){
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getApplicationInfo().name)
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(4, 5, 6) //允许直接下载的网络状态集合
                .supportMultiProcess(true)  //是否支持多进程
                .needClearTaskReset()
                .build());
    }

    /**
     * Dispatches on the ad's runtime type. Rewarded and full-screen ads return false once expired,
     * and a splash ad needs a live container. Any other type, or null, returns false.
     */
    @Override
    public boolean showCacheAd(Activity activity, Object ad, long effectiveTime) {
        if (ad == null) return false;
        if (ad instanceof TTRewardVideoAd){
            TTRewardVideoAd rewardAd = (TTRewardVideoAd) ad;
            if (isExpired(rewardAd.getExpirationTimestamp())){
                return false;
            }
            rewardAd.showRewardVideoAd(activity);
            return true;
        }else if (ad instanceof TTFullScreenVideoAd){
            TTFullScreenVideoAd fullScreenAd = (TTFullScreenVideoAd) ad;
            if (isExpired(fullScreenAd.getExpirationTimestamp())) return false;
            fullScreenAd.showFullScreenVideoAd(activity);
            return true;
        }else if (ad instanceof CSJSplashAd){
            CSJSplashAd splashAd = (CSJSplashAd) ad;
            if (containerRef!=null && containerRef.get()!=null){
                // Displays the splash inside the container held by containerRef, which was last
                // set by loadSplash or setContainer.
                splashAd.showSplashView(containerRef.get());
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean isUsable(Object ad, long effectiveTime) {
        if (ad == null) return false;
        // expire stays 0 for types not handled below, and isExpired(0) is true, so an unknown ad
        // object reports unusable.
        long expire = 0;
        if (ad instanceof TTRewardVideoAd){
            TTRewardVideoAd rewardAd = (TTRewardVideoAd) ad;
            expire = rewardAd.getExpirationTimestamp();
        }else if (ad instanceof TTFullScreenVideoAd){
            TTFullScreenVideoAd fullScreenAd = (TTFullScreenVideoAd) ad;
            expire = fullScreenAd.getExpirationTimestamp();
        }else if (ad instanceof CSJSplashAd){
            // Splash usability depends only on whether a container is still referenced, never on
            // an expiry time.
            if (containerRef!=null && containerRef.get()!=null){
                return true;
            }else {
                return false;
            }
        }
        return !isExpired(expire);
    }
    /**
     * Uses a strict comparison in epoch milliseconds: with an expiration of 1000, a current time
     * of 1000 is not expired but 1001 is.
     */
    public final boolean isExpired(long expirationTimestamp) {
        return System.currentTimeMillis() > expirationTimestamp;
    }
}
