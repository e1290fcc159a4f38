/*
 * Loads an ad that is not cached by trying platforms in server order. request posts the slot id
 * through AdApi, parse turns the reply into SortBean entries, and the main-thread handler replaces
 * sequence and calls loadNext. loadNext hands entries to the subclass's load one at a time: the
 * first it accepts ends the step, and a later onerror from loadListener resumes with the next
 * entry. index is the shared cursor, and every failure or run-out reaches the listener through
 * error on the main thread.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kc.openset.OSETBaseListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.od.api.AdApi;
import com.od.config.AdConstants;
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
import org.json.JSONObject;

/**
 * 不缓存的广告（全屏视频、信息流、Draw信息流、悬浮）入口基类：请求广告位序列，按顺序交给各平台加载，
 * 平台失败（SDKItemLoadListener.onerror）时换下一个，全部失败时回调错误
 */
public abstract class SequenceAdLoad {
    /**
     * Held weakly; loadNext stops with S70070 once the activity is collected or finishing.
     */
    public WeakReference<Activity> activityRef;
    public String posId;
    public OSETBaseListener listener;
    public final List<SortBean> sequence = new ArrayList<>();
    /**
     * Position of the next entry to try. It is advanced before load is called, so a retry after
     * onerror moves past the entry that failed.
     */
    public int index;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final SDKItemLoadListener loadListener = new SDKItemLoadListener() {
        @Override
        public void onLoad(String platform) {
            loaded(platform);
        }

        @Override
        public void onerror() {
            // Posted so the next platform is tried on the main thread, whatever thread the
            // platform reported from.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadNext();
                }
            });
        }
    };

    /**
     * 交给sortBean的平台加载，该平台不支持或未初始化时返回false
     */
    public abstract boolean load(Activity activity, SortBean sortBean);

    /**
     * 某平台加载成功
     */
    public void loaded(String platform) {
    }

    public void request(Activity activity, String posId, OSETBaseListener listener) {
        activityRef = new WeakReference<>(activity);
        this.posId = posId;
        this.listener = listener;
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", AdConstants.appKey);
        map.put("advertId", posId);
        // Uses the same endpoint and body keys as BaseAdCache.startLoad.
        AdApi.post(activity, BaseAdCache.SEQUENCE_URL, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error("S70001", "网络请求失败:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read is reported like a network failure.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                Logger.d("httpresponse", body);
                try {
                    JSONObject json = new JSONObject(body);
                    // Any code other than 1, or a missing one, is reported with the server's code
                    // and message.
                    if (json.optInt("code") != 1) {
                        error(String.valueOf(json.optInt("code")), json.optString("message"));
                        return;
                    }
                    final List<SortBean> beans = parse(json);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is replaced and index reset on the main thread, so each
                            // request starts from the first entry.
                            sequence.clear();
                            sequence.addAll(beans);
                            index = 0;
                            loadNext();
                        }
                    });
                } catch (Exception e) {
                    error("S71000", "解析失败");
                }
            }
        });
    }

    /**
     * Unlike BaseAdCache.parse, nothing is filtered or marked as bidding, and requestId is taken
     * as given even when empty. Prices are scaled the same way, so 12 becomes 1200.
     */
    private List<SortBean> parse(JSONObject json) {
        List<SortBean> beans = new ArrayList<>();
        String requestId = json.optString("requestId");
        JSONArray data = json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            SortBean sortBean = new SortBean();
            sortBean.setAdvertisingAgency(item.optString("advertisingAgency"));
            sortBean.setKey(item.optString("key"));
            sortBean.setToken(item.optString("token"));
            sortBean.setRequestId(item.optString("requestId"));
            sortBean.setParentRequestId(requestId);
            sortBean.setAdSpotId(posId);
            sortBean.setPrice(item.optInt("price") * 100);
            beans.add(sortBean);
        }
        return beans;
    }

    public void loadNext() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) {
            error("S70070", "activity已经被关闭");
            return;
        }
        while (index < sequence.size()) {
            SortBean sortBean = sequence.get(index++);
            // Entries with an empty key, or that load declines, are skipped at once; the loop
            // returns as soon as one entry is accepted.
            if (!sortBean.getKey().isEmpty() && load(activity, sortBean)) {
                return;
            }
        }
        // Reached when every remaining entry was skipped, declined or had already failed.
        error("S70002", "未能匹配到合适的广告");
    }

    /**
     * Always posted to the main thread, and the listener is read only when the post runs.
     */
    public void error(final String code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        });
    }
}
