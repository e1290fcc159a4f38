// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the result codes of MdidSdkHelper.InitSdk.
package com.bun.miitmdid.core;

public final class ErrorCode {
    /** InitSdk called the listener. */
    public static final int INIT_INFO_RESULT_OK = 0;
    /** InitSdk will call the listener later. */
    public static final int INIT_INFO_RESULT_DELAY = 1;
}
