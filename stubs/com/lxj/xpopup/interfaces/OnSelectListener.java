// Stand-in for XPopup 2.x (com.lxj.xpopup): called for a tapped row of a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
