// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: the rewarded video holder's load
// listener.
package com.mediamain.android.adx.view.rewardvideo;

public class FoxADXRewardVideoHolder {
    public interface LoadAdListener {
        default void onAdCacheCancel(String a0) { }

        default void onAdCacheEnd(String a0) { }

        default void onAdCacheFail(String a0) { }

        default void onAdCacheSuccess(com.mediamain.android.adx.base.FoxADXADBean a0) { }

        default void onAdGetSuccess(com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoAd a0) { }

        default void onError(int a0, String a1) { }

        default void servingSuccessResponse(com.mediamain.android.adx.response.BidResponse a0) { }

    }

}
