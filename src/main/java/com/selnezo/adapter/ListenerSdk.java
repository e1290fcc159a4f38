/*
 * Holds the state the adapters share: one main-thread Handler, the developer's OSETListener and
 * OSETVideoListener, and a weak reference to the splash container. postLoaded and postFailed move
 * load results onto the main thread. The reward helpers upload tracking on the calling thread,
 * then post the matching videoListener callback. Listeners are set through setOnSetVideoListener
 * and cleared by removerListener after a failure or close, so each videoListener call here is
 * null-checked inside the posted task.
 */
package com.selnezo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETBaseListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.config.AdConstants;

import java.lang.ref.WeakReference;

/**
 * 快手、广点通、GroMore适配器的共同部分：开发者的监听与开屏容器，主线程上交付的加载结果，激励视频的回调
 */
public abstract class ListenerSdk extends BaseSdk {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread the SDK
     * calls back on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public OSETListener listener;
    public OSETVideoListener videoListener;
    /**
     * Held weakly, so a cached splash ad does not keep a detached view alive; isUsable checks in
     * the subclasses fail once the view is collected.
     */
    public WeakReference<ViewGroup> containerRef;

    /**
     * loadListener is called without a null check, so callers must pass a real listener.
     */
    public void postLoaded(final AdLoadCacheListener loadListener, final CacheData cacheData) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadListener.onSuccess(cacheData);
            }
        });
    }

    public void postFailed(final AdLoadCacheListener loadListener, final String requestId, final String key) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadListener.onFail(requestId, key);
                // Listeners are removed after onFail in the same task, so any later events from
                // this adapter reach no one.
                removerListener();
            }
        });
    }

    /**
     * The impression is uploaded at once. The posted task reports reward init when isVerify is
     * set, then calls onShow with the encrypted request id, then onVideoStart.
     */
    public void rewardShown(final Context context, final String posId, String plat, SortBean sortBean, final String requestId) {
        impTrackLogUpLoad(context, posId, plat, userId, sortBean, getRewardAdType());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isVerify) {
                    AdApi.reportRewardInit(context.getApplicationContext(), "https://api.adsdk.example/reward/ad/init/v3", requestId, AdConstants.appKey, posId, userId);
                }
                if (videoListener != null) {
                    videoListener.onShow(AdApi.encrypt(requestId));
                    videoListener.onVideoStart();
                }
            }
        });
    }

    public void rewardClicked(Context context, String posId, String plat, SortBean sortBean) {
        clickTrackLogUpLoad(context, posId, plat, userId, sortBean, getRewardAdType());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) {
                    videoListener.onClick();
                }
            }
        });
    }

    public void rewardEnded(final String requestId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) {
                    // The request id is encrypted through AdApi before it reaches the developer,
                    // as in every reward callback here.
                    videoListener.onVideoEnd(AdApi.encrypt(requestId));
                }
            }
        });
    }

    public void rewardClosed(Context context, String posId, String plat, SortBean sortBean, final String requestId) {
        // Close tracking is uploaded before the task is posted. In the task, onClose is delivered
        // first and the listeners are removed after it.
        closeTrackLogUpLoad(context, posId, plat, userId, sortBean, getRewardAdType());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) {
                    videoListener.onClose(AdApi.encrypt(requestId));
                }
                removerListener();
            }
        });
    }

    public void rewarded(final Context context, final String posId, final String plat, final String key, final String requestId) {
        // When isServiceReward is set, server-side verification starts on the calling thread,
        // before onReward is posted.
        if (isServiceReward) {
            AdApi.verifyServerReward(context.getApplicationContext(), userId, requestId, AdConstants.appKey, posId);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) {
                    videoListener.onReward(AdApi.encrypt(requestId));
                }
                // The reward tracking event is sent even when videoListener has already been
                // cleared.
                AdApi.trackReward("http://track.adsdk.example/track/event/reward", key, context, requestId, posId, getRewardAdType(), plat, userId);
            }
        });
    }

    @Override
    public void setOnSetVideoListener(OSETBaseListener listener) {
        // OSETVideoListener is tested first, so an object that implements both types is stored
        // only as videoListener. A null or other listener leaves both fields unchanged.
        if (listener instanceof OSETVideoListener) {
            videoListener = (OSETVideoListener) listener;
        } else if (listener instanceof OSETListener) {
            this.listener = (OSETListener) listener;
        }
    }

    @Override
    public void removerListener() {
        // Only the two listeners are cleared; containerRef is kept.
        listener = null;
        videoListener = null;
    }

    @Override
    public BaseSdk setContainer(ViewGroup container) {
        // Replaces any earlier container, held weakly, and returns this adapter so calls can be
        // chained.
        containerRef = new WeakReference<>(container);
        return this;
    }
}
