/*
 * Builds strategy request bodies and report bodies and hands them to two HTTP layers. Strategy
 * requests go through ApiClient, and reports go through HttpHelper to the report URL the caller
 * holds. Every strategy entry point ends in requestStrategy. Every report entry point ends in
 * reportEvent or reportResults, which share reportParams for the app id, the enabled flag, the
 * keys and the event history. The app id and key are read from JiHuoNiaoSDKManager, so they go out
 * with their initial values unless startWithAppId has run first.
 */
package com.jihuoniao.sdk.lib;

import android.app.Activity;

import com.ads.http.api.ApiClient;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.config.AdConfig;
import com.ads.sdk.net.model.AdsRequestResponse;
import com.jihuoniao.sdk.JiHuoNiaoSDKManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad server: asks it for a placement's strategy (POST {server}strategy, answered with an
 * AdsRequestResponse) and reports load events to the report_url it returns. The server is the
 * system property ads.strategy.url, else SERVER_URL. As a type, AdApi is also a module whose ad is
 * created, loaded and shown in three steps.
 */
public interface AdApi<T> {
    /**
     * Used only when the system property ads.strategy.url is unset. "strategy" is appended to it
     * directly, so the base carries its own trailing slash.
     */
    String SERVER_URL = "https://ads.example/sdk/";

    T createAd();

    T loadAd();

    T showAd();

    /**
     * The activity is not used by the request. Passing null for enabled leaves the enabled key out
     * of the body.
     */
    static void request(Activity activity, final String spaceId, int spaceType, final RequestCallback<AdsRequestResponse> callback) {
        requestStrategy(spaceId, spaceType, null, callback);
    }

    static void requestAd(Activity activity, String spaceId, int spaceType, RequestCallback<AdsRequestResponse> callback) {
        request(activity, spaceId, spaceType, callback);
    }

    static void requestAds(Activity activity, String spaceId, int spaceType, RequestCallback<AdsRequestResponse> callback) {
        request(activity, spaceId, spaceType, callback);
    }

    /**
     * Unlike request, this always puts the enabled flag in the body as a boolean.
     */
    static void requestRewardAd(Activity activity, String spaceId, int spaceType, boolean enabled, RequestCallback<AdsRequestResponse> callback) {
        requestStrategy(spaceId, spaceType, enabled, callback);
    }

    private static void requestStrategy(final String spaceId, int spaceType, Boolean enabled, final RequestCallback<AdsRequestResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", JiHuoNiaoSDKManager.sharedAds().getAppId());
        params.put("app_key", JiHuoNiaoSDKManager.sharedAds().getAppKey());
        params.put("space_id", spaceId);
        params.put("space_type", spaceType);
        if (enabled != null) {
            params.put("enabled", enabled);
        }
        // Device id and app name are added only once startWithAppId has set AdConfig.deviceInfo.
        // Before that, the request goes out without them.
        if (AdConfig.deviceInfo != null) {
            params.put("device_id", AdConfig.deviceInfo.getDeviceId());
            params.put("app_name", AdConfig.deviceInfo.getAppName());
        }
        // Each outcome is forwarded with the caller's spaceId in place of the URL, so the callback
        // learns which placement answered.
        ApiClient.request(System.getProperty("ads.strategy.url", SERVER_URL) + "strategy", params, new ResponseHandler<AdsRequestResponse>() {
            @Override
            public void onSuccess(String url, AdsRequestResponse response, String body) {
                callback.onSuccess(spaceId, response, body);
            }

            @Override
            public void onFail(String url, int code, String message) {
                callback.onFailure(spaceId, code, message);
            }

            @Override
            public void onError(String url, int code, String message) {
                callback.onError(spaceId, code, message);
            }
        });
    }

    /** Reports one event (2 exposure, 3 click, 4 reward) of a channel with the load's events so far. */
    static void reportEvent(String reportUrl, List<StatusEvent> events, int event, boolean enabled, String key1, String key2, AdModel model) {
        Map<String, Object> params = reportParams(events, enabled, key1, key2);
        params.put("event", event);
        params.put("channel", channel(model));
        send(reportUrl, params);
    }

