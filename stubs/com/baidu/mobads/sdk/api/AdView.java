// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which cannot be had: AdView, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.baidu.mobads.sdk.api;

public class AdView extends android.widget.RelativeLayout {
    public AdView(android.content.Context a0, String a1) {
        super(a0);
    }

    public void setListener(com.baidu.mobads.sdk.api.AdViewListener a0) { }

}
