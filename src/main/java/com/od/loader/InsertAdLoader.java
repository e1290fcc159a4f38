/*
 * Lazily created singleton that wraps its own InsertAdCache; callers chain withContext and
 * setPosId, then call startLoad. withContext stores the application context, so the cache does not
 * keep a shorter-lived context alive.
 */
package com.od.loader;

import android.content.Context;

import com.od.ads.InsertAdCache;

/**
 * 初始化后按服务端下发的广告位预加载插屏广告，使用独立于开发者插屏缓存的一份缓存
 */
public class InsertAdLoader {
    public static InsertAdLoader instance;
    public final InsertAdCache cache = new InsertAdCache();

    public static InsertAdLoader getInstance() {
        if (instance == null) {
            instance = new InsertAdLoader();
        }
        return instance;
    }

    public InsertAdLoader withContext(Context context) {
        cache.context = context.getApplicationContext();
        return this;
    }

    public InsertAdLoader setPosId(String posId) {
        cache.setPosId(posId);
        return this;
    }

    public void startLoad() {
        cache.startLoad();
    }
}
