// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a feed ad item: its bid calls (price "0") and its listener
// types.
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    public void biddingFail(String a0) { }

    public String getECPMLevel() { return "0"; }

    public interface AdDislikeListener {
        default void onDislikeClick() { }

    }

    public interface AdDownloadWindowListener {
        default void adDownloadWindowClose() { }

        default void adDownloadWindowShow() { }

        default void onADPermissionClose() { }

        default void onADPermissionShow() { }

        default void onADPrivacyClick() { }

    }

    public interface AdInteractionListener {
        default void onADExposed() { }

        default void onADExposureFailed(int a0) { }

        default void onADStatusChanged() { }

        default void onAdClick() { }

        default void onAdUnionClick() { }

    }

}
