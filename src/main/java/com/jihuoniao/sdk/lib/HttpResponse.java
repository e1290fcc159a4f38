package com.jihuoniao.sdk.lib;

/**
 * A successful HTTP answer: status code and body text.
 */
public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
