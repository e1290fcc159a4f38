// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup shown over the activity's decor view, with a dimmed backdrop.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The popup is a full-screen dimmed layer added to the activity's decor view on show and removed
 * on dismiss. Its content is built, and onCreate and initPopupContent run, only on the first show,
 * while the lifecycle moves between CREATED and RESUMED. A tap on the backdrop or the back key
 * dismisses it when the flags allow.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final int contentGravity;
    private boolean created;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /** Whether the built-in popups close after one of their buttons or rows is tapped. */
    public boolean autoDismiss = true;

    public BasePopupView(Context context, int contentGravity) {
        super(context);
        this.contentGravity = contentGravity;
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The popup's content: the impl layout, inflated. */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    protected void onCreate() {
    }

    protected void initPopupContent() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        if (!created) {
            created = true;
            View content = createContent();
            LayoutParams lp = content.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) content.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = contentGravity;
            if (contentGravity == Gravity.START) lp.height = LayoutParams.MATCH_PARENT;
            content.setClickable(true);
            addView(content, lp);
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
            initPopupContent();
        }
        ViewGroup decor = (ViewGroup) activityOf(getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }
}
