// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: UIUtils, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.msdk.adapter.util;

public class UIUtils {
    public static int getScreenHeight(android.app.Activity a0) { return a0.getResources().getDisplayMetrics().heightPixels; }

    public static int getScreenWidth(android.app.Activity a0) { return a0.getResources().getDisplayMetrics().widthPixels; }
}
