/*
 * Relays the dislike flow of a Baidu express ad to the host's information listener. When the user
 * picks a dislike reason, it uploads a close tracking record through the owning BaiduSdk under the
 * "baidu" channel with the current BaseSdk.userId. It then tells the listener on the UI thread
 * that the ad's view was closed. Showing or dismissing the dislike window only writes a debug log.
 */
package com.selnezo.adapter;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;

public class BaiduDislikeListener implements ExpressResponse.ExpressDislikeListener {
    public final BaiduSdk owner;
    public final Activity activity;
    public final String posId;
    public final SortBean sortBean;
    public final OSETInformationListener listener;
    public final ExpressResponse expressResponse;

    public BaiduDislikeListener(BaiduSdk owner,Activity activity, String posId, SortBean sortBean, OSETInformationListener listener, ExpressResponse expressResponse) {
        this.owner = owner;
        this.activity = activity;
        this.posId = posId;
        this.sortBean = sortBean;
        this.listener = listener;
        this.expressResponse = expressResponse;
    }

    @Override
    public void onDislikeItemClick(String s) {
        Logger.debug("BDSDK","renderExpressResponses-onDislikeItemClick ");
        // The close report is sent on whatever thread the SDK calls back on, using the application
        // context; only the listener call below is moved to the UI thread.
        owner.closeTrackLogUpLoad(activity.getApplicationContext(), posId, "baidu", BaseSdk.userId,sortBean,owner.getInformationAdType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The chosen reason string s is not passed on; the listener only receives the
                // express ad view held by the response.
                listener.onClose(expressResponse.getExpressAdView());
            }
        });
    }

    @Override
    public void onDislikeWindowClose() {
        // Dismissing the window without choosing a reason neither reports nor closes the ad.
        Logger.debug("BDSDK","renderExpressResponses-onDislikeWindowClose");
    }

    @Override
    public void onDislikeWindowShow() {
        Logger.debug("BDSDK","renderExpressResponses-onDislikeWindowShow ");
    }
}
