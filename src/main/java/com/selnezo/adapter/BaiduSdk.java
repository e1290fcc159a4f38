/*
 * Adapts the Baidu mobile ads library to the BaseSdk contract. Each load method builds one of the
 * library's ad objects, attaches a listener class from this package that gets this instance as
 * owner, and calls load; results flow back through that listener to the caller's cache or item
 * load listener. Reward, interstitial and splash ads come back later as plain Objects to isUsable
 * and showCacheAd, which dispatch on runtime type. The listener and videoListener fields are
 * shared state: setOnSetVideoListener fills one of them, the runnables read them when events
 * arrive, and removerListener clears both.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.kc.openset.OSETBaseListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.log.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 百度广告SDK的实现类
 */
public class BaiduSdk extends BaseSdk {

    //激励视频
    public RewardVideoAd rewardAd;
    /**
     * Kept so showFullScreenVideo can play the ad from loadFullScreenVideo; each new load replaces
     * it.
     */
    public FullScreenVideoAd fullScreenAd;
    /**
     * Filled by setOnSetVideoListener and read by the reward runnables when they run; while it is
     * null their callbacks are skipped.
     */
    public OSETVideoListener videoListener;
    /**
     * Read by the splash runnables; cleared by removerListener after a dismissal.
     */
    public OSETListener listener;
    public boolean timedOut = false;
    // 开屏请求超时时间（毫秒）
    public int timeoutMillis = 2500;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on every loadSplash call.
     */
    public SplashAd splashAd;

    /**
     * Weak, so a held ad does not keep the host layout reachable; once the view is collected,
     * splash ads report unusable and are not shown.
     */
    public WeakReference<ViewGroup> containerRef;

    /**
     * Called by the reward failure runnables and the splash dismiss runnable, so later events from
     * the same ad reach no caller listener.
     */
    @Override
    public void removerListener() {
        videoListener = null;
        listener = null;
    }

    /**
     * per is ignored. Any type other than the three handled, including FullScreenVideoAd, counts
     * as unusable; a splash also needs its container view still reachable.
     */
    @Override
    public boolean isUsable(Object ad, long per) {
        if (ad == null) {
            return false;
        }
        if (ad instanceof RewardVideoAd) {
            RewardVideoAd mRewardAd = (RewardVideoAd) ad;
            return mRewardAd.isReady();
        } else if (ad instanceof ExpressInterstitialAd) {
            ExpressInterstitialAd mInterstitialAd = (ExpressInterstitialAd) ad;
            return mInterstitialAd.isReady();
        } else if (ad instanceof SplashAd) {
            SplashAd mSplashAd = (SplashAd) ad;
            return mSplashAd.isReady() && containerRef != null && containerRef.get() != null;
        }
        return false;
    }

