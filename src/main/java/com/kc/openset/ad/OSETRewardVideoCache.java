/*
 * Gives the reward video cache one lazily created shared instance, reached through getInstance.
 */
package com.kc.openset.ad;

/**
 * 激励视频缓存入口
 */
public class OSETRewardVideoCache extends BaseRewardVideoCache {
    public static OSETRewardVideoCache instance;

    public static OSETRewardVideoCache getInstance() {
        if (instance == null) {
            instance = new OSETRewardVideoCache();
        }
        return instance;
    }
}
