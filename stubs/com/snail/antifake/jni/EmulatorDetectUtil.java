// Stand-in for AntiFake (com.snail.antifake): emulator check from the host's build properties; -Dantifake.emulator=true says "emulator".
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

public class EmulatorDetectUtil {
    public static boolean isEmulator(Context context) {
        return Boolean.getBoolean("antifake.emulator")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu");
    }
}
