// Stand-in for the Octopus ad SDK (com.octopus.group), which cannot be had: its entry point. init records the app id;
// ads load only after it.
package com.octopus.group;

import android.content.Context;

public class OctopusGroup {
    private static volatile String appId;

    public static void init(Context context, String appId, OctopusCustomController controller, String userNo) {
        OctopusGroup.appId = appId;
    }

    public static void setDownloadDirect(boolean direct) {
    }

    static boolean isInitialized() {
        return appId != null && !appId.isEmpty();
    }
}
