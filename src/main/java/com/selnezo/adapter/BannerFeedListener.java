/*
 * Relays Kuaishou feed-ad interaction callbacks for a banner slot to an OSETInformationListener,
 * uploading click, impression and close tracking through the KsAdLoader under the banner ad type.
 * Each listener call is posted to the activity's UI thread, while the impression and close uploads
 * run first, on the thread that delivered the SDK callback. Tracking is sent under promoteId;
 * posId is only used, together with the view tag, to build the key that limits click uploads.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.view.View;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.kwad.sdk.api.KsFeedAd;
import com.od.api.AdApi;
import com.od.log.Logger;

public class BannerFeedListener implements KsFeedAd.AdInteractionListener {
    public final KsAdLoader adManager;
    public final Activity activity;
    public final String posId;
    public final View adView;
    public final String promoteId;
    public final SortBean sortBean;
    public final OSETInformationListener listener;

    public BannerFeedListener(KsAdLoader adManager, Activity activity, String posId, View adView, String promoteId, SortBean sortBean, OSETInformationListener listener) {
        this.adManager = adManager;
        this.activity = activity;
        this.posId = posId;
        this.adView = adView;
        this.promoteId = promoteId;
        this.sortBean = sortBean;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        Logger.e("KSSDK", "setInformationListener-onAdClicked");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The key is posId followed by the view tag's text, so adView must carry a
                // non-null tag or toString throws. A click is uploaded only while the stored value
                // for that key is empty, and a marker is written before the upload, so a later
                // click on the same tagged view skips tracking but still reaches the listener.
                if (AdApi.getValue(activity, posId + adView.getTag().toString()).equals("")) {
                    AdApi.putValue(activity, posId + adView.getTag().toString(), "aa");
                    adManager.clickTrackLogUpLoad(activity.getApplicationContext(), promoteId, "kuaishou", BaseSdk.userId, sortBean, adManager.getBannerAdType());
                }
                // listener is called without a null check here and in the other callbacks, so it
                // must be supplied.
                listener.onClick(adView);
            }
        });
    }

    @Override
    public void onAdShow() {
        Logger.e("KSSDK", "setInformationListener-onAdShow");
        adManager.impTrackLogUpLoad(activity.getApplicationContext(), promoteId, "kuaishou", BaseSdk.userId, sortBean, adManager.getBannerAdType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShow(adView);
            }
        });
    }

    @Override
    public void onDislikeClicked() {
        Logger.e("KSSDK", "setInformationListener-onDislikeClicked");
        adManager.closeTrackLogUpLoad(activity.getApplicationContext(), promoteId, "kuaishou", BaseSdk.userId, sortBean, adManager.getBannerAdType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose(adView);
            }
        });
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        Logger.e("KSSDK", "setInformationListener-onDownloadTipsDialogDismiss");
    }

    @Override
    public void onDownloadTipsDialogShow() {
        Logger.e("KSSDK", "setInformationListener-onDownloadTipsDialogShow");
    }
}
