package com.jihuoniao.sdk.lib;

/**
 * ApiClient's handler; its type argument names the class the response body is parsed into.
 */
public interface ResponseHandler<T> {
    void onSuccess(String url, T response, String body);

    void onFail(String url, int code, String message);

    void onError(String url, int code, String message);
}
