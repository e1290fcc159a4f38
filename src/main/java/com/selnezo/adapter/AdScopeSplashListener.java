/*
 * Receives splash-ad callbacks from the com.beizi.fusion AdListener for one SplashAdapter load and
 * turns each into a log upload plus a task on the adapter's main-looper handler. Each load, click,
 * show or close event first reports to the adapter's tracking uploads, tagged "adscope" with the
 * adapter's splash ad type. Load results are dropped after their upload when the adapter's
 * timedOut flag is set; otherwise SplashLoadTask or SplashFailTask is posted. Click, show and
 * close are posted without a timeout check, and close also clears the adapter's splashAd.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.beizi.fusion.AdListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;

public class AdScopeSplashListener implements AdListener {

    public final SplashAdapter splashAdapter;
    public final Context context;
    public final String adSpotId;
    public final SortBean sortBean;
    public final String requestId;
    public final String posId;
    public final AdLoadCacheListener loadListener;

    public AdScopeSplashListener(SplashAdapter splashAdapter, Context context, String adSpotId, SortBean sortBean, String requestId, String posId, AdLoadCacheListener loadListener) {
        this.splashAdapter = splashAdapter;
        this.context = context;
        this.adSpotId = adSpotId;
        this.sortBean = sortBean;
        this.requestId = requestId;
        this.posId = posId;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdTick(long l) {

    }

    @Override
    public void onAdClicked() {

        Logger.e("AdScopeSDK", "showSplash-onAdClicked");
        splashAdapter.clickTrackLogUpLoad(context, adSpotId, "adscope", BaseSdk.userId, sortBean, splashAdapter.getSplashAdType());

        // Posted rather than called so the OSETListener runs on the main thread. SplashClickTask
        // reads the adapter's listener only when it runs.
        splashAdapter.handler.post(new SplashClickTask(this));
    }

    @Override
    public void onAdClosed() {
        Logger.e("AdScopeSDK", "showSplash-onAdClosed");
        splashAdapter.closeTrackLogUpLoad(context, adSpotId, "adscope", BaseSdk.userId, sortBean, splashAdapter.getSplashAdType());

        splashAdapter.handler.post(new SplashCloseTask(this));
        // Cleared after the close task is queued. The task reads only the adapter's listener, so
        // it does not depend on this field.
        splashAdapter.splashAd = null;

    }

    @Override
    public void onAdFailedToLoad(int i) {


        splashAdapter.requestErrorLogUpLoad(context, adSpotId, "adscope", BaseSdk.userId, sortBean, splashAdapter.getSplashAdType(), String.valueOf(i));

        Logger.b("AdScopeSDK", "showSplash-onAdFailedToLoad 广告位id=" + posId + "---code:AS" + i);

        // After the adapter's timeout, the error is still logged and uploaded but no failure task
        // is posted, so the caller sees no late result.
        if (splashAdapter.timedOut) {
            Logger.e("AdScopeSDK", "百度开屏广告已超时");
            return;
        }

        splashAdapter.handler.post(new SplashFailTask(this));

    }

    @Override
    public void onAdLoaded() {
        Logger.e("AdScopeSDK", "showSplash-onAdLoaded");

        splashAdapter.requestSuccessLogUpLoad(context, adSpotId, "adscope", BaseSdk.userId, sortBean, splashAdapter.getSplashAdType());

        if (splashAdapter.timedOut) {
            Logger.e("AdScopeSDK", "百度开屏广告已超时");
            return;
        }

        // Captures the adapter and its current splashAd at load time, together with the SortBean's
        // price and bidding flag and the key passed in as posId.
        CacheData cacheData = new CacheData(splashAdapter, splashAdapter.splashAd, "adscope",
                requestId, posId, sortBean.getPrice(), sortBean.isBidding());

        splashAdapter.handler.post(new SplashLoadTask(this, cacheData));


    }


    @Override
    public void onAdShown() {

        Logger.e("AdScopeSDK", "showSplash-onAdShown");

        splashAdapter.impTrackLogUpLoad(context, adSpotId, "adscope", BaseSdk.userId, sortBean, splashAdapter.getSplashAdType());

        splashAdapter.handler.post(new SplashShowTask(this));
    }
}
