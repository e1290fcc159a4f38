// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a feed ad item's interaction calls (view registration,
// dislike and privacy listeners); they keep nothing, so an item reports no exposure or click.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {
    public void registerViewForInteraction(android.view.View a0, java.util.List<android.view.View> a1, java.util.List<android.view.View> a2, com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener a3) { }

    public void setAdDislikeListener(com.baidu.mobads.sdk.api.NativeResponse.AdDislikeListener a0) { }

    public void setAdPrivacyListener(com.baidu.mobads.sdk.api.NativeResponse.AdDownloadWindowListener a0) { }

}
