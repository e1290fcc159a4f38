// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: its entry point. startWithAppId
// records the app id; ads load only after it. The privacy setters are kept and not read.
package com.windmill.sdk;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private volatile String appId;

    public void setAdult(boolean a0) { }

    public void setIsAgeRestrictedUser(com.windmill.sdk.WindMillUserAgeStatus a0) { }

    public void setPersonalizedAdvertisingOn(boolean a0) { }

    public void setUserAge(int a0) { }

    public void setUserGDPRConsentStatus(com.windmill.sdk.WindMillConsentStatus a0) { }

    public static com.windmill.sdk.WindMillAd sharedAds() { return INSTANCE; }

    public void startWithAppId(android.content.Context a0, String a1, com.windmill.sdk.WMAdConfig a2) {
        appId = a1;
    }

    /** The error a load ends with: null once started with an app id and given a placement id, else why not. */
    public static WindMillError loadError(String placementId) {
        if (INSTANCE.appId == null || INSTANCE.appId.isEmpty()) return new WindMillError(600100, "sdk not started");
        if (placementId == null || placementId.isEmpty()) return new WindMillError(600200, "placement id empty");
        return null;
    }
}
