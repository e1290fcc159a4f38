/*
 * Holds an error code and message, with an optional placement id that appears only in the text
 * form.
 */
package com.jihuoniao.sdk.lib;

/**
 * An error code and message, optionally tied to the placement it happened on.
 */
public class AdError {
    private final String slotId;
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this(null, code, message);
    }

    public AdError(String slotId, int code, String message) {
        this.slotId = slotId;
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, slot "s1", code 7 and message "x" give "[s1] 7 x"; without a slot the
        // result is "7 x".
        return (slotId == null ? "" : "[" + slotId + "] ") + code + " " + message;
    }
}
