/*
 * Resolves every class name the callback maps to a key and passes each key and class to b.c().a in
 * the map's iteration order. It then builds a JSON summary and posts a ConfigSaver. Any throwable
 * returns false; success returns true.
 */
package app.sdk.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telrono.advlib.common.b;
import com.telrono.advlib.core.QMConfig;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

// 加载远程广告库：解析回调给出的每个远程类，登记到库的类表，记录并保存本地配置
public final class SdkLoader {
    static volatile String localConfig;
    /**
     * Set to the context's loader at the start of every call, whether or not the load then
     * succeeds.
     */
    public static volatile ClassLoader classLoader;

    public static boolean load(QMConfig config, SdkCallback callback) {
        Context context = config.getContext();
        classLoader = context.getClassLoader();
        Map<Class, Class<?>> resolved = new LinkedHashMap<>();
        try {
            // 全部解析成功后才登记，缺一个类则一个都不登记
            for (Map.Entry<Class, String> entry : callback.getRemoteClasses().entrySet()) {
                // With initialize set to true, each class's static initialiser runs here, so a
                // failure inside one also lands in the catch.
                resolved.put(entry.getKey(), Class.forName(entry.getValue(), true, classLoader));
            }
            for (Map.Entry<Class, Class<?>> entry : resolved.entrySet()) {
                b.c().a(entry.getKey(), entry.getValue());
            }
            localConfig = new JSONObject().put("sdk", callback.getSdkName())
                    .put("core", callback.getCoreVersion())
                    .put("adapter", callback.getAdapterVersion())
                    .put("lib", callback.getLibVersion()).toString();
        } catch (Throwable e) {
            Log.w("SdkLoader", "load " + callback.getSdkName() + " failed", e);
            return false;
        }
        // Reached only on success; the saver runs from the main thread's queue rather than inside
        // this call.
        new Handler(Looper.getMainLooper()).post(new ConfigSaver(context));
        return true;
    }
}
