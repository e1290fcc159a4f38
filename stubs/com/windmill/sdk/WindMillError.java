// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: a load or play error, its code and message.
package com.windmill.sdk;

public class WindMillError {
    private final int code;
    private final String message;

    public WindMillError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() { return code; }

    public String getMessage() { return message; }

}
