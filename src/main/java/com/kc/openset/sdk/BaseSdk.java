/*
 * Abstract base that each ad-network adapter extends. Subclasses decide whether a cached ad is
 * still usable and how to show it, and the base supplies fixed ad-type codes and event logging.
 * The six track methods all funnel into one private upload. It builds a LogUploadBean whose URL is
 * the track prefix plus an event name and hands it to AdApi.uploadLog, which adds device data and
 * posts it asynchronously. The static fields are shared by every adapter instance, so setting one
 * affects all platforms at once.
 */
package com.kc.openset.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kc.openset.OSETBaseListener;
import com.kc.openset.ad.SortBean;
import com.od.api.AdApi;
import com.od.uploadlog.LogUploadBean;

/**
 * 各平台适配器的基类：缓存广告的展示与可用判断，以及请求、曝光、点击、关闭的日志上报
 */
public abstract class BaseSdk {
    /**
     * Event names such as request or imp are appended directly, so this prefix must keep its
     * trailing slash.
     */
    public static final String TRACK_URL = "http://track.adsdk.example/track/event/";

    public static String userId;
    public static boolean isVerify;
    public static boolean isServiceReward;

    /**
     * Belongs to each adapter instance, unlike the static fields above, which all adapters share.
     */
    public boolean isTimeOut;

    public abstract boolean isUsable(Object ad, long cacheTime);

    public abstract boolean showCacheAd(Activity activity, Object ad, long cacheTime);

    public abstract void setOnSetVideoListener(OSETBaseListener listener);

    public abstract void removerListener();

    public abstract BaseSdk setContainer(ViewGroup container);

    /**
     * Codes 0 to 7 are the values passed as adType to the log methods; the interstitial code 2 is
     * also what InsertAdCache.getAdType returns.
     */
    public int getSplashAdType() {
        return 0;
    }

    public int getBannerAdType() {
        return 1;
    }

    public int getInsertAdType() {
        return 2;
    }

    public int getInformationAdType() {
        return 3;
    }

    public int getRewardAdType() {
        return 4;
    }

    public int getFullVideoAdType() {
        return 5;
    }

    public int getDrawInformationAdType() {
        return 6;
    }

    public int getSuspendAdType() {
        return 7;
    }

    public void requestTrackLogUpLoad(Context context, String posId, String plat, String userId, SortBean sortBean, int adType) {
        upload(context, "request", posId, plat, userId, sortBean, adType, null);
    }

    public void requestSuccessLogUpLoad(Context context, String posId, String plat, String userId, SortBean sortBean, int adType) {
        upload(context, "request_success", posId, plat, userId, sortBean, adType, null);
    }

    /**
     * This is the only event that carries an error code; the other events pass null, so that field
     * stays null.
     */
    public void requestErrorLogUpLoad(Context context, String posId, String plat, String userId, SortBean sortBean, int adType, String errorCode) {
        upload(context, "request_error", posId, plat, userId, sortBean, adType, errorCode);
    }

    public void impTrackLogUpLoad(Context context, String posId, String plat, String userId, SortBean sortBean, int adType) {
        upload(context, "imp", posId, plat, userId, sortBean, adType, null);
    }

    public void clickTrackLogUpLoad(Context context, String posId, String plat, String userId, SortBean sortBean, int adType) {
        upload(context, "click", posId, plat, userId, sortBean, adType, null);
    }

    public void closeTrackLogUpLoad(Context context, String posId, String plat, String userId, SortBean sortBean, int adType) {
        upload(context, "close", posId, plat, userId, sortBean, adType, null);
    }

    private void upload(Context context, String event, String posId, String plat, String userId, SortBean sortBean, int adType, String errorCode) {
        LogUploadBean bean = new LogUploadBean();
        bean.setUrl(TRACK_URL + event);
        bean.setAdSpotId(posId);
        bean.setPlat(plat);
        bean.setUserId(userId);
        bean.setAdType(adType);
        bean.setErrorCode(errorCode);
        // A null sortBean still uploads, just without request id, parent key and price.
        if (sortBean != null) {
            bean.setRequestId(sortBean.getRequestId());
            bean.setParentAdKey(sortBean.getKey());
            bean.setPrice(sortBean.getPrice());
        }
        AdApi.uploadLog(context, bean);
    }
}
