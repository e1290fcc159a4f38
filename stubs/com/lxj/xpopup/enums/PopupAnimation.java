// Stand-in for XPopup 2.x (com.lxj.xpopup): popup animations (this stand-in never animates).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
