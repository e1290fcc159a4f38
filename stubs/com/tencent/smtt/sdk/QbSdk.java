// Stand-in for Tencent X5 TBS (com.tencent.smtt.sdk): X5 core set-up; the host has no X5 core, its system WebView serves.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5 is false: pages load in the system WebView. */
        void onViewInitFinished(boolean isX5);
    }

    /** There is no X5 core to download. */
    public static void setDownloadWithoutWifi(boolean enable) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
