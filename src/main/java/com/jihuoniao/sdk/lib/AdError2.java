package com.jihuoniao.sdk.lib;

/**
 * An AdError under the name most channel modules use.
 */
public class AdError2 extends AdError {
    public AdError2(int code, String message) {
        super(code, message);
    }
}
