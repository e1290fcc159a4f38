// Stand-in for the Tuia FoxADX ad SDK, which cannot be had: FoxADXRewardVideoHolder, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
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
