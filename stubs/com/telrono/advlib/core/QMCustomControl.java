// Stand-in for the telrono ad library (com.telrono.advlib), which cannot be had: QMCustomControl, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.telrono.advlib.core;

public class QMCustomControl {
    public String getDevImei() { return null; }

    public String getAndroidId() { return null; }

    public String getOaid() { return null; }
}
