package com.jihuoniao.sdk.lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.ads.sdk.config.AdConfig;
import com.ads.sdk.net.model.AdsRequestResponse;

/**
 * Base of the format managers: load(), the server response of the current load (where to report,
 * trade number, app and ads ids) and posting to the manager's main-thread handler.
 */
public abstract class BaseAdManager<L> {
    private AdsRequestResponse response;

    public abstract void load(Activity activity, ViewGroup container, String placementId, L listener);

    public void applyResponse(AdsRequestResponse response) {
        this.response = response;
    }

    public void setResponse(AdsRequestResponse response) {
        applyResponse(response);
    }

    public void setAdsResponse(AdsRequestResponse response) {
        applyResponse(response);
    }

    /** Where this load's events are reported; null before a response. */
    public String getReportUrl() {
        return response == null ? null : response.getReport_url();
    }

    public String getResponse() {
        return getReportUrl();
    }

    public String getAdsResponse() {
        return getReportUrl();
    }

    public String getReportKey() {
        return getReportUrl();
    }

    public String getTradeNumber() {
        return response == null ? "" : response.getTrade_number();
    }

    public String getVersion() {
        return response == null ? "" : response.getVersion();
    }

    public String getAppId() {
        return response == null ? "" : response.getApp_id();
    }

    public String getAdsId() {
        return response == null ? "" : response.getAds_id();
    }

    /** The app user the device info names, if any. */
    public String getUserId() {
        return AdConfig.deviceInfo == null ? "" : AdConfig.deviceInfo.getUserId();
    }

    /** Custom data for reward callbacks; none is set through this API. */
    public String getCustomData() {
        return "";
    }

    public void sendMessage(Handler handler, int what, Object obj) {
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
    }

    public void postMessage(Handler handler, int what, Object obj) {
        sendMessage(handler, what, obj);
    }

    /**
     * Runs release once the screen is destroyed, so that a shared manager lets go of that screen.
     */
    protected static void releaseOnDestroy(final Activity screen, final Runnable release) {
        if (screen == null) {
            return;
        }
        final Application app = screen.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == screen) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    release.run();
                }
            }
        });
    }
}
