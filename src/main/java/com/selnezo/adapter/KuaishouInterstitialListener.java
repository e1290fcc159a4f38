/*
 * Handles the load result of one interstitial request and hands a loaded ad to an
 * AdLoadCacheListener as CacheData. Each outcome is logged first. If sdk.timedOut is already set,
 * nothing is passed on, so an answer that arrives after the caller has given up is dropped. On
 * success, the first ad gets an interaction listener that logs show, click and close and forwards
 * them to sdk.listener through sdk.mainHandler. The load-level listener field and the show-level
 * sdk.listener are separate objects.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.od.log.Logger;
import com.od.util.LogHelper;

import java.util.List;

public class KuaishouInterstitialListener implements KsLoadManager.InterstitialAdListener {
    public final KsAdLoader sdk;
    public final Context context;
    public final String posId;
    public final SortBean sortBean;
    public final AdLoadCacheListener listener;

    public KuaishouInterstitialListener(KsAdLoader sdk, SortBean sortBean, Context context, String posId, AdLoadCacheListener listener) {
        this.sdk = sdk;
        this.sortBean = sortBean;
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onError(int i, String s) {
        LogHelper.appendAndLog(new StringBuilder("loadInsert-onError 广告位id=").append(sortBean.getKey()).append("---code:K").append(i).append("---message:"), s, "KSSDK");
        sdk.requestErrorLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, sdk.getInsertAdType(), String.valueOf(i));
        // The error is uploaded before this check, so late failures are still reported.
        if (sdk.timedOut) {
            LogHelper.appendObjectAndLog(new StringBuilder("快手插屏广告超时 sortBean="), sortBean, "KSSDK");
            return;
        }
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the success path, onFail here is guarded against a null listener.
                if (null!=listener){
                    listener.onFail(sortBean.getRequestId(), sortBean.getKey());
                }
                sdk.removerListener();
            }
        });

    }

    @Override
    public void onRequestResult(int i) {
        Logger.e("KSSDK", "loadInsert-onRequestResult i=" + i);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        Logger.e("KSSDK", "loadInsert-onInterstitialAdLoad");
        if (null != list && !list.isEmpty()) {
            // Only bidding slots take their price from the first ad's eCPM. Other slots keep the
            // price already on sortBean, and that price is what goes into CacheData.
            if (sortBean.isBidding()) {
                sortBean.setPrice(list.get(0).getECPM());
            }
        }
        // Success is logged even for an empty list, because the count is checked only after the
        // timeout check.
        sdk.requestSuccessLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, sdk.getInsertAdType());
        if (sdk.timedOut) {
            LogHelper.appendObjectAndLog(new StringBuilder("快手插屏广告超时 sortBean="), sortBean, "KSSDK");
            return;
        }
        if (list == null || list.size() == 0) {
            Logger.w("KSSDK", "loadInsert-onInterstitialAdLoad code:K  获取广告数量为0");
            // This failure is reported directly on the callback thread, not through mainHandler,
            // and listener is not null-checked here.
            listener.onFail(sortBean.getRequestId(), sortBean.getKey());
            sdk.removerListener();
            return;
        }
        // Only the first ad is used, and any further ads in the list are ignored.
        KsInterstitialAd ksInterstitialAd = list.get(0);
        ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger.e("KSSDK", "loadInsert-onAdClicked");
                sdk.clickTrackLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, sdk.getInsertAdType());
                // The null check happens on the callback thread. The posted task reads
                // listener again when it runs.
                if (sdk.listener != null) {
                    sdk.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sdk.listener.onClick();
                        }
                    });
                }
            }

            @Override
            public void onAdClosed() {
                Logger.e("KSSDK", "loadInsert-onAdClosed");
                sdk.closeTrackLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, sdk.getInsertAdType());
                // listener is checked before posting. When it is null, neither onClose nor
                // removerListener runs.
                if (sdk.listener != null) {
                    sdk.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sdk.listener.onClose();
                            // removerListener runs only after onClose, inside the same posted
                            // task.
                            sdk.removerListener();
                        }
                    });
                }
            }

            @Override
            public void onAdShow() {
                Logger.e("KSSDK", "loadInsert-onAdShow");
                sdk.impTrackLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, sdk.getInsertAdType());
                if (sdk.listener != null) {
                    sdk.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sdk.listener.onShow();
                        }
                    });
                }
            }

            @Override
            public void onPageDismiss() {
                Logger.e("KSSDK", "loadInsert-onPageDismiss");
            }

            @Override
            public void onSkippedAd() {//广告跳过
                Logger.e("KSSDK", "loadInsert-onSkippedAd");
            }

            @Override
            public void onVideoPlayEnd() {//video播放完毕
                Logger.e("KSSDK", "loadInsert-onVideoPlayEnd");
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                Logger.e("KSSDK", "loadInsert-onVideoPlayError code=" + i + " extra=" + i1);
            }

            @Override
            public void onVideoPlayStart() {//Video开始播放
                Logger.e("KSSDK", "loadInsert-onVideoPlayStart");
            }
        });
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Built inside the posted task, so sortBean's price, key and request id are read
                // when the task runs. The cache time is stamped just before onSuccess.
                CacheData cacheData = new CacheData(sdk, ksInterstitialAd, "kuaishou", sortBean.getRequestId(), sortBean.getKey(), sortBean.getPrice(), sortBean.isBidding());
                cacheData.setCacheTime(System.currentTimeMillis());
                listener.onSuccess(cacheData);
            }
        });
    }
}