    static void reportStatus(String reportUrl, List<StatusEvent> events, int event, boolean enabled, String key1, String key2, AdModel model) {
        reportEvent(reportUrl, events, event, enabled, key1, key2, model);
    }

    /** Reports the end of a load (code 1 = not all channels failed, 2 = all failed) with every channel. */
    static void reportResults(String reportUrl, List<StatusEvent> events, boolean enabled, String key1, String key2, int code, List<AdModel> models) {
        Map<String, Object> params = reportParams(events, enabled, key1, key2);
        // Event 100 marks the end-of-load report, unlike the per-event reports that reportEvent
        // sends.
        params.put("event", 100);
        params.put("result", code);
        JSONArray channels = new JSONArray();
        // A null model list still sends the report, with an empty channels array.
        if (models != null) {
            // Walks a copy of the list rather than the caller's list itself.
            for (AdModel m : new ArrayList<>(models)) {
                channels.put(channel(m));
            }
        }
        params.put("channels", channels);
        send(reportUrl, params);
    }

    static void reportLoadResult(String reportUrl, List<StatusEvent> events, boolean enabled, String key1, String key2, int code, List<AdModel> models) {
        reportResults(reportUrl, events, enabled, key1, key2, code, models);
    }

    static void reportChannels(String reportUrl, List<StatusEvent> events, boolean enabled, String key1, String key2, int code, List<AdModel> models) {
        reportResults(reportUrl, events, enabled, key1, key2, code, models);
    }

    private static Map<String, Object> reportParams(List<StatusEvent> events, boolean enabled, String key1, String key2) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", JiHuoNiaoSDKManager.sharedAds().getAppId());
        params.put("enabled", enabled);
        // Null keys are sent as empty strings, so key1 and key2 are always present in the body.
        params.put("key1", key1 == null ? "" : key1);
        params.put("key2", key2 == null ? "" : key2);
        JSONArray list = new JSONArray();
        // Each event becomes a two-element array [code, time]; for example, code 2 at time 1500
        // gives [2,1500]. The events list must be non-null, because it is copied here.
        for (StatusEvent e : new ArrayList<>(events)) {
            list.put(new JSONArray().put(e.getCode()).put(e.getTime()));
        }
        params.put("events", list);
        return params;
    }

    private static JSONObject channel(AdModel model) {
        JSONObject o = new JSONObject();
        // A null model yields an empty object, so its slot still appears in a channels array.
        if (model == null) {
            return o;
        }
        try {
            o.put("unit_id", model.getUnitId());
            o.put("trade_number", model.getRequestId());
            // The status is sent as text; for example, LOADED becomes "LOADED", and a null status
            // becomes "null".
            o.put("status", String.valueOf(model.getStatus()));
            o.put("sdk_version", model.getSdkVersion());
            if (model.getError() != null) {
                o.put("error_code", model.getError().getCode());
                o.put("error_msg", model.getError().getMessage());
            }
        } catch (org.json.JSONException e) {
            AdLog.error(e.getMessage());
        }
        return o;
    }

    private static void send(String reportUrl, Map<String, Object> params) {
        // A null or empty report URL means nothing is sent, so callers can pass it unchecked.
        if (reportUrl == null || reportUrl.isEmpty()) {
            return;
        }
        // Failures are only logged as warnings and the response is ignored, so a report never
        // changes the load.
        HttpHelper.getInstance().request(reportUrl, params, new HttpHelper.Callback() {
            @Override
            public void onFail(String url, int code, String message) {
                AdLog.warn("report failed " + code + " " + message);
            }

            @Override
            public void onError(String url, int code, String message) {
                AdLog.warn("report failed " + message);
            }

            @Override
            public void onException(String url, int code, String message) {
                AdLog.warn("report failed " + message);
            }

            @Override
            public void onResponse(String url, HttpResponse response) {
            }
        });
    }
}
