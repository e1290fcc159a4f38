// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: what the app lets the SDK read on the
// device (the defaults: ids unknown, every permission granted).
package com.windmill.sdk;

public class WMCustomController {
    public String getAndroidId() { return null; }

    public String getDevImei() { return null; }

    public String getDevOaid() { return null; }

    public android.location.Location getLocation() { return null; }

    public boolean isCanUseAndroidId() { return true; }

    public boolean isCanUseLocation() { return true; }

    public boolean isCanUsePhoneState() { return true; }
}
