/*
 * Builds a Kuaishou content-entry view for outer's activity and hands it to outer's
 * OSETVideoContentListener through loadSuccess. Tapping a feed item in that view opens
 * TestContentAllianceActivity with the position and promote ids, then calls toVideoPage.
 */
package com.selnezo.adapter;

import android.content.Intent;
import android.view.View;

import com.kc.openset.OSETVideoContentListener;
import com.kc.openset.TestContentAllianceActivity;
import com.kwad.sdk.api.KsEntryElement;
import com.od.log.Logger;

public class EntryViewLoadTask implements Runnable {
    public final KsAdLoader.EntryParams outer;
    public final KsEntryElement entryElement;

    public EntryViewLoadTask(KsAdLoader.EntryParams outer, KsEntryElement entryElement) {
        this.outer = outer;
        this.entryElement = entryElement;
    }

    @Override
    public void run() {
        Logger.e("KSSDK", "showVideoContentForView-onEntryLoad");
        View view = this.entryElement.getEntryView(outer.activity, new KsEntryElement.OnFeedClickListener() {
            @Override
            public void handleFeedClick(int i, int i1, View view) {
                Intent intent = new Intent(outer.activity, TestContentAllianceActivity.class);
                // posId is parsed with Long.valueOf, so a non-numeric id throws
                // NumberFormatException before the activity starts.
                intent.putExtra("posId", Long.valueOf(outer.posId));
                intent.putExtra("promoteId", outer.promoteId);
                outer.activity.startActivity(intent);
                OSETVideoContentListener listener = outer.listener;
                if (listener != null) {
                    listener.toVideoPage();
                }
                Logger.e("KSSDK", "showVideoContentForView-onEntryLoad-handleFeedClick 短视频view被点击，跳转到视频详情页");
            }
        });
        // The view is delivered right after it is created; with no listener it is built and then
        // dropped.
        OSETVideoContentListener listener = outer.listener;
        if (listener != null) {
            listener.loadSuccess(view);
        }

    }
}
