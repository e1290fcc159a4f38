// Stand-in for XPopup 2.x (com.lxj.xpopup): called for a confirm popup's confirm button.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
