// Stand-in for the iFLYTEK ad SDK (com.shu.priory), which cannot be had: the native (feed) ad listener.
package com.shu.priory.listener;

public interface IFLYNativeListener {
    default void onAdFailed(com.shu.priory.config.AdError a0) { }

    default void onAdLoaded(com.shu.priory.conn.NativeDataRef a0) { }

    default void onCancel() { }

    default void onConfirm() { }

    default void onDownloading() { }

}
