// Stand-in for XPopup 2.x (com.lxj.xpopup): a title, a message, an optional input box, and cancel/confirm buttons.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Builds a white column of title, message, an input box (only with an input listener) and
 * cancel/confirm buttons. Each button first dismisses under autoDismiss, then calls its listener,
 * and confirm prefers the input listener.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final String title, content, cancelText, confirmText;
    private final boolean hideCancel;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    /** Set for an input popup: the confirm button hands it the typed text. */
    private final OnInputConfirmListener inputListener;

    public ConfirmPopupView(Context context, String title, String content, String cancelText, String confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener,
                            OnInputConfirmListener inputListener, boolean hideCancel) {
        super(context);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.inputListener = inputListener;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.hideCancel = hideCancel;
    }

    @Override
    protected View createContent() {
        Context c = getContext();
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(40, 40, 40, 20);
        TextView titleView = new TextView(c);
        titleView.setText(title);
        titleView.setTextSize(18);
        box.addView(titleView);
        TextView contentView = new TextView(c);
        contentView.setText(content);
        box.addView(contentView);
        EditText input = new EditText(c);
        if (inputListener != null) box.addView(input);
        LinearLayout buttons = new LinearLayout(c);
        Button cancel = new Button(c);
        cancel.setText(cancelText);
        cancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            if (autoDismiss) dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        buttons.addView(cancel);
        Button confirm = new Button(c);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            if (autoDismiss) dismiss();
            if (inputListener != null) inputListener.onConfirm(input.getText().toString());
            else if (confirmListener != null) confirmListener.onConfirm();
        });
        buttons.addView(confirm);
        box.addView(buttons);
        return box;
    }
}
