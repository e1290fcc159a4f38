// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the short-video entry: a placeholder view; a tap reports a feed click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.Placeholder;

public class KsEntryElement {
    public interface OnFeedClickListener {
        void handleFeedClick(int entryType, int position, View view);
    }

    public View getEntryView(Context context, final OnFeedClickListener listener) {
        final View[] view = new View[1];
        view[0] = Placeholder.view(context, "快手短视频", KsLoadManager.COLOR, new Runnable() {
            @Override
            public void run() {
                listener.handleFeedClick(0, 0, view[0]);
            }
        });
        return view[0];
    }
}
