// Stand-in for XPopup 2.x (com.lxj.xpopup): a drawer popup, full height at the left edge.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context, Gravity.START);
    }
}
