/*
 * Keeps one ready-to-show ad per slot. startLoad posts the slot id to the sequence endpoint, parse
 * turns the reply into an AdInfoBean, and sequenceCallBack sorts its entries into a queue of
 * groups. loadNextGroup starts every entry of one group through the factory, with adLoadListener
 * counting replies in waiting and timeoutTask bounding the wait. finishGroup then prices the
 * results, keeps the highest in cacheData and tells the bidding platforms how they did. showAd
 * hands cacheData to its adapter and reloads; isLoading, cacheData and showWhenLoaded gate these
 * steps, and destroy resets them.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETBaseListener;
import com.kc.openset.OnVerifyResultListener;
import com.kc.openset.sdk.BaseSdk;
import com.od.ads.AdVerifier;
import com.od.config.AdConstants;
import com.od.log.Logger;
import com.od.uploadlog.LogUploadBean;
import com.od.util.LogHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告缓存：请求广告位序列，按组依次向各平台请求（同组并发、超时后进入下一组），
 * 取组内价格最高的广告缓存起来，展示时交给其适配器，展示后重新加载。
 */
public abstract class BaseAdCache {
    public static final String TAG = "BaseAdCache";
    /**
     * SequenceAdLoad uses this too, so both load paths ask the same endpoint.
     */
    public static final String SEQUENCE_URL = "https://api.adsdk.example/ad/sdk/sequence/v4/";
    /**
     * Group wait in milliseconds when the sequence gives no positive request_time_out.
     */
    public static final int DEFAULT_TIME_OUT = 5000;

    public String mPosId;
    public boolean mIsServiceReward;
    public boolean mIsVerify;
    public OSETBaseListener osetBaseListener;
    public WeakReference<Activity> activityRef;
    public Context context;
    public BaseAdFactory factory;
    /**
     * 已加载好、等待展示的广告
     */
    public CacheData cacheData;
    /**
     * True from startLoad until a winner is cached or loading fails. startLoad refuses to start
     * again while it is set, and post drops replies that arrive after it is cleared, for example
     * by destroy.
     */
    public boolean isLoading;
    /**
     * 展示时没有缓存，加载完成后立即展示（isCache为true时）
     */
    public boolean showWhenLoaded;

    /**
     * Groups still to try, filled by sequenceCallBack and consumed by loadNextGroup; null before
     * the first sequence and after destroy.
     */
    public Queue<AdSortInfoBean> queue;
    /**
     * Sub-request ids of the current group that have not answered yet. A result counts only while
     * its id is still here, so replies after a timeout or from an earlier group are ignored;
     * duplicate ids in one group collapse into one entry.
     */
    public final Set<String> waiting = new HashSet<>();
    /**
     * Successful results of the current group, collected until waiting empties or the timeout
     * fires.
     */
    public final List<CacheData> groupResults = new ArrayList<>();
    public int timeOut = DEFAULT_TIME_OUT;
    /**
     * Main-looper handler that runs timeoutTask.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ends the current group after timeOut ms even if some platforms never answered; clearing
     * waiting first turns their later callbacks into no-ops.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.e(TAG, mPosId + " 本组广告请求超时 未返回=" + waiting);
            factory.markTimeOut();
            waiting.clear();
            finishGroup();
        }
    };

    /**
     * Shared by every ad the factory creates. The group finishes when the last waiting id answers,
     * whether it succeeded or failed.
     */
    public final AdLoadCacheListener adLoadListener = new AdLoadCacheListener() {
        @Override
        public void onSuccess(CacheData data) {
            if (waiting.remove(data.getRequestId())) {
                groupResults.add(data);
                if (waiting.isEmpty()) {
                    finishGroup();
                }
            }
        }

        @Override
        public void onFail(String requestId, String key) {
            if (waiting.remove(requestId) && waiting.isEmpty()) {
                finishGroup();
            }
        }
    };

