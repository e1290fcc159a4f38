// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WindMillAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk;

public class WindMillAd {
    public void setAdult(boolean a0) { }

    public void setIsAgeRestrictedUser(com.windmill.sdk.WindMillUserAgeStatus a0) { }

    public void setPersonalizedAdvertisingOn(boolean a0) { }

    public void setUserAge(int a0) { }

    public void setUserGDPRConsentStatus(com.windmill.sdk.WindMillConsentStatus a0) { }

    private static final WindMillAd INSTANCE = new WindMillAd();

    public static com.windmill.sdk.WindMillAd sharedAds() { return INSTANCE; }

    public void startWithAppId(android.content.Context a0, String a1, com.windmill.sdk.WMAdConfig a2) { }

}
