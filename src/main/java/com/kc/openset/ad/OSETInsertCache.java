/*
 * A thin facade for interstitial ads. Every call is forwarded to the InsertAdCache singleton,
 * which holds the real state, and the setters return this so calls can chain.
 */
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.od.ads.InsertAdCache;

/**
 * 插屏广告缓存入口
 */
public class OSETInsertCache {
    /**
     * Created lazily on the first getInstance call and then reused for every later call.
     */
    public static OSETInsertCache instance;

    public static OSETInsertCache getInstance() {
        if (instance == null) {
            instance = new OSETInsertCache();
        }
        return instance;
    }

    public OSETInsertCache setOSETListener(OSETListener listener) {
        InsertAdCache.getInstance().setOSETAdListener(listener);
        return this;
    }

    public OSETInsertCache setPosId(String posId) {
        InsertAdCache.getInstance().setPosId(posId);
        return this;
    }

    public OSETInsertCache setContext(Activity activity) {
        InsertAdCache.getInstance().setContext(activity);
        return this;
    }

    public void startLoad() {
        InsertAdCache.getInstance().startLoad();
    }

    public void showAd(Activity activity) {
        InsertAdCache.getInstance().showAd(activity);
    }

    public void destroy() {
        InsertAdCache.getInstance().destroy();
    }
}
