/*
 * Reads the screen size from the display metrics and converts between px and dp by the display
 * density.
 */
package com.jihuoniao.sdk.lib;

import android.app.Activity;
import android.content.Context;

/**
 * Screen sizes and px/dp conversion.
 */
public class AdSizeUtil {
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Activity activity) {
        return pxToDp(activity, getScreenWidth(activity));
    }

    public static int dpToPx(Activity activity, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(Activity activity, int px) {
        return px / activity.getResources().getDisplayMetrics().density;
    }
}
