package com.jihuoniao.sdk.lib;

/**
 * Result of a strategy request: the parsed response, a refused request (onFailure, HTTP status),
 * or a request that could not be made or read (onError).
 */
public interface RequestCallback<T> {
    void onSuccess(String slotId, T response, String body);

    void onFailure(String slotId, int code, String message);

    void onError(String slotId, int code, String message);
}