    /**
     * Runs on OSETHttpUtils's handler via post. A groupType of 1 picks sortByPrice; any other
     * value picks sortByGroup with groupNumber.
     */
    public final OSETHttpUtils.ICallBack sequenceCallBack = new OSETHttpUtils.ICallBack() {
        @Override
        public void onSuccess(AdInfoBean bean) {
            OSETHttpUtils utils = OSETHttpUtils.INSTANCE;
            utils.posId = mPosId;
            queue = bean.groupType == 1
                    ? utils.sortByPrice(bean.biddingList, bean.normalList, bean.fullPadding, bean.requestId)
                    : utils.sortByGroup(bean.biddingList, bean.normalList, bean.fullPadding, bean.requestId, bean.groupNumber);
            // For example, request_time_out 3000 gives a 3000 ms group wait, while 0 or a negative
            // value falls back to 5000.
            timeOut = bean.timeOut > 0 ? bean.timeOut : DEFAULT_TIME_OUT;
            // A new factory is made for each sequence, and it must exist before loadNextGroup
            // calls createAd.
            factory = createAdFactory();
            loadNextGroup();
        }

        @Override
        public void onLoadFail(String code, String message) {
            loadFinished(code, message);
        }
    };

    /**
     * Subclasses that return true get the ad shown as soon as loading ends when showAd found
     * nothing. After a successful show they also do not reload.
     */
    public boolean isCache() {
        return false;
    }

    /**
     * When these return true, parse drops guangdiantong or gromore entries before they reach
     * either list.
     */
    public abstract boolean isRemoveTencentSdk();

    public abstract boolean isRemoveGroMoreSdk();

    public abstract int getAdType();

    /**
     * These are the platform bidding hooks. The get*Ecpm methods return the platform's price
     * string for ecpm to parse, and notifyBidding calls the success and fail methods with the
     * prices described there.
     */
    public abstract String getKSEcpm(Object ad);

    public abstract void biddingKSSuccess(CacheData cacheData, int lowerPrice);

    public abstract void biddingKSFail(Object ad, int lowerPrice);

    public abstract String getGDTEcpm(Object ad);

    public abstract void biddingGDTSuccess(CacheData cacheData, int lowerPrice);

    public abstract void biddingGDTFail(Object ad, int winPrice, String adnId);

    public abstract String getSigMobEcpm(Object ad);

    public abstract void biddingSigMobSuccess(CacheData cacheData, int lowerPrice);

    public abstract void biddingSigMobFail(Object ad, int winPrice, String adnId);

    public abstract BaseAdFactory createAdFactory();

    /**
     * 请求前补充SortBean的信息（开屏写入容器）
     */
    public void setOtherInfo(SortBean sortBean) {
    }

    /**
     * These setters also push the new value into an existing factory, so a change made after a
     * sequence has loaded reaches the current factory.
     */
    public BaseAdCache setOSETAdListener(OSETBaseListener listener) {
        osetBaseListener = listener;
        if (factory != null) {
            factory.updateOSetVideoListener(listener);
        }
        return this;
    }

    public BaseAdCache setPosId(String posId) {
        mPosId = posId;
        if (factory != null) {
            factory.updatePosId(posId);
        }
        return this;
    }

    /**
     * Keeps only a weak reference to the activity, plus its application context, which
     * loadNextGroup prefers for loading.
     */
    public BaseAdCache setContext(Activity activity) {
        activityRef = new WeakReference<>(activity);
        context = activity.getApplicationContext();
        return this;
    }

    /**
     * Also writes the static BaseSdk flag, which every cache shares; setVerify and setUserId do
     * the same.
     */
    public BaseAdCache setServiceReward(boolean isServiceReward) {
        mIsServiceReward = isServiceReward;
        BaseSdk.isServiceReward = isServiceReward;
        if (factory != null) {
            factory.updateServiceReward(isServiceReward);
        }
        return this;
    }

    public BaseAdCache setVerify(boolean isVerify) {
        mIsVerify = isVerify;
        BaseSdk.isVerify = isVerify;
        if (factory != null) {
            factory.updateVerify(isVerify);
        }
        return this;
    }

