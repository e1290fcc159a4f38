// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: the app download listener.
package com.anythink.china.api;

public interface ATAppDownloadListener {
    default void onDownloadFail(com.anythink.core.api.ATAdInfo a0, long a1, long a2, String a3, String a4) { }

    default void onDownloadFinish(com.anythink.core.api.ATAdInfo a0, long a1, String a2, String a3) { }

    default void onDownloadPause(com.anythink.core.api.ATAdInfo a0, long a1, long a2, String a3, String a4) { }

    default void onDownloadStart(com.anythink.core.api.ATAdInfo a0, long a1, long a2, String a3, String a4) { }

    default void onDownloadUpdate(com.anythink.core.api.ATAdInfo a0, long a1, long a2, String a3, String a4) { }

    default void onInstalled(com.anythink.core.api.ATAdInfo a0, String a1, String a2) { }

}
