/*
 * Lazily created singleton that wraps its own RewardAdCache; callers chain withContext and
 * setPosId, then call startLoad. withContext keeps only the application context, and verify
 * forwards a key and listener to that cache's verification.
 */
package com.od.loader;

import android.content.Context;

import com.kc.openset.OnVerifyResultListener;
import com.od.ads.RewardAdCache;

/**
 * 初始化后按服务端下发的广告位预加载激励视频，使用独立于开发者激励缓存的一份缓存
 */
public class RewardAdLoader {
    public static RewardAdLoader instance;
    public final RewardAdCache cache = new RewardAdCache();

    public static RewardAdLoader getInstance() {
        if (instance == null) {
            instance = new RewardAdLoader();
        }
        return instance;
    }

    public RewardAdLoader withContext(Context context) {
        cache.context = context.getApplicationContext();
        return this;
    }

    public RewardAdLoader setPosId(String posId) {
        cache.setPosId(posId);
        return this;
    }

    public void startLoad() {
        cache.startLoad();
    }

    public void verify(String key, OnVerifyResultListener listener) {
        cache.verify(key, listener);
    }
}
