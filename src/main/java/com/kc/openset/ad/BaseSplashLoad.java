/*
 * Shows a splash ad through the SplashAdCache singleton once at least one ad network reports
 * initialised, polling every CHECK_TIME ms for up to CHECK_NUMBER checks and calling onError if
 * none become ready. The activity is held weakly and must still be alive when the ad is shown.
 * isLoad marks a pending poll: show starts polling only when none is running, and both the success
 * and give-up paths reset it.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.od.ads.SplashAdCache;
import com.od.util.AdConfig2;
import com.od.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 开屏广告加载
 *
 */
public abstract class BaseSplashLoad {
    public static final String TAG = "BaseSplashLoad";
    /**
     * retryNumber starts at 1 and rises once per failed check, so the tenth check gives up: ten
     * checks with nine 100 ms waits, about 900 ms in all.
     */
    public static final int CHECK_NUMBER = 10;
    public static final int CHECK_TIME = 100;
    public boolean isLoad;

    public int retryNumber = 1;
    public WeakReference<Activity> activityWeakReference;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public OSETListener osetListener;

    public void show(Activity activity, final ViewGroup container, String posId, OSETListener listener) {
        osetListener = listener;
        SplashAdCache.getInstance().setContainer(container)
                .setPosId(posId)
                .setOSETAdListener(listener);
        activityWeakReference = new WeakReference<Activity>(activity);
        // A repeat call while a poll is pending only refreshes the cache settings, listener and
        // activity reference, and the running poll uses them.
        if (isLoad) {
            return;
        }
        isLoad = true;
        showOrNot();
    }

    public void destroy() {
        osetListener = null;
        SplashAdCache.getInstance().destroy();
    }


    public void updateActivity(Activity activity) {
        SplashAdCache.getInstance().setContext(activity);
    }


    private void showOrNot() {
        if (AdConfig2.isChuanShanJiaInit
                || AdConfig2.isGuangDianTongInit
                || AdConfig2.isSigMobInit
                || AdConfig2.isKuaiShouInit
                || AdConfig2.isBaiduInit
                || AdConfig2.isGroMoreInit
                || AdConfig2.isAdScopeInit) {
            Logger.e(TAG, "开始加载开屏广告");
            // Reset before showing so a later show call can start a new poll.
            retryNumber = 1;
            isLoad = false;
            // isDestroyed exists only from API 17, so below that only isFinishing is checked; a
            // collected or closing activity turns into onError with empty code and message.
            if (activityWeakReference != null && activityWeakReference.get() != null && ((Build.VERSION.SDK_INT >= 17 && !activityWeakReference.get().isFinishing() && !activityWeakReference.get().isDestroyed()) || Build.VERSION.SDK_INT < 17)
                    && !activityWeakReference.get().isFinishing()) {
                SplashAdCache.getInstance().showAd(activityWeakReference.get());
            } else if (osetListener != null) {
                osetListener.onError("", "");
            }
        } else {
            if (retryNumber >= CHECK_NUMBER) {
                Logger.e(TAG, "");
                retryNumber = 1;
                isLoad = false;
                if (osetListener != null) {
                    osetListener.onError("", "SDK未初始化或初始化失败、或未在指定时间内初始化完成");
                }
                return;
            }
            Logger.e(TAG, "");
            retryNumber++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOrNot();
                }
            }, CHECK_TIME);
        }
    }
}
