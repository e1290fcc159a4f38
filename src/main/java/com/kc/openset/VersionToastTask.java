/*
 * Shows a short warning toast if any agency cleared sdk.versionOk; it is queued after the
 * per-agency messages, so it sees their result.
 */
package com.kc.openset;

import android.widget.Toast;

public class VersionToastTask implements Runnable {
    public final InitRequestCallback callback;

    public VersionToastTask(InitRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.sdk.versionOk) {
            Toast.makeText(callback.application,"您有使用的上游sdk版本过低，可能不适配当前版本的opensetsdk，请查看日志并调整",Toast.LENGTH_SHORT).show();
        }
    }
}
