/*
 * Adapter for the "fp" ad source that loads reward, splash and interstitial ads and later shows
 * whichever cached object is handed back. Each load uploads a request event, then gives a
 * per-request listener the load outcome, which ends in an AdLoadCacheListener. The cached object
 * is a MatAdCache, an ODInsertView or an ODSplash, and showCacheAd and isUsable branch on that
 * type. The listeners share this instance's app listeners, adTimeout flag and main-thread handler.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETBaseListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.sdk.dsp.dialog.ODInsertView;
import com.kc.openset.sdk.dsp.splash.ODSplash;
import com.kc.openset.sdk.mat.MATVideoActivity;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.mat.MatAdCache;
import com.od.mat.MatRequestCallback;
import com.od.log.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FpAdapter extends BaseSdk {

    /**
     * Holds the ODSplash from the latest loadSplashAd. It is the shared instance returned by
     * ODSplash.getInstance().
     */
    public ODSplash splashAd;
    /**
     * Held weakly so the adapter does not keep the host layout alive. A splash can only be shown
     * while the referent is still present.
     */
    public WeakReference<ViewGroup> containerRef = null;
    public OSETListener listener;
    public OSETVideoListener videoListener;
    /**
     * The listeners read this flag. When it is true they still upload load results, but they no
     * longer report success or failure to the loadListener.
     */
    public boolean adTimeout = false;
    /**
     * Lets callbacks that arrive on other threads deliver app and cache events on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds a request for one reward ad with advertType 4 and sends it with a MatRequestCallback
     * bound to a new MatAdCache. The RewardListener is stored in the cache before the request is
     * sent, so it is in place when the response or a later show needs it.
     */
    public void loadRewardAd(Context context, SortBean sortBean, String slotId, final AdLoadCacheListener loadListener) {
        final MatAdCache matCache = new MatAdCache();
        final String requestId = sortBean.getRequestId();
        requestTrackLogUpLoad(context, slotId, "fp",userId,sortBean,getRewardAdType());

        matCache.rewardListener = new RewardListener(this, requestId, context, slotId, sortBean, loadListener, matCache);


        Map<String, Object> map = new HashMap<>();
        map.put("appKey", AdConstants.appKey);//广告标识
        map.put("advertId", slotId);//广告id
        map.put("count", 1);//广告数量
        map.put("advertType", 4);//广告类型
        map.put("system", "android");
        Logger.debug("MATAD", "fp激励请求入参->" + map);
        AdApi.requestMatAd(context,"https://api.adsdk.example/ad/mat/v2", map, new MatRequestCallback(matCache));
    }


    /**
     * Returns false for null or unknown data, and for a splash whose container is gone. Otherwise
     * it shows the ad according to its type and returns true.
     */
    @Override
    public boolean showCacheAd(Activity context, Object data,long entryAdTime) {
        if (data == null) {
            return false;
        }
        if(data instanceof MatAdCache){
            MatAdCache adCache = (MatAdCache) data;
            Intent intent = new Intent(context, MATVideoActivity.class);
            intent.putExtra("mat_id", adCache.matId);
            intent.putExtra("url", adCache.url);
            intent.putExtra("title", adCache.title);
            intent.putExtra("desc", adCache.desc);
            intent.putExtra("landing_page", adCache.landingPage);
            // The video activity gets no listener through the intent, so this request's listener
            // is published through a static field before the activity starts. Only the most
            // recently shown reward ad's listener is held there.
            AdApi.currentRewardListener = adCache.rewardListener;
            context.startActivity(intent);
            return true;
        }else if(data instanceof ODInsertView){
            ODInsertView insertView = (ODInsertView) data;
            insertView.showCacheInsert(context);
            return true;
        }else if(data instanceof ODSplash){
            // The container may never have been set, or it may have been garbage-collected because
            // only a weak reference is held.
            if (containerRef == null || containerRef.get() == null) {
                return false;
            }
            ODSplash splash = (ODSplash) data;
            splash.show(containerRef.get());
            return true;
        }else {
            return false;
        }
    }

    /**
     * The container comes from the sortBean and replaces any container set earlier. Load outcomes
     * for the splash go through FpSplashListener.
     */
    public void loadSplashAd(Activity context, String slotId, SortBean sortBean, AdLoadCacheListener loadListener) {
        final String key = sortBean.getKey();
        final String requestId = sortBean.getRequestId();
        containerRef = new WeakReference<>(sortBean.getContainer());
        requestTrackLogUpLoad(context.getApplicationContext(), slotId, "fp",userId, sortBean,getSplashAdType());
        FpSplashListener splashListener = new FpSplashListener(this, context, slotId, sortBean, key, loadListener, requestId);
        splashAd = ODSplash.getInstance();
        splashAd.showSplash(context, slotId, splashListener);
    }

    /**
     * 插屏：加载结果交给缓存，展示事件由InsertListener转给listener
     */
    public void loadInsert(Activity context, String slotId, SortBean sortBean, AdLoadCacheListener loadListener) {
        requestTrackLogUpLoad(context.getApplicationContext(), slotId, "fp",userId, sortBean,getInsertAdType());
        ODInsertView insertView = new ODInsertView();
        insertView.loadInsert(context, slotId, new InsertListener(this, sortBean, context.getApplicationContext(), slotId, insertView, loadListener));
    }

    /**
     * Uses the same type checks as showCacheAd, so a true result here means showCacheAd will
     * accept the data.
     */
    @Override
    public boolean isUsable(Object data,long entryAdTime) {
        if (data == null) {
            return false;
        }

        if(data instanceof MatAdCache){
            return true;
        }else if(data instanceof ODInsertView){
            return true;
        }else if(data instanceof ODSplash){
            return containerRef != null && containerRef.get() != null;
        }else {
            return false;
        }
    }

    /**
     * Both app listeners are cleared. Callbacks already posted read the fields when they run, so
     * they then skip the app notification.
     */
    @Override
    public void removerListener() {
        listener = null;
        videoListener = null;
    }

    @Override
    public BaseSdk setContainer(ViewGroup container) {
        containerRef = new WeakReference<>(container);
        return this;
    }

    /**
     * The video-listener check comes first, so a listener that is an OSETVideoListener is stored
     * only as videoListener. Any other listener type is ignored.
     */
    @Override
    public void setOnSetVideoListener(OSETBaseListener listener) {
        if(listener instanceof OSETVideoListener){
            videoListener = (OSETVideoListener) listener;
        }else if(listener instanceof OSETListener){
            this.listener = (OSETListener) listener;
        }
    }
}
