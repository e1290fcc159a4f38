// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMCustomController, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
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
