// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the splash callbacks beyond SplashAdListener's (cached,
// landing page closed).
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener extends SplashAdListener {
    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();
}
