package com.jihuoniao.sdk.lib;

/**
 * A status event under the name the Baidu modules use.
 */
public class AdEventRecord extends StatusEvent {
    public AdEventRecord(int code, long time) {
        super(code, time);
    }
}
