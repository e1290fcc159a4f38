// Stand-in for XPopup 2.x (com.lxj.xpopup): where a drawer popup opens (the stand-in's drawers open at the left).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left
}
