/*
 * Handles the load result of one splash request and passes it to an AdLoadCacheListener, logging
 * each outcome for the slot first. A result that arrives after sdk.timedOut is set is logged but
 * not passed on. Failures report the requestId and requestKey given to the constructor. Success
 * builds CacheData from sortBean's own request id and key instead.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.od.log.Logger;
import com.od.util.LogHelper;

public class KuaishouSplashListener implements KsLoadManager.SplashScreenAdListener {

    public final KsAdLoader sdk;
    public final Context context;
    public final String posId;
    public final SortBean sortBean;
    public final AdLoadCacheListener listener;
    public final String requestId;
    public final String requestKey;

    public KuaishouSplashListener(KsAdLoader sdk, Context context, String posId, SortBean sortBean, AdLoadCacheListener listener, String requestId, String requestKey) {
        this.sdk = sdk;
        this.context = context;
        this.posId = posId;
        this.sortBean = sortBean;
        this.listener = listener;
        this.requestId = requestId;
        this.requestKey = requestKey;
    }

    @Override
    public void onError(int i, String s) {
        sdk.requestErrorLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, sdk.getSplashAdType(), String.valueOf(i));
        LogHelper.appendAndLog(new StringBuilder("loadSplash-onError 广告位id=").append(sortBean.getKey()).append("---code:K").append(i).append("---code:message:"), s, "KSSDK");
        // The error is uploaded before this check, so late errors are still reported.
        if (sdk.timedOut) {
            Logger.e("KSSDK", "快手开屏广告已超时");
            return;
        }
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(requestId, requestKey);
                sdk.removerListener();
            }
        });

    }

    @Override
    public void onRequestResult(int i) {
        Logger.e("KSSDK", "loadSplash-onRequestResult i=" + i);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        Logger.e("KSSDK", "loadSplash-onSplashScreenAdLoad timeout=" + sdk.timedOut);
        // The price is copied only for bidding slots, and only when an ad object arrived.
        if (sortBean.isBidding()){
            if (null!=ksSplashScreenAd){
                sortBean.setPrice(ksSplashScreenAd.getECPM());
            }
        }
        sdk.requestSuccessLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, sdk.getSplashAdType());
        if (sdk.timedOut) {
            Logger.e("KSSDK", "快手开屏广告已超时");
            return;
        }
        // CacheData is built here on the callback thread before posting, with no cache time set. A
        // null ad would be passed through as it is.
        CacheData cacheData = new CacheData(sdk, ksSplashScreenAd, "kuaishou", sortBean.getRequestId(), sortBean.getKey(), sortBean.getPrice(), sortBean.isBidding());
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(cacheData);
            }
        });
    }

}
