/*
 * Fetches an ordered list of ad sources for one banner slot from the server and tries them one at
 * a time until one starts loading. show posts the slot id, keeps the returned array and ids in
 * instance fields, uploads a request log and posts a message to the main-thread handler. The
 * handler checks that the activity is still alive, then calls loadSequence. loadSequence hands the
 * first usable entry to its platform loader; a loader failure comes back through loadListener,
 * which posts the handler again, so the walk resumes at the next entry. When the list runs out,
 * the own-DSP banner is tried once if the server enabled padding; otherwise the listener gets an
 * error.
 */
package com.kc.openset;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.sdk.dsp.banner.ODBannerView;
import com.selnezo.adapter.ChuanshanjiaSdk;
import com.selnezo.adapter.GroMoreSdk;
import com.selnezo.adapter.KsAdLoader;
import com.selnezo.adapter.OpenDspAdapter;
import com.selnezo.adapter.BannerListener;
import com.selnezo.adapter.TencentAdLoader;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.core.BannerCallback;
import com.od.util.LogHelper;
import com.od.uploadlog.LogUploadBean;
import com.od.util.AdConfig2;
import com.od.log.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner广告入口
 */
public class OSETBanner {
    /**
     * Lazily created shared instance; destroy sets it back to null, so the next getInstance builds
     * a fresh one.
     */
    public static OSETBanner instance;
    /**
     * Caller callback, also passed on to the platform loaders; show keeps the previous one when it
     * is given null.
     */
    public OSETListener listener;
    /**
     * Held weakly so this long-lived singleton does not keep the screen in memory; the handler
     * checks the activity before each walk step.
     */
    public WeakReference<ViewGroup> containerRef;
    public WeakReference<Activity> activityRef;
    /**
     * Parent request id from the sequence response, attached to every SortBean as the parent id.
     */
    public String requestId;
    /**
     * Request id of the entry currently being tried; showOpenDsp overwrites it with the parent id.
     */
    public String childRequestId;
    public String responseBody;
    public String posId;
    /**
     * Server flag; 1 means fall back to the own-DSP banner when the list is empty or exhausted.
     */
    public int fullPadding;
    /**
     * Limits the fallback to one run per show call; show resets it.
     */
    public boolean fallbackTried;
    public List<Integer> usedIndexes = new ArrayList<>();
    public ChuanshanjiaSdk chuanshanjiaLoader;
    public GroMoreSdk gromoreLoader;
    public OpenDspAdapter bannerLoader;
    public TencentAdLoader gdtLoader;
    public KsAdLoader kuaishouLoader;
    /**
     * Ad source entries in server order; loadSequence reads them by position.
     */
    public JSONArray dataArray;
    /**
     * Count of walk steps already taken; it is saved after each step, so a resumed walk starts at
     * the next entry.
     */
    public int index = 0;
    /**
     * Added to the array length to bound a walk. At 0 each entry is visited once. With 3 entries
     * and offset 2, the steps run 0 to 4 and visit positions 0, 1, 2, 0, 1.
     */
    public int offset = 0;
    /**
     * Entry price times 100, as passed to the loaders.
     */
    public int price;
    /**
     * Width-to-height ratio from setWHScale, forwarded to every branch except kuaishou.
     */
    public double scale;

    public static OSETBanner getInstance() {
        if (instance == null) {
            instance = new OSETBanner();
        }
        return instance;
    }

    /**
     * 设置userId
     *
     * @param userId
     */
    public void setUserId(String userId) {
        // This is a static field, so the id applies to all later requests and log uploads, not
        // only to this instance.
        BaseSdk.userId=userId;
    }

    /**
     * 设置宽高比例（宽/高）
     *
     * @param scale
     */
    public void setWHScale(double scale) {
        this.scale = scale;
    }

