// Stand-in for the telrono ad library's local type com.telrono.advlib.core.IMultiAdRequest (a key of the remote class map).
package com.telrono.advlib.core;

public interface IMultiAdRequest {
}
