package com.ads.sdk.api;

import android.view.View;

/**
 * A loaded content-union page: the view the app shows.
 */
public class CpuPage {
    private final View view;

    public CpuPage(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
