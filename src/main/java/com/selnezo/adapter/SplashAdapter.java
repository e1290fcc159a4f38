/*
 * Loads and shows com.beizi.fusion splash ads under the BaseSdk adapter contract. loadSplashAd
 * keeps a weak reference to the SortBean's container, uploads a request log, and starts a SplashAd
 * whose callbacks go to an AdScopeSplashListener bound to this adapter. That listener reads
 * timedOut, handler, listener and splashAd from here. A cached SplashAd is usable and shown only
 * while the weakly held container is still reachable. removerListener drops both the listener and
 * the container reference, after which isUsable and showCacheAd return false.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.beizi.fusion.SplashAd;
import com.kc.openset.OSETBaseListener;
import com.kc.openset.OSETListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.config.AdConstants;

import java.lang.ref.WeakReference;

public class SplashAdapter extends BaseSdk {
    public SplashAd splashAd;
    public OSETListener listener;
    /**
     * Weak, so the adapter does not keep the container view alive. It is null after
     * removerListener, and then cached ads are treated as unusable.
     */
    public WeakReference<ViewGroup> containerRef;

    // 默认为2500ms
    public int timeout = 2500;

    /**
     * Bound to the main looper, so tasks posted by AdScopeSplashListener reach the OSETListener on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * While true, AdScopeSplashListener still uploads its logs but delivers no load result.
     */
    public boolean timedOut = false;

    public void loadSplashAd(Context context, final String adSpotId, final SortBean sortBean, final AdLoadCacheListener loadListener) {
        final String requestId = sortBean.getRequestId();
        final String spaceParam = sortBean.getKey();

        ViewGroup container = sortBean.getContainer();
        // Replaces any container set earlier through setContainer with the one carried by this
        // SortBean.
        containerRef = new WeakReference<ViewGroup>(container);

        requestTrackLogUpLoad(context, adSpotId, "adscope", userId, sortBean, getSplashAdType());

        splashAd = new SplashAd(context, null, spaceParam, new AdScopeSplashListener(this, context, adSpotId,
                 sortBean, requestId, spaceParam, loadListener), timeout);
        splashAd.loadAd(AdConstants.splashWidth, AdConstants.splashHeight);


    }

    @Override
    public boolean isUsable(Object data, long time) {
        if (null == data) {
            return false;
        }
        boolean isUsable = false;
        if (data instanceof SplashAd) {
            // A SplashAd whose container has been collected or released is reported unusable, even
            // though the ad object itself exists.
            if (containerRef != null && containerRef.get() != null) {
                isUsable = true;
            }
        }
        return isUsable;
    }

    @Override
    public boolean showCacheAd(Activity activity, Object data, long time) {
        if (null == data) {
            return false;
        }
        boolean isShow = false;
        if (data instanceof SplashAd) {
            if (containerRef != null && containerRef.get() != null) {
                ((SplashAd) data).show(containerRef.get());
                isShow = true;
            }
        }
        return isShow;
    }


    @Override
    public void removerListener() {
        listener = null;
        containerRef = null;
    }

    @Override
    public BaseSdk setContainer(ViewGroup container) {
        // Overrides the container from the last load, so a cached ad will be shown into this view
        // instead.
        containerRef = new WeakReference<ViewGroup>(container);
        return this;
    }

    @Override
    public void setOnSetVideoListener(OSETBaseListener listener) {
        // Arguments that are not an OSETListener are ignored and leave the current listener in
        // place.
        if (listener instanceof OSETListener) {
            this.listener = (OSETListener) listener;
        }
    }


}
