/*
 * Handles the result of one express native request from BaiduSdk.loadInformation. A non-empty
 * result binds each response through the owner, collects its view, uploads a success log and hands
 * the views to the information listener. Empty results, request failures and no-fill all end in
 * loadListener.onerror. Failure and no-fill work is posted to the activity's UI thread, while
 * success runs on the callback's thread; video cache and landing page events only log.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InformationAdListener implements BaiduNativeManager.ExpressAdListener {
    public final BaiduSdk owner;

    public final Activity activity;
    public final String posId;
    public final String requestId;
    public final OSETInformationListener listener;
    public final String key;
    public final SortBean sortBean;
    public final SDKItemLoadListener loadListener;

    public InformationAdListener(BaiduSdk baiduSdk, Activity activity, String tag, String requestId, OSETInformationListener informationListener, String key, SortBean bean, SDKItemLoadListener loadListener) {
        owner = baiduSdk;
        this.activity = activity;
        posId = tag;
        this.requestId = requestId;
        listener = informationListener;
        this.key = key;
        sortBean = bean;
        this.loadListener = loadListener;
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        // A null and an empty list are both treated as no fill, with no error log upload, unlike
        // onNativeFail and onNoAd.
        if (list != null && list.size() > 0) {
            List<View> arrayList = new ArrayList<>();
            Iterator<ExpressResponse> it = list.iterator();
            while (it.hasNext()) {
                ExpressResponse expressResponse = it.next();
                // Each response is bound before its view is added, and views keep the order of the
                // list.
                owner.bindExpressAd(activity, posId, requestId, listener, expressResponse, sortBean);
                arrayList.add(expressResponse.getExpressAdView());
            }
            owner.requestSuccessLogUpLoad(activity.getApplicationContext(), posId, "baidu", BaseSdk.userId, sortBean, owner.getInformationAdType());
            // listener gets views only, not responses; loadListener is not called on success.
            listener.loadSuccess(arrayList);
            Logger.error("BDSDK", "showInformation-onNativeLoad");
            return;
        }
        Logger.error("BDSDK", "showInformation-onNativeLoad code:BD数量为0");
        loadListener.onerror();
    }

    @Override
    public void onNativeFail(int i, String str) {
        // The int code is forwarded so the runnable can upload it as text.
        activity.runOnUiThread(new NativeFailRunnable(this, i, str ));
    }

    @Override
    public void onNoAd(int i, String str) {
        activity.runOnUiThread(new NoAdRunnable(this, i, str));
    }

    @Override
    public void onVideoDownloadSuccess() {
        Logger.error("BDSDK", "showInformation-onVideoDownloadSuccess ");
    }

    @Override
    public void onVideoDownloadFailed() {
        Logger.error("BDSDK", "showInformation-onVideoDownloadFailed ");
    }

    @Override
    public void onLpClosed() {
        Logger.error("BDSDK", "showInformation-onLpClosed ");
    }
}
