// Stand-in for XPopup 2.x (com.lxj.xpopup): called for an input popup's confirm button, with the text typed.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
