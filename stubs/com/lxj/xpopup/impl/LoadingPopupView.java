// Stand-in for XPopup 2.x (com.lxj.xpopup): a centred spinner with a message.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * A white row holding a spinner and the title text.
 */
public class LoadingPopupView extends CenterPopupView {
    private final String title;

    public LoadingPopupView(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected View createContent() {
        LinearLayout box = new LinearLayout(getContext());
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(40, 40, 40, 40);
        box.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setPadding(30, 0, 0, 0);
        box.addView(text);
        return box;
    }
}
