package com.jihuoniao.sdk.lib;

/**
 * The FoxADX (Tuia) network of channel 5.
 */
public final class FoxConfig {
    private FoxConfig() {
    }

    public static String getPackageName() {
        return "com.mediamain.android";
    }
}
