// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the view a feed ad item is drawn in; setAdData shows the
// item's placeholder, whose tap is a tap inside the views the item registered.
package com.baidu.mobads.sdk.api;

import adstub.Placeholder;

public class FeedNativeView extends android.widget.RelativeLayout {
    public FeedNativeView(android.app.Activity a0) {
        super(a0);
    }

    public void setAdData(final com.baidu.mobads.sdk.api.XAdNativeResponse response) {
        removeAllViews();
        addView(Placeholder.view(getContext(), response.word, RewardVideoAd.COLOR, new Runnable() {
            @Override
            public void run() {
                response.tapped(FeedNativeView.this);
            }
        }));
    }

}
