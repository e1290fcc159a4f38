package com.jihuoniao.sdk.lib;

/**
 * One step of a load, as a code (8 request, 1 models built, 7 loaded, 2 exposure, 3 click, 4 reward,
 * 5 error, 100 result) and the time it happened; lists of these go with every report.
 */
public class StatusEvent {
    private final int code;
    private final long time;

    public StatusEvent(int code, long time) {
        this.code = code;
        this.time = time;
    }

    public int getCode() {
        return code;
    }

    public long getTime() {
        return time;
    }
}
