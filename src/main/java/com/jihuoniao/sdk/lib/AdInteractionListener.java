package com.jihuoniao.sdk.lib;

/**
 * The channel callback under the name the FoxADX channel entry uses.
 */
public interface AdInteractionListener extends AdCallback {
}
