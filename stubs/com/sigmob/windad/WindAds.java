// Stand-in for the SigMob ad SDK (com.sigmob.windad): the SDK entry; start (refused without an app id) starts following the
// activity in front, where its ads (whose show takes none) are shown.
package com.sigmob.windad;

import android.content.Context;

import adstub.TopActivity;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private WindAdOptions options;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "4.12.2";
    }

    public boolean startWithOptions(Context context, WindAdOptions adOptions) {
        if (adOptions.appId == null || adOptions.appId.isEmpty()) {
            return false;
        }
        options = adOptions;
        TopActivity.track(context);
        return true;
    }

}
