/*
 * A single callback with a yes-or-no verification result.
 */
package com.kc.openset;

/**
 * 服务端凭证验证结果
 */
public interface OnVerifyResultListener {
    void onVerifyResult(boolean verified);
}
