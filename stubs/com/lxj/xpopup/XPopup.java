// Stand-in for XPopup 2.x (com.lxj.xpopup): the builder that sets up and makes popups.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Builder records three dismiss flags and copies them onto every popup it returns, since each
 * as-method goes through asCustom; its other options are accepted and ignored.
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder autoDismiss(boolean value) {
            autoDismiss = value;
            return this;
        }

        /** The stand-in shows popups without animation. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        /** The host has no soft keyboard to move above. */
        public Builder moveUpToKeyboard(boolean value) {
            return this;
        }

        /** The stand-in's drawers open at the left. */
        public Builder popupPosition(PopupPosition position) {
            return this;
        }

        /** The backdrop already covers the status bar. */
        public Builder hasStatusBarShadow(boolean value) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.autoDismiss = autoDismiss;
            return popup;
        }

        public LoadingPopupView asLoading(String title) {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context, title));
        }

        public ConfirmPopupView asConfirm(String title, String content, String cancelBtnText, String confirmBtnText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                          boolean isHideCancel) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, cancelBtnText, confirmBtnText,
                    confirmListener, cancelListener, null, isHideCancel));
        }

        public ConfirmPopupView asInputConfirm(String title, String content, OnInputConfirmListener listener) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, "取消", "确定",
                    null, null, listener, false));
        }

        public CenterListPopupView asCenterList(String title, String[] data, OnSelectListener listener) {
            return (CenterListPopupView) asCustom(new CenterListPopupView(context, title, data, listener));
        }
    }
}
