package com.jihuoniao.sdk.lib;

/**
 * The FoxADX package under the name the FoxADX reward and interstitial modules use; see FoxConfig.
 */
public final class SdkPackages {
    private SdkPackages() {
    }

    public static String foxPackage() {
        return FoxConfig.getPackageName();
    }
}
