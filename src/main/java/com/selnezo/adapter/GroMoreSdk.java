/*
 * Adapts an ad-mediation SDK's reward video, splash and banner formats to the shared loader
 * interface inherited from ListenerSdk. Reward and splash loads are wrapped in CacheData and
 * handed to an AdLoadCacheListener on the main thread through postLoaded or postFailed. They are
 * shown later by showCacheAd, which checks isUsable first. Banners are not cached: when one loads,
 * its view goes straight into the caller's container. Each load uploads a request track before it
 * starts, and a success or error record when the SDK answers, even when isTimeOut then causes the
 * result to be dropped.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.kc.openset.OSETListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.od.config.AdConstants;
import com.od.log.Logger;

import java.lang.ref.WeakReference;

/**
 * GroMore聚合广告SDK的实现类
 */
public class GroMoreSdk extends ListenerSdk {
    /**
     * Read only by buildConfig, so it must be assigned before that call.
     */
    public String appId;

    /**
     * The app name passed to the SDK is the label the package manager shows for the application,
     * turned into a String.
     */
    public GMAdConfig buildConfig(Context context) {
        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())))
                .build();
    }

    /**
     * The SortBean key is the ad unit given to GMRewardAd, and its request id ties the tracking,
     * CacheData and reward listener to the same request.
     */
    public void loadRewardVideo(Activity activity, String posId, AdLoadCacheListener loadListener, SortBean sortBean) {
        String key = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        requestTrackLogUpLoad(activity, posId, "gromore", userId, sortBean, getRewardAdType());
        GMRewardAd rewardAd = new GMRewardAd(activity, key);
        rewardAd.loadAd(new GMAdSlotRewardVideo.Builder().setUserID(userId).build(), new GMRewardedAdLoadCallback() {
            // Nothing happens here; the ad is handed on only from onRewardVideoCached.
            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                // Success is uploaded before the timeout check, so an ad that arrives late still
                // counts as a successful request in the logs, while the loader never receives it.
                requestSuccessLogUpLoad(activity, posId, "gromore", userId, sortBean, getRewardAdType());
                if (isTimeOut) {
                    Logger.e("GroMoreSDK", "GroMore激励广告已超时");
                    return;
                }
                // The show-time listener is attached only to ads that will be delivered. It gets
                // the application context, and it receives isVerify as it stands at this moment.
                rewardAd.setRewardAdListener(new GroMoreRewardListener(GroMoreSdk.this, activity.getApplicationContext(), posId, sortBean, requestId, isVerify, key));
                // The cached entry holds this adapter and the ad together with the request id,
                // key, and the SortBean's price and bidding flag.
                postLoaded(loadListener, new CacheData(GroMoreSdk.this, rewardAd, "gromore", requestId, key, sortBean.getPrice(), sortBean.isBidding()));
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Logger.e("GroMoreSDK", "loadRewardVideo-onRewardVideoLoadFail---code:G=" + adError.code + "---message=" + adError.message);
                // The error code is uploaded as a string whether or not the request has timed out.
                requestErrorLogUpLoad(activity, posId, "gromore", userId, sortBean, getRewardAdType(), String.valueOf(adError.code));
                if (isTimeOut) {
                    return;
                }
                // Besides reporting the failure, postFailed clears listener and videoListener on
                // the main thread.
                postFailed(loadListener, requestId, key);
            }
        });
    }

    public void loadSplash(Activity activity, String posId, SortBean sortBean, AdLoadCacheListener loadListener) {
        String key = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        // Only a weak reference to the splash container is kept, and the SortBean's own reference
        // is cleared next. A splash ad stays usable only while something else holds the view.
        // containerRef is a single field, so a later loadSplash replaces it for any splash ad
        // already cached.
        containerRef = new WeakReference<>(sortBean.getContainer());
        sortBean.setContainer(null);
        requestTrackLogUpLoad(activity, posId, "gromore", userId, sortBean, getSplashAdType());
        GMSplashAd splashAd = new GMSplashAd(activity, key);
        // The splash listener is set before loading. It reads this adapter's listener field each
        // time an event arrives, not at this point.
        splashAd.setAdSplashListener(new GroMoreSplashListener(this, activity.getApplicationContext(), posId, sortBean));
        // A zero size in the SortBean falls back to the screen size, one dimension at a time. For
        // example, width 0 and height 600 give a slot of screenWidth by 600.
        int width = sortBean.getWidth() != 0 ? sortBean.getWidth() : AdConstants.screenWidth;
        int height = sortBean.getHeight() != 0 ? sortBean.getHeight() : AdConstants.screenHeight;
        splashAd.loadAd(new GMAdSlotSplash.Builder().setImageAdSize(width, height).build(), new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Logger.e("GroMoreSDK", "loadSplash-onSplashAdLoadFail---code:G=" + adError.code + "---message=" + adError.message);
                requestErrorLogUpLoad(activity, posId, "gromore", userId, sortBean, getSplashAdType(), String.valueOf(adError.code));
                if (isTimeOut) {
                    return;
                }
                postFailed(loadListener, requestId, key);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                requestSuccessLogUpLoad(activity, posId, "gromore", userId, sortBean, getSplashAdType());
                if (isTimeOut) {
                    return;
                }
                postLoaded(loadListener, new CacheData(GroMoreSdk.this, splashAd, "gromore", requestId, key, sortBean.getPrice(), sortBean.isBidding()));
            }

            @Override
            public void onAdLoadTimeout() {
                // A load timeout goes through the failure path with code -1. It is uploaded as
                // "-1" and posted as a failure unless isTimeOut is set.
                onSplashAdLoadFail(new AdError(-1, "timeout"));
            }
        });
    }

    /**
     * Banners bypass the cache: the result goes to loadListener, and the view is placed in the
     * container directly.
     */
    public void showBanner(Activity activity, String posId, SortBean sortBean, ViewGroup container, OSETListener listener, SDKItemLoadListener loadListener) {
        String key = sortBean.getKey();
        requestTrackLogUpLoad(activity, posId, "gromore", userId, sortBean, getBannerAdType());
        GMBannerAd bannerAd = new GMBannerAd(activity, key);
        bannerAd.setAdBannerListener(new BannerAdListener(this, activity, posId, sortBean, container, listener, bannerAd, loadListener));
        // A container that has not been laid out yet reports width 0, so the screen width is used
        // instead.
        int width = container.getWidth() != 0 ? container.getWidth() : AdConstants.screenWidth;
        // The height follows the SortBean scale: width 1080 with scale 0.15 gives 162. A scale of
        // zero or less gives height 0.
        int height = sortBean.getScale() > 0 ? (int) (width * sortBean.getScale()) : 0;
        bannerAd.loadAd(new GMAdSlotBanner.Builder().setImageAdSize(width, height).build(), new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // Both outcomes are posted to the main handler, because they touch views and the
                // caller's listener. No timeout check applies to banners.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestErrorLogUpLoad(activity.getApplicationContext(), posId, "gromore", userId, sortBean, getBannerAdType(), String.valueOf(adError.code));
                        loadListener.onerror();
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestSuccessLogUpLoad(activity.getApplicationContext(), posId, "gromore", userId, sortBean, getBannerAdType());
                        // Existing children are removed first, so the container holds only this
                        // banner.
                        container.removeAllViews();
                        container.addView(bannerAd.getBannerView());
                        loadListener.onLoad("gromore");
                    }
                });
            }
        });
    }

    @Override
    public boolean isUsable(Object ad, long cacheTime) {
        if (ad instanceof GMRewardAd) {
            return ((GMRewardAd) ad).isReady();
        } else if (ad instanceof GMSplashAd) {
            return containerRef != null && containerRef.get() != null;
        }
        return false;
    }

    @Override
    public boolean showCacheAd(Activity activity, Object ad, long cacheTime) {
        // Because this check runs first, a false return means nothing was shown.
        if (!isUsable(ad, cacheTime)) {
            return false;
        }
        // The else branch runs only for GMSplashAd, since isUsable returns false for every other
        // type. That same check guarantees containerRef.get() is non-null here.
        if (ad instanceof GMRewardAd) {
            ((GMRewardAd) ad).showRewardAd(activity);
        } else {
            ((GMSplashAd) ad).showAd(containerRef.get());
        }
        return true;
    }
}
