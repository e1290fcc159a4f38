// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the host has no OAID provider, so the OAID handed over is empty.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    private static boolean certSet;

    /** Takes the app's certificate; an empty one is refused. */
    public static boolean InitCert(Context context, String certPem) {
        certSet = certPem != null && !certPem.isEmpty();
        return certSet;
    }

    /** 0 when the listener was called; -1 without a certificate. */
    public static int InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (!certSet) return -1;
        listener.onSupport(() -> "");
        return 0;
    }
}
