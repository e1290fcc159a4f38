package com.jihuoniao.sdk.lib;

/**
 * Why one channel failed: its channel key, the code and the message; kept on the AdModel and sent
 * with the result report.
 */
public class ErrorInfo {
    private final String channel;
    private final int code;
    private final String message;

    private ErrorInfo(String channel, int code, String message) {
        this.channel = channel;
        this.code = code;
        this.message = message;
    }

    public static ErrorInfo create(String channel, int code, String message) {
        return new ErrorInfo(channel, code, message);
    }

    public static ErrorInfo build(String channel, int code, String message) {
        return create(channel, code, message);
    }

    public static ErrorInfo of(String channel, int code, String message) {
        return create(channel, code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
