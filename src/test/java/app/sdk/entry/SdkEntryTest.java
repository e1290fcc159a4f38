/*
 * Two Robolectric tests cover library loading. The first initialises SdkEntry from the application
 * context, checks that the reported lib version matches LibInit, and reads back the local config
 * saved to shared preferences. The second calls SdkLoader.load directly with a callback whose
 * remote class map names a class that does not exist. It expects load to return false and nothing
 * to be registered, not even the earlier mapping.
 */
package app.sdk.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.telrono.advlib.__remote__.__bootstrap__.LibInit;
import com.telrono.advlib.common.b;
import com.telrono.advlib.core.QMConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import app.sdk.loader.SdkCallback;
import app.sdk.loader.SdkLoader;

// SdkEntry boots the remote ad library through SdkLoader
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkEntryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initWithContextLoadsLibraryAndSavesLocalConfig() throws Exception {
        assertTrue(SdkEntry.initWithContext(context));
        assertTrue(SdkEntry.isInitialized());
        assertEquals(LibInit.aisdk_lib_version, SdkEntry.getLibVersion());

        // The main looper is idled first, so anything posted there, including the save read below,
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        // The "{}" default makes a missing entry fail at getString("lib") instead of on a null
        // string.
        JSONObject saved = new JSONObject(context.getSharedPreferences("telrono_loadremote_config",
                Context.MODE_PRIVATE).getString("aisdk_lib_local", "{}"));
        assertEquals(LibInit.aisdk_lib_version, saved.getString("lib"));
        assertEquals(SdkEntry.coreVersion, saved.getString("core"));
    }

    @Test
    public void missingRemoteClassRegistersNothing() {
        boolean loaded = SdkLoader.load(new QMConfig.Builder().build(context), new SdkCallback() {
            public String getLibVersion() { return ""; }
            // Insertion order puts the Runnable mapping before the missing class. The final null
            // lookup then checks that no earlier entry stays registered when a later one fails.
            public Map<Class, String> getRemoteClasses() {
                Map<Class, String> map = new LinkedHashMap<>();
                map.put(Runnable.class, "com.telrono.advlib.__remote__.core.MultiAdRequest");
                map.put(Thread.class, "com.telrono.advlib.__remote__.core.Missing");
                return map;
            }
            public String getAdapterVersion() { return ""; }
            public String getCoreVersion() { return ""; }
            public String getSdkName() { return "test"; }
        });
        assertFalse(loaded);
        assertNull(b.c().b(Runnable.class));
    }
}