    /**
     *
     * @param activity
     * @param posId
     * @param container
     * @param listener
     */
    public void show(final Activity activity, String posId, ViewGroup container, OSETListener listener) {
        Logger.info("OSETBanner", "");
        if (listener != null) {
            this.listener = listener;
        }
        // Each show replaces the screen and container and resets the walk state, so the new list
        // is walked from its first entry.
        activityRef = new WeakReference(activity);
        containerRef = new WeakReference(container);
        this.posId = posId;
        fallbackTried = false;
        usedIndexes.clear();
        index = 0;
        Logger.debug("httpresponse", posId+"");
        Map<String, Object> map = new HashMap<>();
        map.put("app\u212aey", AdConstants.appKey);
        map.put("advertId", posId);
        String url = "https://api.adsdk.example/ad/sdk/sequence/v4/";
        // Every listener call in this callback goes through runOnUiThread, so it reaches the
        // caller on the main thread whichever thread delivers the response.
        AdApi.post(activity, url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (OSETBanner.this.listener != null) {
                            OSETBanner.this.listener.onError("", "");
                        }
                    }
                });
                Logger.debug("httpresponse", e.getMessage()+"");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A response body can be read only once, so the text is kept in responseBody
                    // before the response is closed.
                    responseBody = response.body().string();
                    response.close();
                    Logger.debug("httpresponse", responseBody);
                    JSONObject obj = new JSONObject(responseBody);
                    int code = obj.optInt("code");
                    String message = obj.optString("message");
                    // Code 1 means success; any other code reaches the listener as text, together
                    // with the server message.
                    if (code == 1) {
                        dataArray = obj.optJSONArray("data");
                        requestId = obj.optString("requestId");
                        fullPadding = obj.optInt("full_padding");
                        int timeOut = obj.optInt("request_time_out");
                        int groupNumber = obj.optInt("request_group_number");
                        int groupType = obj.optInt("request_group_type");
                        int cacheNumber = obj.optInt("request_ad_cache_number");
                        AdApi.sequenceKey = obj.optString("");
                        // The request log is uploaded before the entries are checked, so an empty
                        // response is logged too.
                        LogUploadBean adUploadBean = new LogUploadBean();
                        adUploadBean.setRequestId(requestId);
                        adUploadBean.setAdSpotId(OSETBanner.this.posId);
                        adUploadBean.setAdType(1);
                        adUploadBean.setUserId(BaseSdk.userId);
                        adUploadBean.setRequestAdCacheNumber(cacheNumber);
                        adUploadBean.setRequestGroupType(groupType);
                        adUploadBean.setRequestGroupNumber(groupNumber);
                        adUploadBean.setRequestTimeOut(timeOut);
                        adUploadBean.setUrl("http://track.adsdk.example/track/event/request_all");
                        AdApi.uploadLog(activity.getApplicationContext(), adUploadBean);
                        // With no entries there is nothing to walk. Padding 1 goes straight to the
                        // fallback and marks it as tried; any other value reports the server code
                        // and message.
                        if (dataArray == null || dataArray.length() == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (fullPadding == 1) {
                                        fallbackTried = true;
                                        showOpenDsp("");
                                    }else {
                                        if (OSETBanner.this.listener != null) {
                                            OSETBanner.this.listener.onError(LogHelper.stringBuilder("").append(code).toString(), message);
                                        }
                                    }
                                }
                            });

                            return;
                        }
                        // The walk starts through the handler, so the activity checks run on the
                        // main thread before the first step.
                        handler.sendEmptyMessage(1);
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (OSETBanner.this.listener != null) {
                                    OSETBanner.this.listener.onError(LogHelper.stringBuilder("").append(code).toString(), message);
                                }
                            }
                        });
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (OSETBanner.this.listener != null) {
                                OSETBanner.this.listener.onError("", "");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Walks from index until it reaches offset plus the array length, using index modulo the
     * length as the position. It hands the first entry that has a key and an initialized platform
     * SDK to that platform's loader, then returns; other entries are skipped. Example: 3 entries,
     * index 0, offset 0. Entry 0's SDK is not initialized and entry 1 starts loading, so index is
     * saved as 2 and a later failure resumes at entry 2.
     */
    public final void loadSequence(JSONArray dataArray, int index) {
        //循环逻辑
        int length = dataArray == null ? 0 : dataArray.length();
        int calculatedMaxIndex = offset + length;//最大遍历次数
        while (index < calculatedMaxIndex) {
            int i = index % length;
            JSONObject object = dataArray.optJSONObject(i);
            // The index is advanced and saved before the entry is tried. When that entry's loader
            // fails and the handler calls back, the walk moves past the entry instead of retrying
            // it.
            index++;
            this.index = index;
            //数据获取
            String adver = object.optString("advertisingAgency");//广告平台
            String key = object.optString("key");
            String token = object.optString("token");
            childRequestId = object.optString("requestId");//子请求id
            // For example, a price of 5 becomes 500.
            price = object.optInt("price") * 100;
            // Platform names not listed here match no case and are skipped, just like entries
            // without a key or with an uninitialized SDK.
            switch (adver) {
                // For an own-DSP entry only the presence of a key is checked; showOpenDsp builds
                // the banner from the slot id, not from this key.
                case "opendsp":
                    if (!TextUtils.isEmpty(key)) {
                        if (AdConfig2.opendspInit) {
                            showOpenDsp("");
                            return;
                        }
                    }
                    break;
                case "guangdiantong":
                    if (!TextUtils.isEmpty(key)) {
                        if (AdConfig2.isGuangDianTongInit) {
                            // The loader is created on first use and reused after that; destroy
                            // sets it back to null.
                            if (gdtLoader == null) {
                                gdtLoader = new TencentAdLoader();
                            }
                            SortBean sortBean = new SortBean();
                            sortBean.setPrice(price);
                            sortBean.setRequestId(childRequestId);
                            sortBean.setParentRequestId(requestId);
                            sortBean.setKey(key);
                            sortBean.setScale(scale);
                            LogHelper.logEvent(LogUploadBean.AdKind.DATA, sortBean);
                            Logger.info("OSETBanner", String.format("", posId, requestId, key));
                            gdtLoader.showBanner(activityRef.get(), posId, sortBean, containerRef.get(), listener, loadListener);
                            return;
                        }
                    }
                    break;
                case "chuanshanjia":
                    if (!TextUtils.isEmpty(key)) {
                        if (AdConfig2.isChuanShanJiaInit) {
                            // The loader is created once and reused; destroy drops it.
                            if (chuanshanjiaLoader == null) {
                                chuanshanjiaLoader = new ChuanshanjiaSdk();
                            }
                            Logger.info("OSETBanner", String.format("", posId, requestId, key, scale));
                            SortBean sortBean = new SortBean();
                            sortBean.setPrice(price);
                            sortBean.setRequestId(childRequestId);
                            sortBean.setParentRequestId(requestId);
                            sortBean.setKey(key);
                            sortBean.setScale(scale);
                            LogHelper.logEvent(LogUploadBean.AdKind.DATA, sortBean);
                            chuanshanjiaLoader.showBanner(activityRef.get(), posId, sortBean, containerRef.get(), listener, loadListener);
                            return;
                        }
                    }
                    break;
                case "kuaishou":
                    if (!TextUtils.isEmpty(key)) {
                        if (AdConfig2.isKuaiShouInit) {
                            if (kuaishouLoader == null) {
                                kuaishouLoader = new KsAdLoader();
                            }
                            // This branch sets the request size itself (one ad, width 0, height
                            // 200) and sets no scale. It passes a BannerCallback wrapping this
                            // object instead of the container and listener.
                            SortBean sortBean = new SortBean();
                            sortBean.setCount(1);
                            sortBean.setWidth(0);
                            sortBean.setHeight(200);
                            sortBean.setPrice(price);
                            sortBean.setRequestId(childRequestId);
                            sortBean.setParentRequestId(requestId);
                            sortBean.setKey(key);
                            LogHelper.logEvent(LogUploadBean.AdKind.DATA, sortBean);
                            // The entry's token is handed over through a field on the shared
                            // loader before the call.
                            kuaishouLoader.token = token;
                            kuaishouLoader.showBanner(activityRef.get(), posId, sortBean, new BannerCallback(this), loadListener);
                            return;
                        }
                    }
                    break;
                case "gromore":
                    if (!TextUtils.isEmpty(key)) {
                        if (AdConfig2.isGroMoreInit) {
                            // Created on first use and kept for as long as this instance lives.
                            if (gromoreLoader == null) {
                                gromoreLoader = new GroMoreSdk();
                            }
                            SortBean sortBean = new SortBean();
                            sortBean.setPrice(price);
                            sortBean.setRequestId(childRequestId);
                            sortBean.setParentRequestId(requestId);
                            sortBean.setKey(key);
                            sortBean.setScale(scale);
                            LogHelper.logEvent(LogUploadBean.AdKind.DATA, sortBean);
                            gromoreLoader.showBanner(activityRef.get(), posId, sortBean, containerRef.get(), listener, loadListener);
                            return;
                        }
                    }
                    break;
            }
        }
        //轮询结束
        if (fullPadding == 1 && !fallbackTried) {
            fallbackTried = true;
            showOpenDsp("");
            return;
        }
        if (listener != null) {
            listener.onError("", "未能匹配到合适的广告");
        }
        Logger.warn("OSETBanner", "S70002 未能匹配到合适的广告");
    }

    /**
     * Shows the own-DSP banner for this slot. It builds a SortBean keyed by the slot id, using the
     * parent request id as the child id too, logs it as a padding event, reports a request to
     * tracking and asks the shared banner view to fill the container. loadListener is passed to
     * BannerListener, as it is to the platform loaders.
     */
    public final void showOpenDsp(String platformName) {
        if (bannerLoader == null) {
            bannerLoader = new OpenDspAdapter();
        }
        childRequestId = requestId + "";
        Logger.info("OSETBanner", String.format("showOpenDsp 加载openDsp广告 osetPosId=%s requestId=%s", posId, requestId));
        SortBean sortBean = new SortBean();
        sortBean.setPrice(price);
        sortBean.setRequestId(childRequestId);
        sortBean.setParentRequestId(requestId);
        sortBean.setKey(posId + "");
        sortBean.setScale(scale);
        LogHelper.logEvent(LogUploadBean.AdKind.FP, sortBean);
        OpenDspAdapter loader = bannerLoader;
        // The platform name is stored on the shared adapter before tracking, so the tracking call
        // and BannerListener both see this call's value.
        loader.platformName = platformName;
        // The weak references are read once here; a cleared reference is passed on as null.
        Activity activity = activityRef.get();
        String spotId = posId;
        ViewGroup container = containerRef.get();
        String key = sortBean.getKey();
        AdApi.trackRequest("http://track.adsdk.example/track/event/request", key, activity, sortBean.getRequestId(), spotId,
                loader.getBannerAdType(), loader.platformName, BaseSdk.userId);
        ODBannerView.getInstance().showBanner(activity, container, spotId,
                new BannerListener(loader, activity, spotId, sortBean, listener, key, loadListener));
    }

    /**
     * Any message, whatever its code, runs one walk step on the main thread. A missing, destroyed
     * or finishing activity ends the walk with an error instead.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null && activityRef.get() != null) {
                // isDestroyed exists only from API 17, so older devices rely on the isFinishing
                // check alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activityRef.get().isDestroyed()) {
                    if (listener != null) {
                        listener.onError("", "");
                    }
                    return;
                }
                if (activityRef.get().isFinishing()) {
                    if (listener != null) {
                        listener.onError("", "");
                    }
                } else {
                    loadSequence(dataArray, index);
                }
            } else {
                if (listener != null) {
                    listener.onError("", "");
                }
            }
        }
    };
    /**
     * Failure hook given to every loader: onerror posts the handler, which continues the walk at
     * the saved index; onLoad does nothing here.
     */
    public SDKItemLoadListener loadListener = new SDKItemLoadListener() {
        @Override
        public void onLoad(String platformName) {
        }

        @Override
        public void onerror() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Releases the loaders and the shared instance, empties the container and removes pending
     * handler messages. Only the tencent banner view is destroyed explicitly; the other cleared
     * loaders are just dropped.
     */
    public void destroy() {
        if (gdtLoader != null) {//广点通释放
            if (gdtLoader.bannerView != null) {
                gdtLoader.bannerView.destroy();
            }
        }
        if (chuanshanjiaLoader != null) {//穿山甲释放
            chuanshanjiaLoader = null;
        }
        gdtLoader = null;
        bannerLoader = null;
        // Clearing the static field makes the next getInstance create a new object; callers still
        // holding this one keep a detached instance.
        instance = null;//释放单例
        if (containerRef != null && containerRef.get() != null) {//移除所有布局
            containerRef.get().removeAllViews();
        }
        // Without this, a queued message could call loadSequence after the listener and container
        // were released.
        handler.removeCallbacksAndMessages(null);
        listener = null;//释放回调
    }

}
