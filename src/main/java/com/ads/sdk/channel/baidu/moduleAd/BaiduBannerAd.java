/*
 * Wraps the Baidu banner view for the shared ad pipeline: create() builds the AdView by reflection
 * and empties the container, then load() attaches adListener and adds the view to the container at
 * a size taken from the screen. Both steps post work to the activity's UI thread, and those
 * runnables run in the order posted, so create() must be called before load() for load() to find
 * an adView. Results come back through adListener, which updates the shared AdModel's status,
 * error and event records and forwards events to the BannerAdListener.
 */
package com.ads.sdk.channel.baidu.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdEventRecord;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.BannerAdListener;
import com.jihuoniao.sdk.lib.ErrorInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public class BaiduBannerAd extends AdBase<BaiduBannerAd> {
    private Activity activity;
    private String adId = "";
    private String slotId = "";
    private AdModel model;
    private ViewGroup container;
    private BannerAdListener callback;
    /**
     * Null until create()'s UI-thread runnable succeeds. create() builds it at most once per
     * instance, and load() skips attaching the view while it is still null.
     */
    private AdView adView;

    private BaiduBannerAd() {}

    public BaiduBannerAd(Activity activity, String adId, ViewGroup container, String slotId, AdModel model, BannerAdListener callback) {
        this.adId = adId;
        this.activity = activity;
        this.container = container;
        this.slotId = slotId;
        this.model = model;
        this.callback = callback;
    }

    public BaiduBannerAd self() {
        return this;
    }

    /**
     * Every failure path leaves adView null and marks the model LOAD_ERROR with code 500059777, so
     * a later load() only fires onAdRequest and adds nothing to the container.
     */
    public BaiduBannerAd create() {
        if (this.adView == null) {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // The Baidu AdView is created by reflection; missing SDK classes end up as load errors
                        String className = String.format("%s.%s", new Object[]{"com.baidu.mobads.sdk.api", "AdView"});
                        Constructor<?> objApi = BaiduBannerAd.this.findConstructor(className, new Class[]{Context.class, String.class});
                        // The SDK id passed to the (Context, String) constructor is
                        // model.getAdId(), not the adId given to this class's constructor.
                        BaiduBannerAd.this.adView = (AdView)objApi.newInstance(new Object[]{BaiduBannerAd.this.activity, BaiduBannerAd.this.model.getAdId()});
                        // Emptying the container here means that when load() adds the banner, the
                        // banner is the container's only child.
                        if (BaiduBannerAd.this.container != null) {
                            BaiduBannerAd.this.container.removeAllViews();
                        }
                    } catch (NoSuchMethodException noSuchMethod) {
                        // The catch branches differ only in their message text; each records
                        // LOAD_ERROR and the same code on the model and in the log, and none
                        // invokes the callback.
                        BaiduBannerAd.this.model.setStatus(AdStatus.LOAD_ERROR);
                        BaiduBannerAd.this.model.setError(ErrorInfo.of(BaiduBannerAd.this.model.getChannelId() + "", 500059777, "No channel package at present " + noSuchMethod.getMessage()));
                        AdLog.error(new AdError2(500059777, BaiduBannerAd.this.model.getChannelId() + " No channel package at present " + noSuchMethod.getMessage()));
                    } catch (ClassNotFoundException classNotFound) {
                        BaiduBannerAd.this.model.setStatus(AdStatus.LOAD_ERROR);
                        BaiduBannerAd.this.model.setError(ErrorInfo.of(BaiduBannerAd.this.model.getChannelId() + "", 500059777, "Channel interface error " + classNotFound.getMessage()));
                        AdLog.error(new AdError2(500059777, BaiduBannerAd.this.model.getChannelId() + " Channel interface error " + classNotFound.getMessage()));
                    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                        BaiduBannerAd.this.model.setStatus(AdStatus.LOAD_ERROR);
                        BaiduBannerAd.this.model.setError(ErrorInfo.of(BaiduBannerAd.this.model.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
                        AdLog.error(new AdError2(500059777, BaiduBannerAd.this.model.getChannelId() + " unknown error " + e.getMessage()));
                    }

                }
            });
        }
        return this;
    }

    public BaiduBannerAd load() {
        // A null or empty adId fails at once without posting to the UI thread, and no callback is
        // invoked, so the caller learns of it only through the model's status and error.
        if (TextUtils.isEmpty(this.model.getAdId())) {
            this.model.setStatus(AdStatus.LOAD_ERROR);
            this.model.setError(ErrorInfo.of(this.model.getChannelId() + "", 500049777, "adId empty error"));
            AdLog.error(new AdError2(500069777, this.model.getChannelId() + " adId is empty"));
        } else {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (BaiduBannerAd.this.callback != null) {
                        // onAdRequest fires even when create() failed and adView is null.
                        BaiduBannerAd.this.callback.onAdRequest(BaiduBannerAd.this.model);
                    }

                    if (BaiduBannerAd.this.adView != null) {
                        // The listener is set before the view goes into the container, so events
                        // raised while the banner is being added are not missed.
                        BaiduBannerAd.this.adView.setListener(BaiduBannerAd.this.adListener);
                        if (BaiduBannerAd.this.container != null) {
                            DisplayMetrics dm = new DisplayMetrics();
                            ((WindowManager)BaiduBannerAd.this.activity.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
                            // Width is the shorter screen side and height is 3/20 of it, so the
                            // size is the same in either orientation: a 1080x2340 screen gives
                            // 1080 by 1080*3/20 = 162 pixels.
                            int minScreenSize = Math.min(dm.widthPixels, dm.heightPixels);
                            int adHeight = minScreenSize * 3 / 20;
                            RelativeLayout.LayoutParams rlBannerLp = new RelativeLayout.LayoutParams(minScreenSize, adHeight);
                            rlBannerLp.addRule(13);
                            BaiduBannerAd.this.container.addView(BaiduBannerAd.this.adView, rlBannerLp);
                        }
                    }

                }
            });
        }

        return this;
    }

    /**
     * Created in a field initializer, so it already exists when load() hands it to the AdView.
     */
    private final AdViewListener adListener = new AdViewListener() {
        public void onAdSwitch() {
            AdLog.debug("[" + BaiduBannerAd.this.model.getChannelId() + "] onAdSwitch");
        }

        public void onAdShow(JSONObject jsonObject) {
            // The exposure record is added to the model before the callback runs, so listeners
            // already find it there.
            BaiduBannerAd.this.model.getEventRecords().add(new AdEventRecord(2, System.currentTimeMillis()));
            AdLog.debug("[" + BaiduBannerAd.this.model.getChannelId() + "] onAdExposure");
            if (BaiduBannerAd.this.callback != null) {
                BaiduBannerAd.this.callback.onAdExposure(BaiduBannerAd.this.model);
            }

        }

        public void onAdReady(AdView adView) {
            AdLog.debug("[" + BaiduBannerAd.this.model.getChannelId() + "] onADLoaded");
            BaiduBannerAd.this.model.getEventRecords().add(new AdEventRecord(7, System.currentTimeMillis()));
            // Status becomes LOADED and the record is added even when the inherited config is
            // inactive; in that case only the onAdLoaded callback is suppressed.
            BaiduBannerAd.this.model.setStatus(AdStatus.LOADED);
            if (BaiduBannerAd.this.config.isActive() && BaiduBannerAd.this.callback != null) {
                BaiduBannerAd.this.callback.onAdLoaded(BaiduBannerAd.this.model);
            }

        }

        public void onAdFailed(String message) {
            // A failure clears the container so the failed banner does not stay in the layout, and
            // it invokes no BannerAdListener method.
            BaiduBannerAd.this.model.setStatus(AdStatus.LOAD_ERROR);
            BaiduBannerAd.this.model.getEventRecords().add(new AdEventRecord(5, System.currentTimeMillis()));
            BaiduBannerAd.this.model.setError(ErrorInfo.of(BaiduBannerAd.this.model.getChannelId() + "", 500069777, message));
            AdLog.error(new AdError2(500069777, "[" + BaiduBannerAd.this.model.getChannelId() + "]" + String.format(" onAdFailed: on ad error, %d, %s", new Object[]{500069777, message})));
            if (BaiduBannerAd.this.container != null) {
                BaiduBannerAd.this.container.removeAllViews();
            }

        }

        public void onAdClick(JSONObject jsonObject) {
            AdLog.debug("[" + BaiduBannerAd.this.model.getChannelId() + "] onAdClick");
            if (BaiduBannerAd.this.callback != null) {
                BaiduBannerAd.this.callback.onAdClick(BaiduBannerAd.this.model);
            }

        }

        public void onAdClose(JSONObject jsonObject) {
            AdLog.debug("[" + BaiduBannerAd.this.model.getChannelId() + "] onAdClose");
            if (BaiduBannerAd.this.callback != null) {
                BaiduBannerAd.this.callback.onAdClose(BaiduBannerAd.this.model);
            }

            // Closing removes every view in the container, not just the banner.
            if (BaiduBannerAd.this.container != null) {
                BaiduBannerAd.this.container.removeAllViews();
            }

        }
    };
}
