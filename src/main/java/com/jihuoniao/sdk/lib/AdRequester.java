/*
 * Static forwards to AdApi's strategy request and to its two kinds of report.
 */
package com.jihuoniao.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.net.model.AdsRequestResponse;

import java.util.List;

/**
 * The ad server under the name the feed and full-screen managers use; see AdApi.
 */
public class AdRequester {
    public static void request(Activity activity, String spaceId, int spaceType, RequestCallback<AdsRequestResponse> callback) {
        AdApi.request(activity, spaceId, spaceType, callback);
    }

    /**
     * Per-event report. The int event comes right after the events list, which tells this overload
     * apart from the end-of-load one below.
     */
    public static void report(String reportUrl, List<StatusEvent> events, int event, boolean enabled, String key1, String key2, AdModel model) {
        AdApi.reportEvent(reportUrl, events, event, enabled, key1, key2, model);
    }

    /**
     * End-of-load report: code is the load result, and models are the channels it lists.
     */
    public static void report(String reportUrl, List<StatusEvent> events, boolean enabled, String key1, String key2, int code, List<AdModel> models) {
        AdApi.reportResults(reportUrl, events, enabled, key1, key2, code, models);
    }
}
