/*
 * Runnable that saves SdkLoader.localConfig under the key aisdk_lib_local in a private preferences
 * file. It skips null or empty values and swallows any error.
 */
package app.sdk.loader;

import android.content.Context;
import android.text.TextUtils;

final class ConfigSaver implements Runnable {
    final Context context;

    ConfigSaver(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(SdkLoader.localConfig)) {
                // commit writes synchronously on the running thread, and its boolean result is
                // ignored.
                this.context.getSharedPreferences("telrono_loadremote_config", Context.MODE_PRIVATE).edit().putString("aisdk_lib_local", SdkLoader.localConfig).commit();
            }
        } catch (Throwable ignored) {
        }
    }
}
