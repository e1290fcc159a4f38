// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a template feed ad and its view.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public class GMNativeAd {
    private final View expressView;

    public GMNativeAd(View expressView) {
        this.expressView = expressView;
    }

    public View getExpressView() {
        return expressView;
    }
}
