// Stand-in for the telrono ad library (com.telrono.advlib), which cannot be had: what the app lets the library read on
// the device (the defaults: ids unknown).
package com.telrono.advlib.core;

public class QMCustomControl {
    public String getDevImei() { return null; }

    public String getAndroidId() { return null; }

    public String getOaid() { return null; }
}
