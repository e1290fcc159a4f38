// Stand-in for XPopup 2.x (com.lxj.xpopup): called for a confirm popup's cancel button.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
