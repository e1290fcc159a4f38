package com.jihuoniao.sdk.lib;

/**
 * The channel callback under the name the iFLYTEK channel entry uses.
 */
public interface AdListener extends AdCallback {
}
