/*
 * Relays interaction callbacks of a Baidu express ad to the host's information listener and
 * reports impressions and clicks through the owning BaiduSdk. The exposure, click and render
 * callbacks switch to the activity's UI thread before tracking or calling the listener. Each
 * exposure callback uploads an impression, while a click is uploaded only when no marker is yet
 * stored under the slot id plus the view's tag. Render results are passed straight through with
 * the view the SDK supplies.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.log.Logger;

public  class BaiduExpressInteraction implements ExpressResponse.ExpressInteractionListener {
    public final BaiduSdk owner;
    public final Activity activity;
    public final String trackId;
    public final String slotId;
    public final ExpressResponse expressResponse;
    public final SortBean sortBean;
    public final OSETInformationListener listener;

    public BaiduExpressInteraction(BaiduSdk owner, Activity activity, String codeId, ExpressResponse expressResponse, String trackId, SortBean sortBean, OSETInformationListener listener) {
        this.owner = owner;
        this.activity = activity;
        // codeId is kept as slotId and only serves as the prefix of the click marker key; tracking
        // reports use trackId instead.
        this.slotId = codeId;
        this.expressResponse = expressResponse;
        this.trackId = trackId;
        this.sortBean = sortBean;
        this.listener = listener;
    }

    @Override
    public void onAdClick() {
        Logger.debug("BDSDK", "renderExpressResponses-onAdClick ");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The click is reported only once per ad view; a stored marker flags it as reported
                if(AdApi.getValue(activity,slotId+expressResponse.getExpressAdView().getTag().toString()).equals("")) {
                    // Any non-empty value works as the marker, so every later click with the same
                    // key skips the upload.
                    AdApi.putValue(activity,slotId+expressResponse.getExpressAdView().getTag().toString(),"aa");
                    owner.clickTrackLogUpLoad(activity.getApplicationContext(), trackId, "baidu", BaseSdk.userId, sortBean,owner.getInformationAdType());

                }
                // The listener is told of every click, whether or not it was uploaded.
                listener.onClick(expressResponse.getExpressAdView());
            }
        });
    }

    @Override
    public void onAdExposed() {
        Logger.debug("BDSDK", "renderExpressResponses-onAdExposed ");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Impressions have no marker check, so a repeated exposure callback uploads again.
                owner.impTrackLogUpLoad(activity.getApplicationContext(), trackId, "baidu", BaseSdk.userId,sortBean,owner.getInformationAdType());
                listener.onShow(expressResponse.getExpressAdView());
            }
        });

    }

    @Override
    public void onAdRenderFail(final View view, String s, int i) {
        Logger.debug("BDSDK", "renderExpressResponses-onAdRenderFail ");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view passed is the one from the SDK callback, not the response's express ad
                // view; the reason s and code i are dropped.
                listener.onRenderFail(view);
            }
        });
    }

    @Override
    public void onAdRenderSuccess(final View view, float v, float v1) {
        Logger.debug("BDSDK", "renderExpressResponses-onAdRenderSuccess ");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The two size values from the SDK are not passed on; the listener only gets the
                // rendered view.
                listener.onRenderSuess(view);
            }
        });
    }

    @Override
    public void onAdUnionClick() {
        //联盟广告
        Logger.debug("BDSDK", "renderExpressResponses-onAdUnionClick ");
    }
}
