/*
 * Relays Kuaishou feed-ad interaction callbacks for an information-feed slot to an
 * OSETInformationListener, uploading click, impression and close tracking through the KsAdLoader
 * under the information ad type. Listener calls go to the activity's UI thread, while the
 * impression and close uploads happen first, on the SDK callback thread. Tracking is sent under
 * promoteId; posId only joins the view tag to build the click key.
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

public class InformationFeedListener implements KsFeedAd.AdInteractionListener {
    public final KsAdLoader adManager;
    public final Activity activity;
    public final String posId;
    public final View adView;
    public final String promoteId;
    public final SortBean sortBean;
    public final OSETInformationListener listener;

    public InformationFeedListener(KsAdLoader adManager, Activity activity, String posId, View adView, String promoteId, SortBean sortBean, OSETInformationListener listener) {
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
                // The key is posId plus the view tag's text, so the tag must be non-null. The
                // click upload runs only while the stored value is empty, and a marker is written
                // before it, so repeat clicks on the same tagged view go untracked yet still reach
                // the listener.
                if (AdApi.getValue(activity, posId + adView.getTag().toString()).equals("")) {
                    AdApi.putValue(activity, posId + adView.getTag().toString(), "aa");
                    adManager.clickTrackLogUpLoad(activity.getApplicationContext(), promoteId, "kuaishou", BaseSdk.userId, sortBean, adManager.getInformationAdType());
                }
                listener.onClick(adView);
            }
        });
    }

    @Override
    public void onAdShow() {
        Logger.e("KSSDK", "setInformationListener-onAdShow");
        // The impression upload runs synchronously before the show notice is queued.
        adManager.impTrackLogUpLoad(activity.getApplicationContext(), promoteId, "kuaishou", BaseSdk.userId, sortBean, adManager.getInformationAdType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // listener is used without a null check here and in the other callbacks, so it
                // must be non-null.
                listener.onShow(adView);
            }
        });
    }

    @Override
    public void onDislikeClicked() {
        Logger.e("KSSDK", "setInformationListener-onDislikeClicked");
        adManager.closeTrackLogUpLoad(activity.getApplicationContext(), promoteId, "kuaishou", BaseSdk.userId, sortBean, adManager.getInformationAdType());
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
