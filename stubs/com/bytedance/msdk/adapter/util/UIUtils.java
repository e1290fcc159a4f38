// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): screen size helpers, from the activity's display metrics.
package com.bytedance.msdk.adapter.util;

public class UIUtils {
    public static int getScreenHeight(android.app.Activity a0) { return a0.getResources().getDisplayMetrics().heightPixels; }

    public static int getScreenWidth(android.app.Activity a0) { return a0.getResources().getDisplayMetrics().widthPixels; }
}
