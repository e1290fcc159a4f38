// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which cannot be had: AdViewListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.baidu.mobads.sdk.api;

public interface AdViewListener {
    default void onAdClick(org.json.JSONObject a0) { }

    default void onAdClose(org.json.JSONObject a0) { }

    default void onAdFailed(String a0) { }

    default void onAdReady(com.baidu.mobads.sdk.api.AdView a0) { }

    default void onAdShow(org.json.JSONObject a0) { }

    default void onAdSwitch() { }

}
