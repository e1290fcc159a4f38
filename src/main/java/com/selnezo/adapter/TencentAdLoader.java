/*
 * Loads guangdiantong reward, splash, banner and interstitial ads through the Tencent SDK classes
 * it imports, and uploads request, success or error, impression, click and close track logs along
 * the way. Reward and splash loads end in a CacheData handed to the AdLoadCacheListener unless
 * timedOut is set by then. The cached object is later checked by isUsable and shown by
 * showCacheAd. Banners skip the cache and go straight into the caller's container. The ad fields
 * hold the latest object of each kind, and the splash container waits in containerRef between
 * loadSplash and showCacheAd.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.od.log.Logger;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 广点通广告SDK的实现类
 */
public class TencentAdLoader extends ListenerSdk {
    public UnifiedBannerView bannerView;
    public UnifiedInterstitialAD interstitialAD;
    public RewardVideoAD rewardVideoAD;
    public SplashAD splashAD;
    /**
     * When true, reward and splash load callbacks still upload their success or error logs but
     * post nothing to the cache listener.
     */
    public boolean timedOut = false;
    /**
     * Passed only to the SplashAD constructor. The reward, banner and interstitial loads do not
     * use it.
     */
    public int timeoutMillis = 2500;

    /**
     * A load succeeds in two steps: onADLoad sets the bidding price, then onVideoCached logs
     * success and posts the CacheData. For a bidding bean whose getECPM returns 300, the CacheData
     * carries price 300. A non-bidding bean keeps its own price.
     */
    public void loadRewardVideo(Context context, String posId, AdLoadCacheListener loadListener, SortBean sortBean) {
        String key = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        // The request log comes before the SDK object is built, so it is uploaded for every
        // attempt.
        requestTrackLogUpLoad(context, posId, "guangdiantong", userId, sortBean, getRewardAdType());
        rewardVideoAD = new RewardVideoAD(context, key, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (sortBean.isBidding()) {
                    // Reads the field's current ad, and the bean's price set here is the one the
                    // CacheData below carries.
                    sortBean.setPrice(rewardVideoAD.getECPM());
                }
            }

            @Override
            public void onVideoCached() {
                // Success is logged before the timeout check, so a late fill still counts in the
                // logs while the cache never hears of it.
                requestSuccessLogUpLoad(context, posId, "guangdiantong", userId, sortBean, getRewardAdType());
                if (timedOut) {
                    Logger.e("TencentSDK", "广点通激励广告已超时");
                    return;
                }
                // isBidding tells the cache whether the price came from the eCPM set in onADLoad.
                postLoaded(loadListener, new CacheData(TencentAdLoader.this, rewardVideoAD, "guangdiantong", requestId, key, sortBean.getPrice(), sortBean.isBidding()));
            }

            @Override
            public void onError(AdError adError) {
                Logger.e("TencentSDK", "loadRewardVideo-onError 广告位id=" + key + "---code:A " + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
                requestErrorLogUpLoad(context, posId, "guangdiantong", userId, sortBean, getRewardAdType(), String.valueOf(adError.getErrorCode()));
                if (timedOut) {
                    return;
                }
                postFailed(loadListener, requestId, key);
            }

            // Left empty. Impression handling runs on onADExpose.
            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                rewardShown(context, posId, "guangdiantong", sortBean, requestId);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The SDK's reward map is ignored. Only the key and request id go on.
                rewarded(context, posId, "guangdiantong", key, requestId);
            }

            @Override
            public void onADClick() {
                rewardClicked(context, posId, "guangdiantong", sortBean);
            }

            @Override
            public void onVideoComplete() {
                rewardEnded(requestId);
            }

            @Override
            public void onADClose() {
                rewardClosed(context, posId, "guangdiantong", sortBean, requestId);
            }
        });
        // loadAD runs after the field is assigned, since the callbacks read rewardVideoAD rather
        // than a local.
        rewardVideoAD.loadAD();
    }

    public void loadSplash(Context context, String posId, SortBean sortBean, AdLoadCacheListener loadListener) {
        String key = sortBean.getKey();
        String requestId = sortBean.getRequestId();
        // The container moves into a weak reference and is cleared from the bean, so the bean does
        // not hold the view. isUsable treats a collected container as an unusable splash.
        containerRef = new WeakReference<>(sortBean.getContainer());
        sortBean.setContainer(null);
        requestTrackLogUpLoad(context, posId, "guangdiantong", userId, sortBean, getSplashAdType());
        splashAD = new SplashAD(context, key, new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                if (sortBean.isBidding()) {
                    // The price is read at load time, before the success log and CacheData use the
                    // bean.
                    sortBean.setPrice(splashAD.getECPM());
                }
                requestSuccessLogUpLoad(context, posId, "guangdiantong", userId, sortBean, getSplashAdType());
                if (timedOut) {
                    return;
                }
                postLoaded(loadListener, new CacheData(TencentAdLoader.this, splashAD, "guangdiantong", requestId, key, sortBean.getPrice(), sortBean.isBidding()));
            }

            @Override
            public void onNoAD(AdError adError) {
                requestErrorLogUpLoad(context, posId, "guangdiantong", userId, sortBean, getSplashAdType(), String.valueOf(adError.getErrorCode()));
                if (timedOut) {
                    return;
                }
                postFailed(loadListener, requestId, key);
            }

            @Override
            public void onADPresent() {
            }

            // The impression is uploaded on the callback thread. onShow is posted to the main
            // handler and checks listener when it runs, so a listener cleared before then is
            // skipped.
            @Override
            public void onADExposure() {
                impTrackLogUpLoad(context, posId, "guangdiantong", userId, sortBean, getSplashAdType());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onShow();
                        }
                    }
                });
            }

            @Override
            public void onADClicked() {
                clickTrackLogUpLoad(context, posId, "guangdiantong", userId, sortBean, getSplashAdType());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                });
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADDismissed() {
                // The close log is uploaded first. Inside the posted runnable, onClose reaches the
                // listener before removerListener runs.
                closeTrackLogUpLoad(context, posId, "guangdiantong", userId, sortBean, getSplashAdType());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClose();
                        }
                        removerListener();
                    }
                });
            }
        }, timeoutMillis);
        // Fetches without showing. The ad is shown later by showCacheAd into the saved container.
        splashAD.fetchAdOnly();
    }

    /**
     * Loads and shows in one step, without the cache or the timedOut flag. Callbacks call
     * loadListener and listener directly, not through mainHandler.
     */
    public void showBanner(Activity activity, String posId, SortBean sortBean, ViewGroup container, OSETListener listener, SDKItemLoadListener loadListener) {
        requestTrackLogUpLoad(activity, posId, "guangdiantong", userId, sortBean, getBannerAdType());
        // Any earlier banner is destroyed before the field is replaced.
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(activity, sortBean.getKey(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                requestErrorLogUpLoad(activity.getApplicationContext(), posId, "guangdiantong", userId, sortBean, getBannerAdType(), String.valueOf(adError.getErrorCode()));
                loadListener.onerror();
            }

            @Override
            public void onADReceive() {
                requestSuccessLogUpLoad(activity.getApplicationContext(), posId, "guangdiantong", userId, sortBean, getBannerAdType());
                loadListener.onLoad("guangdiantong");
            }

            @Override
            public void onADExposure() {
                impTrackLogUpLoad(activity.getApplicationContext(), posId, "guangdiantong", userId, sortBean, getBannerAdType());
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADClosed() {
                closeTrackLogUpLoad(activity.getApplicationContext(), posId, "guangdiantong", userId, sortBean, getBannerAdType());
                // The container is emptied on close before listener.onClose is called.
                container.removeAllViews();
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onADClicked() {
                clickTrackLogUpLoad(activity.getApplicationContext(), posId, "guangdiantong", userId, sortBean, getBannerAdType());
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        // The banner view goes into the emptied container before loadAD, so it renders in place
        // once loaded.
        container.removeAllViews();
        container.addView(bannerView);
        bannerView.loadAD();
    }

    /**
     * 插屏：加载结果交给缓存，展示事件由InterstitialAdListener2转给listener
     */
    public void loadInsert(Activity activity, String posId, SortBean sortBean, AdLoadCacheListener loadListener) {
        requestTrackLogUpLoad(activity, posId, "guangdiantong", userId, sortBean, getInsertAdType());
        interstitialAD = new UnifiedInterstitialAD(activity, sortBean.getKey(), new InterstitialAdListener2(this, sortBean, activity, posId, loadListener));
        interstitialAD.loadAD();
    }

    /**
     * cacheTime is not used. A reward ad defers to the SDK's isValid, and a splash is usable only
     * while its weakly held container is still alive. An interstitial is always usable, and any
     * other object is not.
     */
    @Override
    public boolean isUsable(Object ad, long cacheTime) {
        if (ad instanceof RewardVideoAD) {
            return ((RewardVideoAD) ad).isValid();
        } else if (ad instanceof SplashAD) {
            return containerRef != null && containerRef.get() != null;
        }
        return ad instanceof UnifiedInterstitialAD;
    }

    @Override
    public boolean showCacheAd(Activity activity, Object ad, long cacheTime) {
        // The isUsable check comes first. Past it, only the three ad types remain, so the final
        // else branch always holds a SplashAD with a live container.
        if (!isUsable(ad, cacheTime)) {
            return false;
        }
        if (ad instanceof RewardVideoAD) {
            ((RewardVideoAD) ad).showAD(activity);
        } else if (ad instanceof UnifiedInterstitialAD) {
            ((UnifiedInterstitialAD) ad).show();
        } else {
            ((SplashAD) ad).showAd(containerRef.get());
        }
        return true;
    }
}
