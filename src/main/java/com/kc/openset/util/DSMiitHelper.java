/*
 * Starts the OAID lookup and reports the result through the supplied listener. When the init code
 * is neither OK nor delayed, the listener is called at once with null; in the other cases it is
 * left to MdidSdkHelper to call back.
 */
package com.kc.openset.util;

import android.content.Context;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * 通过移动安全联盟SDK获取OAID，失败时以空结果回调
 */
public class DSMiitHelper {
    public final IIdentifierListener listener;

    public DSMiitHelper(IIdentifierListener listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, false, true, false, false, listener);
        if (code != ErrorCode.INIT_INFO_RESULT_OK && code != ErrorCode.INIT_INFO_RESULT_DELAY) {
            listener.onSupport(null);
        }
    }
}
