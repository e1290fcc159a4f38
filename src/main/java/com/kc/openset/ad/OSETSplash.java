/*
 * Exposes the splash loader as one lazily created shared instance.
 */
package com.kc.openset.ad;

/**
 * 开屏广告入口
 */
public class OSETSplash extends BaseSplashLoad {
    public static OSETSplash instance;

    public static OSETSplash getInstance() {
        if (instance == null) {
            instance = new OSETSplash();
        }
        return instance;
    }
}
