// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a banner view. Setting its listener loads it: an empty ad
// place id has no ad; otherwise it fills itself with a placeholder (ready), shown on a window reports the exposure,
// a tap reports a click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

import adstub.Placeholder;

import org.json.JSONObject;

public class AdView extends RelativeLayout {
    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.isEmpty()) {
                    AdView.this.listener.onAdFailed("no ad");
                    return;
                }
                removeAllViews();
                addView(Placeholder.view(getContext(), "百度Banner " + adPlaceId, RewardVideoAd.COLOR, new Runnable() {
                    @Override
                    public void run() {
                        AdView.this.listener.onAdClick(new JSONObject());
                    }
                }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                AdView.this.listener.onAdReady(AdView.this);
                if (isAttachedToWindow()) AdView.this.listener.onAdShow(new JSONObject());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && getChildCount() > 0) listener.onAdShow(new JSONObject());
    }
}
