package com.jihuoniao.sdk.lib;

/**
 * The callback a channel method receives; the launcher hands it the manager's load callback, which the channel casts to its format's callback type.
 */
public interface AdCallback {
}
