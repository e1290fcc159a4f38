// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): banner callbacks (ready, failed, shown, clicked, closed).
package com.baidu.mobads.sdk.api;

public interface AdViewListener {
    default void onAdClick(org.json.JSONObject a0) { }

    default void onAdClose(org.json.JSONObject a0) { }

    default void onAdFailed(String a0) { }

    default void onAdReady(com.baidu.mobads.sdk.api.AdView a0) { }

    default void onAdShow(org.json.JSONObject a0) { }

    default void onAdSwitch() { }

}