    public BaseAdCache setUserId(String userId) {
        BaseSdk.userId = userId;
        return this;
    }

    /**
     * Only affects the ad already cached; with no cache this does nothing.
     */
    public BaseAdCache setContainer(ViewGroup container) {
        if (cacheData != null) {
            cacheData.getSdk().setContainer(container);
        }
        return this;
    }

    public void verify(String key, OnVerifyResultListener listener) {
        AdVerifier.getInstance().verify(key, listener);
    }

    /**
     * 请求广告位序列并开始加载；已有缓存或正在加载时不重复请求
     */
    public void startLoad() {
        // Does nothing with no slot id, while a load runs, or while an ad is cached; showAd clears
        // the cache before calling this, so it can reload.
        if (mPosId == null || mPosId.isEmpty() || isLoading || cacheData != null) {
            return;
        }
        isLoading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", AdConstants.appKey);
        map.put("advertId", mPosId);
        // The body is the JSON object holding appKey and advertId.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new JSONObject(map).toString());
        // OkHttp runs these callbacks off the calling thread. post moves every outcome onto
        // OSETHttpUtils's handler before any cache state is read.
        OSETHttpUtils.client.newCall(new Request.Builder().url(SEQUENCE_URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post("S70001", "网络请求失败:" + e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    post("S70001", "网络请求失败:" + e.getMessage(), null);
                    return;
                } finally {
                    // The response is closed whether or not reading the body succeeded.
                    response.close();
                }
                Logger.d("httpresponse", result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Any code other than 1, including a missing code (read as 0), is reported
                    // with the server's code and message.
                    if (json.optInt("code") != 1) {
                        post(String.valueOf(json.optInt("code")), json.optString("message"), null);
                        return;
                    }
                    post(null, null, parse(json));
                } catch (Exception e) {
                    // Also catches exceptions thrown inside parse.
                    post("S71000", "解析失败", null);
                }
            }
        });
    }

    /**
     * Carries exactly one outcome: a bean on success, otherwise a code and message.
     */
    private void post(final String code, final String message, final AdInfoBean bean) {
        OSETHttpUtils.INSTANCE.handler.post(new Runnable() {
            @Override
            public void run() {
                // Dropped when loading was cancelled in the meantime, for example by destroy.
                if (!isLoading) {
                    return;
                }
                if (bean != null) {
                    sequenceCallBack.onSuccess(bean);
                } else {
                    sequenceCallBack.onLoadFail(code, message);
                }
            }
        });
    }

    /**
     * 解析序列：价格乘以100，无子请求id时由主请求id派生
     */
    public AdInfoBean parse(JSONObject json) {
        AdInfoBean bean = new AdInfoBean();
        bean.requestId = json.optString("requestId");
        bean.fullPadding = json.optInt("full_padding");
        bean.timeOut = json.optInt("request_time_out");
        bean.groupNumber = json.optInt("request_group_number");
        bean.groupType = json.optInt("request_group_type");
        JSONArray data = json.optJSONArray("data");
        // Entries keep their server order within each list, and a missing data array yields two
        // empty lists.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            String agency = item.optString("advertisingAgency");
            // Skipped entries still consume an index i, so a derived id keeps the entry's position
            // in data.
            if (("guangdiantong".equals(agency) && isRemoveTencentSdk()) || ("gromore".equals(agency) && isRemoveGroMoreSdk())) {
                continue;
            }
            SortBean sortBean = new SortBean();
            sortBean.setAdvertisingAgency(agency);
            sortBean.setKey(item.optString("key"));
            sortBean.setToken(item.optString("token"));
            String requestId = item.optString("requestId");
            // For example, parent id abc and the third entry (i = 2) with no requestId give abc_2.
            sortBean.setRequestId(requestId.isEmpty() ? bean.requestId + "_" + i : requestId);
            sortBean.setParentRequestId(bean.requestId);
            sortBean.setAdSpotId(mPosId);
            // The server price is scaled by 100, so a price of 12 is stored as 1200.
            sortBean.setPrice(item.optInt("price") * 100);
            sortBean.setBidding(item.optInt("bidding") == 1);
            // Each kept entry is logged as a bidding or a data event before it is queued.
            LogHelper.logEvent(sortBean.isBidding() ? LogUploadBean.AdKind.BIDDING : LogUploadBean.AdKind.DATA, sortBean);
            (sortBean.isBidding() ? bean.biddingList : bean.normalList).add(sortBean);
        }
        return bean;
    }

    public void loadNextGroup() {
        // A missing or exhausted queue ends loading with S70002.
        AdSortInfoBean group = queue == null ? null : queue.poll();
        if (group == null) {
            loadFinished("S70002", "未能匹配到合适的广告");
            return;
        }
        List<SortBean> beans = new ArrayList<>(group.queue);
        // Both are reset before any ad starts, so results from the previous group cannot mix in.
        groupResults.clear();
        waiting.clear();
        // All ids are registered before the first createAd, so a result delivered during createAd
        // is still counted.
        for (SortBean sortBean : beans) {
            waiting.add(sortBean.getRequestId());
        }
        // The timeout is armed before loading, so a group with no entries ends only when it fires,
        // after timeOut ms.
        handler.postDelayed(timeoutTask, timeOut);
        Activity activity = activityRef == null ? null : activityRef.get();
        // Loads with the application context when set, else with the activity, which may be null
        // once it is collected.
        Context loadContext = context != null ? context : activity;
        for (SortBean sortBean : beans) {
            // A subclass hook; for example, splash writes its container into the entry.
            setOtherInfo(sortBean);
            factory.createAd(sortBean, activity, loadContext);
        }
    }

    /**
     * 一组广告全部返回或超时：竞价广告以平台返回的ecpm为价，价高者缓存，其余通知竞价失败
     */
    public void finishGroup() {
        // Cancels the pending timeout so it cannot cut the next group short.
        handler.removeCallbacks(timeoutTask);
        // A group with no successes falls through to the next group.
        if (groupResults.isEmpty()) {
            loadNextGroup();
            return;
        }
        List<CacheData> results = new ArrayList<>(groupResults);
        groupResults.clear();
        for (CacheData data : results) {
            // Bidding results replace the server price with the platform's ecpm before ranking.
            if (data.isBidding()) {
                data.setPrice(ecpm(data));
            }
        }
        // Sorted from highest price to lowest.
        Collections.sort(results, (a, b) -> b.getPrice() - a.getPrice());
        CacheData win = results.get(0);
        // This is the second-highest price, or the winner's own price when it stood alone. With
        // prices 800, 500 and 300, lowerPrice is 500, and the losers at 500 and 300 are told the
        // winning 800 and the winner's platform.
        int lowerPrice = results.size() > 1 ? results.get(1).getPrice() : win.getPrice();
        if (win.isBidding()) {
            notifyBidding(win, true, lowerPrice, win.getPlat());
        }
        for (int i = 1; i < results.size(); i++) {
            CacheData lose = results.get(i);
            if (lose.isBidding()) {
                notifyBidding(lose, false, win.getPrice(), win.getPlat());
            }
            // Every loser, bidding or not, has its adapter listener removed, so only the winner
            // keeps reporting.
            lose.getSdk().removerListener();
        }
        // showAd passes this time to isUsable and showCacheAd.
        win.setCacheTime(System.currentTimeMillis());
        cacheData = win;
        isLoading = false;
        Logger.e(TAG, mPosId + " 缓存广告 plat=" + win.getPlat() + " price=" + win.getPrice());
        Activity activity = activityRef == null ? null : activityRef.get();
        // This completes a showAd that found no cache on an isCache subclass, but only while the
        // activity is still alive.
        if (showWhenLoaded && activity != null) {
            showAd(activity);
        }
    }

    /**
     * Only kuaishou, guangdiantong and sigmob have an ecpm getter. Other platforms, or a string
     * that does not parse, keep the price already set, and a decimal is truncated, so "1234.9"
     * gives 1234.
     */
    private int ecpm(CacheData data) {
        String ecpm;
        switch (data.getPlat()) {
            case "kuaishou":
                ecpm = getKSEcpm(data.getAd());
                break;
            case "guangdiantong":
                ecpm = getGDTEcpm(data.getAd());
                break;
            case "sigmob":
                ecpm = getSigMobEcpm(data.getAd());
                break;
            default:
                return data.getPrice();
        }
        try {
            return (int) Double.parseDouble(ecpm);
        } catch (Exception e) {
            return data.getPrice();
        }
    }

    /**
     * price is the second-highest price for a winner and the winning price for a loser. Platforms
     * other than the three listed are not notified.
     */
    private void notifyBidding(CacheData data, boolean win, int price, String winPlat) {
        switch (data.getPlat()) {
            case "kuaishou":
                if (win) {
                    biddingKSSuccess(data, price);
                } else {
                    biddingKSFail(data.getAd(), price);
                }
                break;
            case "guangdiantong":
                if (win) {
                    biddingGDTSuccess(data, price);
                } else {
                    biddingGDTFail(data.getAd(), price, winPlat);
                }
                break;
            case "sigmob":
                if (win) {
                    biddingSigMobSuccess(data, price);
                } else {
                    biddingSigMobFail(data.getAd(), price, winPlat);
                }
                break;
        }
    }

    /**
     * Clearing showWhenLoaded means a load started later will not show its ad unless showAd asks
     * again.
     */
    public void loadFinished(String code, String message) {
        isLoading = false;
        showWhenLoaded = false;
        Logger.e(TAG, mPosId + " 加载失败 code=" + code + " message=" + message);
        if (osetBaseListener != null) {
            osetBaseListener.onError(code, message);
        }
    }

    /**
     * 展示缓存的广告；无可用缓存时，开屏类（isCache）加载完成后再展示，其余回调错误并重新加载
     */
    public void showAd(Activity activity) {
        // The cache is taken out before use, so one cached ad is never handed out twice.
        activityRef = new WeakReference<>(activity);
        CacheData data = cacheData;
        cacheData = null;
        showWhenLoaded = false;
        // The adapter decides from the ad and its cache time whether it may still be shown.
        if (data != null && data.getSdk().isUsable(data.getAd(), data.getCacheTime())) {
            BaseSdk sdk = data.getSdk();
            // The listener is rebound at show time, so the current listener receives the show
            // callbacks.
            sdk.setOnSetVideoListener(osetBaseListener);
            if (sdk.showCacheAd(activity, data.getAd(), data.getCacheTime())) {
                // Non-isCache caches reload right after a successful show; isCache ones stay empty
                // until the next showAd or startLoad.
                if (!isCache()) {
                    startLoad();
                }
                return;
            }
        }
        // With no usable ad, isCache subclasses wait and show once loading finishes, while others
        // report S70003 at once. Both then call startLoad, which is ignored if a load is already
        // running.
        if (isCache()) {
            showWhenLoaded = true;
        } else if (osetBaseListener != null) {
            osetBaseListener.onError("S70003", "暂无可展示的广告");
        }
        startLoad();
    }

    /**
     * Cancels the timeout, detaches the factory and the cached ad's listener, and resets loading
     * state. The slot id and flags are kept, so startLoad can run again.
     */
    public void destroy() {
        handler.removeCallbacks(timeoutTask);
        if (factory != null) {
            factory.removeListener();
            factory = null;
        }
        if (cacheData != null) {
            cacheData.getSdk().removerListener();
            cacheData = null;
        }
        queue = null;
        waiting.clear();
        groupResults.clear();
        isLoading = false;
        showWhenLoaded = false;
        osetBaseListener = null;
        activityRef = null;
    }
}
