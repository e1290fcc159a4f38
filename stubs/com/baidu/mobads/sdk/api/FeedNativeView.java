// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the view a feed ad item is drawn in; it draws nothing.
package com.baidu.mobads.sdk.api;

public class FeedNativeView extends android.widget.RelativeLayout {
    public FeedNativeView(android.app.Activity a0) {
        super(a0);
    }

    public void setAdData(com.baidu.mobads.sdk.api.XAdNativeResponse a0) { }

}