    /**
     * Returns true only when show was actually invoked, so the caller can fall back on false; the
     * checks mirror isUsable, and only the reward branch logs when the ad is not ready.
     */
    @Override
    public boolean showCacheAd(Activity activity, Object o, long per) {
        if (o == null) {
            return false;
        }
        if (o instanceof RewardVideoAd) {
            RewardVideoAd rewardVideoAd = (RewardVideoAd) o;
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.show();
                return true;
            } else {
                Logger.error("BDSDK", "百度广告播放异常");
                return false;
            }
        } else if (o instanceof ExpressInterstitialAd) {
            ExpressInterstitialAd interstitialAd = (ExpressInterstitialAd) o;
            if (interstitialAd.isReady()) {
                interstitialAd.show(activity);
                return true;
            } else {
                return false;
            }
        } else if (o instanceof SplashAd) {
            SplashAd splashAd = (SplashAd) o;
            // The splash is shown in whatever container was set last, either by loadSplash or by a
            // later setContainer.
            if (splashAd.isReady() && containerRef != null && containerRef.get() != null) {
                splashAd.show(containerRef.get());
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Does nothing if no full-screen load has happened, and shows without checking readiness.
     */
    public void showFullScreenVideo() {
        Logger.info("BDSDK", "showFullScreen 进入方法");
        if (fullScreenAd != null) {
            fullScreenAd.show();
        }
    }

    /**
     * OSETVideoListener is tested first, so an object implementing both interfaces fills only
     * videoListener; any other type leaves both fields unchanged.
     */
    @Override
    public void setOnSetVideoListener(OSETBaseListener mListener) {
        if (mListener instanceof OSETVideoListener) {
            this.videoListener = (OSETVideoListener) mListener;
        } else if (mListener instanceof OSETListener) {
            this.listener = (OSETListener) mListener;
        }
    }

    /**
     * InformationAdListener binds every returned response through bindExpressAd and gives their
     * views to listener; failures and empty results go to loadListener.
     */
    public void loadInformation(Activity activity, String tag, SortBean bean, OSETInformationListener
            listener, SDKItemLoadListener loadListener) {
        String key = bean.getKey();
        String requestId = bean.getRequestId();
        RequestParameters mRequestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        BaiduNativeManager mBaiduNativeAdManager = new BaiduNativeManager(activity, key);
        BaiduNativeManager.ExpressAdListener adListener =
                new InformationAdListener(this , activity, tag, requestId, listener, key, bean, loadListener);
        mBaiduNativeAdManager.loadExpressAd(mRequestParameters, adListener);
    }

    /**
     * 插屏：加载结果交给缓存，展示事件由InterstitialListener转给listener
     */
    public void loadInsert(Context context, String posId, SortBean sortBean, AdLoadCacheListener loadListener) {
        // The request is logged before load() is issued, so the attempt is recorded even if no
        // callback ever arrives.
        requestTrackLogUpLoad(context, posId, "baidu", userId, sortBean, getInsertAdType());
        ExpressInterstitialAd interstitialAd = new ExpressInterstitialAd(context, sortBean.getKey());
        interstitialAd.setLoadListener(new InterstitialListener(this, context, posId, sortBean, interstitialAd, loadListener));
        interstitialAd.load();
    }

    public void loadFullScreenVideo(Activity activity, String posId, SortBean bean, OSETVideoListener listener, SDKItemLoadListener loadListener) {
        String key = bean.getKey();
        String requestId = bean.getRequestId();
        String name = "baidu";
        requestTrackLogUpLoad(activity, posId, name, userId, bean, getFullVideoAdType());
        // The listener receives this instance so its runnables can upload success, exposure and
        // error logs through it.
        fullScreenAd = new FullScreenVideoAd(activity, key,
                new FullScreenVideoListener(this, activity, posId, bean, listener, requestId, key, loadListener));
        fullScreenAd.load();
    }

    /**
     * The ready signal comes from the video cache callback in BaiduRewardVideoListener, not from
     * onAdLoaded.
     */
    public void loadRewardVideo(Context context , String posId, AdLoadCacheListener listener, SortBean sortBean) {
        String key = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        String name = "baidu";
        requestTrackLogUpLoad(context , posId, name, userId, sortBean, getRewardAdType());
        // 激励视频
        this.rewardAd = new RewardVideoAd(context, key, new BaiduRewardVideoListener(this, requestId, context, posId, sortBean, listener, key));
        // 附加给百度SDK的用户信息
        HashMap map = new HashMap<>();
        // Values go under fixed keys and are serialized to one JSON string given as extra info;
        // the request id appears both plain and encrypted.
        map.put("app_key", AdConstants.appKey);
        map.put("request_id", requestId);
        map.put("ad_key", posId);
        map.put("user_id", userId);
        map.put("device_id", AdConstants.getDeviceId(context.getApplicationContext()));
        map.put("encrypt_req_id", AdApi.encrypt(requestId));
        JSONObject jsonObject = new JSONObject(map);
        rewardAd.setUserId(userId);
        rewardAd.setExtraInfo(jsonObject.toString());
        rewardAd.load();
    }

    public void loadSplash(Context context, String posId, SortBean sortBean, AdLoadCacheListener listener) {
        String codeId = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        // Captured before load so isUsable and showCacheAd can find the container; a null
        // container gives a reference that reports unusable until setContainer replaces it.
        containerRef = new WeakReference<>(sortBean.getContainer());
        String name = "baidu";
        requestTrackLogUpLoad(context, posId, name, userId, sortBean, getSplashAdType());
        // Width and height come from the bean in dp and are converted to pixels; the timeout extra
        // is timeoutMillis as text, "2500" by default.
        RequestParameters.Builder builder = new RequestParameters.Builder()
                .setHeight(AdApi.dpToPx(context, (float) sortBean.getHeight()))
                .setWidth(AdApi.dpToPx(context, (float) sortBean.getWidth()))
                .addExtra("timeout", String.valueOf(timeoutMillis))
                .addExtra("fetchAd", "false")
                .addExtra("use_dialog_frame","true");
        RequestParameters parameters = builder.build();
        splashAd = new SplashAd(context, codeId, parameters, new BaiduSplashListener(this, context, posId, sortBean, requestId, codeId, listener));
        splashAd.load();
    }

    /**
     * Returns this for chaining and overrides any container captured by loadSplash.
     */
    @Override
    public BaseSdk setContainer(ViewGroup container) {
        containerRef = new WeakReference<>(container);
        return this;
    }

    /**
     * Called once per response by InformationAdListener.onNativeLoad, before that response's view
     * is collected.
     */
    public final void bindExpressAd(Activity activity, String adPostionId, String requestId,
                              OSETInformationListener listener, ExpressResponse response, SortBean sortBean) {
        response.setInteractionListener(new BaiduExpressInteraction(this, activity, requestId, response, adPostionId, sortBean, listener));
        response.setAdDislikeListener(new BaiduDislikeListener(this, activity, adPostionId, sortBean, listener, response));
        response.render();
    }
}
