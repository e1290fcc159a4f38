// Stand-in for the telrono ad library's local type com.telrono.advlib.core.IMultiAdRequest (a key of the remote class map).
package com.telrono.advlib.core;

public interface IMultiAdRequest {
    // Requests ads as the channel modules describe them (default: no request is made).
    default void invokeADV(AdRequestParam param) {
    }
}
