package com.jihuoniao.sdk.lib;

/**
 * An AdError under the name the TopOn and iFLYTEK modules use.
 */
public class SdkError extends AdError {
    public SdkError(int code, String message) {
        super(code, message);
    }
}
