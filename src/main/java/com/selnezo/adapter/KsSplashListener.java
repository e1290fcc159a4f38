/*
 * Handles Kuaishou splash-screen ad callbacks for one request. Each event uploads click,
 * impression or close tracking through the KsAdLoader under the splash ad type, then posts the
 * matching notice to adManager.listener on adManager.handler. The listener is read from the loader
 * when the posted task runs, and the close and error paths call removerListener after notifying
 * it. A skip stores a marker under the request id, and the end-of-show callback checks that marker
 * so a skipped ad is not closed a second time.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.kc.openset.OSETBaseListener;
import com.kc.openset.OSETListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.od.api.AdApi;
import com.od.util.LogHelper;
import com.od.log.Logger;

public class KsSplashListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final Context context;
    public final KsAdLoader adManager;
    public final SortBean sortBean;
    public final String posId;

    public KsSplashListener(KsAdLoader adManager, Context context, String posId, SortBean sortBean) {
        this.adManager = adManager;
        this.context = context;
        this.posId = posId;
        this.sortBean = sortBean;
    }

    @Override
    public void onAdClicked() {
        Logger.e("KSSDK", "showCacheSplash-onSplashScreenAdLoad-onAdClicked");
        adManager.clickTrackLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, adManager.getSplashAdType());
        // Posted through the loader's handler rather than run inline; the click upload above has
        // already happened on the calling thread.
        adManager.handler.post(new Runnable() {
            @Override
            public void run() {
                OSETListener listener = adManager.listener;
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        Logger.e("KSSDK", "showCacheSplash-onSplashScreenAdLoad-onDownloadTipsDialogCancel");
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        Logger.e("KSSDK", "showCacheSplash-onSplashScreenAdLoad-onDownloadTipsDialogDismiss");
    }

    @Override
    public void onDownloadTipsDialogShow() {
        Logger.e("KSSDK", "showCacheSplash-onSplashScreenAdLoad-onDownloadTipsDialogShow");
    }

    @Override
    public void onAdShowEnd() {
        // Reads the marker that onSkippedAd writes under sortBean's request id; any non-empty
        // value means the skip path has already uploaded the close and notified the listener.
        if (!AdApi.getValue(context, sortBean.getRequestId()).equals("")) {
            //广告已通过跳过关闭，不再执行后续操作
            return;
        }
        Logger.e("KSSDK", "showCacheSplash-onSplashScreenAdLoad-onAdShowEnd");
        adManager.closeTrackLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, adManager.getSplashAdType());
        adManager.handler.post(new Runnable() {
            @Override
            public void run() {
                OSETListener listener = adManager.listener;
                if (listener != null) {
                    listener.onClose();
                }
                // Detaching only after onClose lets the current listener receive its final
                // callback first.
                adManager.removerListener();
            }
        });
    }

    @Override
    public void onAdShowError(final int code, final String extra) {
        Logger.e("KSSDK", "showCacheSplash-onSplashScreenAdLoad-onAdShowError code" + code + " extra=" + extra);
        adManager.handler.post(new Runnable() {
            @Override
            public void run() {
                LogHelper.logAppend(LogHelper.newBuilder("开屏广告显示错误").append(code).append(" extra "), extra, "splashError");
                OSETBaseListener listener = adManager.listener;
                if (listener != null) {
                    // The SDK's numeric code is passed on with a K prefix, so code 5 becomes "K5",
                    // and extra is passed as the message.
                    listener.onError(LogHelper.newBuilder("K").append(code).toString(), extra);
                }
                adManager.removerListener();
            }
        });
    }

    @Override
    public void onAdShowStart() {
        Logger.e("KSSDK", "showCacheSplash-onSplashScreenAdLoad-onAdShowStart");
        // The impression is uploaded on the SDK callback thread before onShow is queued.
        adManager.impTrackLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, adManager.getSplashAdType());
        adManager.handler.post(new Runnable() {
            @Override
            public void run() {
                OSETListener listener = adManager.listener;
                if (listener != null) {
                    listener.onShow();
                }
            }
        });

    }

    @Override
    public void onSkippedAd() {
        Logger.e("KSSDK", "showCacheSplash-onSplashScreenAdLoad-onSkippedAd");
        adManager.closeTrackLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, adManager.getSplashAdType());
        adManager.handler.post(new Runnable() {
            @Override
            public void run() {
                // This non-empty value under the request id is what onAdShowEnd tests in order to
                // skip its own close upload and notice.
                AdApi.putValue(context, sortBean.getRequestId(), "111");
                OSETListener listener = adManager.listener;
                if (listener != null) {
                    listener.onClose();
                }
                adManager.removerListener();
            }
        });
    }
}
