// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the loaders. Position id 0 has no ad; any other request
// "loads" placeholder ads, reported on the main thread.
package com.kwad.sdk.api;

import adstub.Placeholder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    static final int COLOR = 0xFFEF6C00;

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    KsLoadManager() {
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                // Only position id 0 fails, always with code 40003. Any other id succeeds at once
                // with no request sent, unlike the real SDK, which asks its servers and can come
                // back empty for any id.
                if (scene.posId == 0) {
                    listener.onError(40003, "no ad");
                    return;
                }
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd("快手开屏 " + scene.posId));
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "no ad");
                    return;
                }
                List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd("快手激励视频 " + scene.posId));
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadFeedAd(final KsScene scene, final FeedAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "no ad");
                    return;
                }
                List<KsFeedAd> ads = new ArrayList<>();
                // Every ad in the list is the same placeholder. The list holds adNum ads, or
                // exactly one when adNum is 0 or less, rather than whatever number of ads the real
                // servers return.
                for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                    ads.add(new KsFeedAd("快手信息流 " + scene.posId));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "no ad");
                    return;
                }
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "no ad");
                    return;
                }
                List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }

    /** The content page of the scene's position. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.posId);
    }
}
