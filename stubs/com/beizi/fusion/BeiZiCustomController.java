// Stand-in for the BeiZi ad SDK (com.beizi.fusion), which cannot be had: what the app lets the SDK read.
package com.beizi.fusion;

public class BeiZiCustomController {
    public boolean isCanUseLocation() {
        return true;
    }
}
