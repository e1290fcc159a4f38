// Stand-in for XPopup 2.x (com.lxj.xpopup): a centred list of rows under a title; a tapped row is reported.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Builds a scrolling white column with the title and one row per string; a tapped row first
 * dismisses if autoDismiss is set, then reports its index and text.
 */
public class CenterListPopupView extends CenterPopupView {
    private final String title;
    private final String[] data;
    private final OnSelectListener listener;

    public CenterListPopupView(Context context, String title, String[] data, OnSelectListener listener) {
        super(context);
        this.title = title;
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(40, 40, 40, 40);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(18);
        box.addView(titleView);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(data[i]);
            row.setPadding(0, 30, 0, 30);
            row.setOnClickListener(v -> {
                if (autoDismiss) dismiss();
                if (listener != null) listener.onSelect(position, data[position]);
            });
            box.addView(row);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(box);
        return scroll;
    }
}
