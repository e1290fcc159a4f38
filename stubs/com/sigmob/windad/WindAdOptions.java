// Stand-in for the SigMob ad SDK (com.sigmob.windad): the init options (app id and key).
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
