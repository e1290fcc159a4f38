// Stand-in for the telrono ad library's remote class com.telrono.advlib.__remote__.core.MultiAdRequest, which SdkLoader resolves by name.
package com.telrono.advlib.__remote__.core;

public class MultiAdRequest {
}
