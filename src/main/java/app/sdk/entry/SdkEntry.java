/*
 * Starts the SDK by passing a QMConfig and a callback to SdkLoader. The callback supplies the SDK
 * name, the two version strings, and a map from local types to the names of their remote
 * implementation classes. After the load, SdkLoader's class loader is copied into a static field.
 * isInitialized needs both that loader and the load result. getLibVersion reads a static string by
 * reflection from the class that b.c().b returns for c.
 */
package app.sdk.entry;

import android.content.Context;

import com.telrono.advlib.common.b;
import com.telrono.advlib.common.d;
import com.telrono.advlib.core.IADBrowser;
import com.telrono.advlib.core.IInciteAd;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;
import com.telrono.advlib.core.QMConfig;
import com.telrono.advlib.core._factory;
import com.telrono.advlib.core.c;
import com.telrono.advlib.ui.banner.Banner;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.sdk.loader.SdkCallback;
import app.sdk.loader.SdkLoader;

public class SdkEntry {
    public static final String sdkName = "telrono";

    //此处打包请替换实际版本号
    public static final String coreVersion = "12.418";
    public static final String adapterVersion = "3.451";

    static {
        // Runs once, when the class is first initialized and before any init method can execute,
        // copying both version constants into static fields of d.
        d.c = coreVersion;
        d.d_3 = adapterVersion;
    }

    /**
     * Volatile, so other threads calling isInitialized or getClassLoader see the values written by
     * initWithConfig.
     */
    private static volatile ClassLoader classLoader = null;
    private static volatile boolean initialized = false;
    private static String cachedVersion;
    private static AtomicInteger initCounter = new AtomicInteger(0);

    public static boolean initWithContext(Context context) {
        // Builds a default configuration from the context and delegates, so both entry points
        // share one load path.
        return initWithConfig(new QMConfig.Builder().build(context));
    }


    public static String getLibVersion() {
        try {
            // Every failure here is caught and falls through to the empty-string result, including
            // a missing field or a failed lookup.
            Class<?> _imp_sdkinit = b.c().b(c.class);
            Field field = _imp_sdkinit.getDeclaredField("aisdk_lib_version");
            field.setAccessible(true);
            Object version = field.get(null);

            // A null or non-String field value also yields the empty string.
            if (version instanceof String) {
                return (String) version;
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        return "";
    }

    /**
     * 此方法直接获取直接返回true或false
     *
     * @return 是否已经初始化
     */
    public static boolean isInitialized() {
        // Both must hold, so a load that returned false reports false even when a class loader was
        // set.
        return classLoader != null && initialized;
    }


    public static boolean initWithConfig(QMConfig config) {
        // Each call overwrites the flag with the newest load result.
        initialized = SdkLoader.load(config, new SdkCallback() {
            @Override
            public String getLibVersion() {
                return SdkEntry.getLibVersion();
            }

            @Override
            public Map<Class, String> getRemoteClasses() {
                // LinkedHashMap keeps insertion order, so any iteration over it sees the entries
                // in the order they are put below.
                Map<Class, String> classMap = new LinkedHashMap<>();
                // 入口工厂
                classMap.put(_factory.class, "com.telrono.advlib.__remote__.core.ICliFactory");
                // 横幅广告
                classMap.put(Banner.class, "com.telrono.advlib.__remote__.ui.banner._imp_adbanner");
                classMap.put(IADBrowser.class, "com.telrono.advlib.__remote__.ui.front._imp_adbrowser");
                classMap.put(IInciteAd.class, "com.telrono.advlib.__remote__.ui.front._imp_inciteadactivity");
                // 请求对象
                classMap.put(IMultiAdRequest.class, "com.telrono.advlib.__remote__.core.MultiAdRequest");
                // 广告对象
                classMap.put(IMultiAdObject.class, "com.telrono.advlib.__remote__.core.MultiAdObject");
                // Maps c, the type getLibVersion passes to b.c().b, to a remote class name.
                classMap.put(c.class, "com.telrono.advlib.__remote__.__bootstrap__.LibInit");
                return classMap;
            }

            @Override
            public String getAdapterVersion() {
                return adapterVersion;
            }

            @Override
            public String getCoreVersion() {
                return coreVersion;
            }

            @Override
            public String getSdkName() {
                return sdkName;
            }
        });
        // Copies whatever SdkLoader.classLoader holds once load returns, and isInitialized also
        // checks that it is non-null.
        classLoader = SdkLoader.classLoader;
        return initialized;
    }

    public static ClassLoader getClassLoader() {
        return classLoader;
    }
}
