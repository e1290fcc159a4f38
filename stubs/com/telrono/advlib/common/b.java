// Stand-in for the telrono ad library's class registry (com.telrono.advlib.common.b): maps each local type to the
// remote class that SdkLoader resolved for it.
package com.telrono.advlib.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class b {
    private static final b INSTANCE = new b();
    private final Map<Class<?>, Class<?>> classes = new ConcurrentHashMap<>();

    public static b c() {
        return INSTANCE;
    }

    /** Registers the remote class for a local type. */
    public void a(Class<?> local, Class<?> remote) {
        classes.put(local, remote);
    }

    /** The remote class registered for a local type, or null. */
    public Class<?> b(Class<?> local) {
        return classes.get(local);
    }
}
