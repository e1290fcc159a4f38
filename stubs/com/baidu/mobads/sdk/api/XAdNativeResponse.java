// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a feed ad item's interaction calls. The registered view
// reports one exposure once it is on a window; a tap inside a registered click view reports a click.
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewParent;

import adstub.Placeholder;

import java.util.List;

public class XAdNativeResponse extends NativeResponse {
    final String word;
    private List<View> clickViews;
    private AdInteractionListener listener;

    XAdNativeResponse(String word) {
        this.word = word;
    }

    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        this.clickViews = clickViews;
        this.listener = listener;
        Placeholder.whenShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    /** A tap on the given view: a click when it lies inside a registered click view. */
    void tapped(View view) {
        if (listener == null) return;
        for (ViewParent v = (ViewParent) view; v instanceof View; v = v.getParent()) {
            if (clickViews.contains(v)) {
                listener.onAdClick();
                return;
            }
        }
    }

    public void setAdDislikeListener(com.baidu.mobads.sdk.api.NativeResponse.AdDislikeListener a0) { }

    public void setAdPrivacyListener(com.baidu.mobads.sdk.api.NativeResponse.AdDownloadWindowListener a0) { }

}
