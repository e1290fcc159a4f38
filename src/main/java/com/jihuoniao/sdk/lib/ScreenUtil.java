package com.jihuoniao.sdk.lib;

import android.app.Activity;

/**
 * Screen sizes in dp, as the Octopus splash asks for them.
 */
public class ScreenUtil {
    /** The screen width in dp. */
    public static float getScreenWidth(Activity activity) {
        return AdSizeUtil.getScreenWidthDp(activity);
    }

    /** A height in px, in dp. */
    public static float convertHeight(Activity activity, int px) {
        return AdSizeUtil.pxToDp(activity, px);
    }
}
