/*
 * Logs the caller's stack frame, but only when debug logging is enabled for the DebugTrace tag.
 */
package com.xyz.newad.hudong.touch;

import android.util.Log;

/**
 * <p>调试跟踪：开启 DebugTrace 的 DEBUG 日志时，打印调用处。
 */
final class DebugTrace {

    private static final String TAG = "DebugTrace";

    static void trace() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            // Index 1 is the caller of trace, since index 0 is trace itself.
            Log.d(TAG, String.valueOf(new Throwable().getStackTrace()[1]));
        }
    }
}
