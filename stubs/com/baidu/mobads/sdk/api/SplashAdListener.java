// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): splash load and show callbacks.
package com.baidu.mobads.sdk.api;

public interface SplashAdListener {
    void onADLoaded();

    void onAdFailed(String msg);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();
}
