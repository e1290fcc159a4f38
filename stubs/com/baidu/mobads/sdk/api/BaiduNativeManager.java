// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the feed loader. An empty ad place id has no ad; any other
// "loads" one placeholder feed ad, reported on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstub.Placeholder;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> responses);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.isEmpty()) {
                    listener.onNoAd(40003, "no ad");
                    return;
                }
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, "百度信息流 " + adPlaceId)));
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> responses);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    /** An empty ad place id has no ad; any other "loads" one native response, reported on the main thread. */
    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.isEmpty()) {
                    listener.onNoAd(40003, "no ad");
                    return;
                }
                listener.onNativeLoad(Collections.<NativeResponse>singletonList(new XAdNativeResponse("百度信息流 " + adPlaceId)));
            }
        });
    }
}
