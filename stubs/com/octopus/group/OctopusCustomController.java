// Stand-in for the Octopus ad SDK (com.octopus.group), which cannot be had: what the app lets the SDK read.
package com.octopus.group;

public class OctopusCustomController {
    public boolean isCanUseGaid() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }
}
