/*
 * Loads one Octopus native (feed) ad for a model and relays its events to a FeedCallback. create
 * builds the SDK NativeAd by reflection around this class's listener, and load checks the ad id
 * and asks for an ad at a width in dp. The listener then updates the AdModel's status and events
 * and forwards loaded, exposed, clicked and closed events to the callback. The loaded view kept in
 * adView is shared by the later event handlers, which do nothing until a view has been stored.
 * create must run before load, because load requests nothing while the native ad is null.
 */
package com.ads.sdk.channel.s11.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ChannelInfo;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.octopus.group.NativeAd;
import com.octopus.group.NativeAdListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class FeedAdLoader extends AdBase<FeedAdLoader>{
    private Activity activity;
    private String channelPackage = "";
    private String placementId = "";
    private AdModel adModel;
    /**
     * Defaults to 1; load clamps it into the range 1 to 3.
     */
    private int adCount = 1;
    private FeedCallback callback;
    private NativeAd nativeAd;
    private View adView;
    /**
     * Created lazily on the first accepted load and never cleared, so each later load on the same
     * loader appends to it and the callback receives every FeedData collected so far.
     */
    private List<FeedData> feedDataList;

    public FeedAdLoader(Activity activity, String packageName, String codeId, AdModel adModel,int adCount,FeedCallback callback) {
        this.activity = activity;
        this.channelPackage = packageName;
        this.placementId = codeId;
        this.adModel = adModel;
        this.adCount = adCount;
        this.callback = callback;
    }

    /**
     * Reads the inherited configHolder, so setConfigHolder must be called before the SDK reports
     * any event.
     */
    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onAdLoaded(View adView) {
            AdLog.info(String.format("[%s] %s onADLoaded", adModel.getChannelId() + "", AdType.FEEDAD.label));
            adModel.getEvents()
                    .add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);

            // If the holder forbids showing, the model still becomes LOADED but no view is stored
            // and the callback hears nothing; later show, click and close events are then ignored
            // because adView stays null.
            if (configHolder.canShow()) {
                // 赋值到AdView中
                FeedAdLoader.this.adView = adView;
                if (feedDataList == null) {
                    feedDataList = new ArrayList<>();
                }
                AdLog.info(String.format("[%s] %s onFeedAdLoad", adModel.getChannelId() + "", AdType.FEEDAD.label));
                // The callback receives the whole accumulated list, not just this item; the
                // exposure, click and close events each wrap the same stored view in a fresh
                // FeedData.
                FeedData feedData = new FeedData(7);
                feedData.setViews(FeedAdLoader.this.adView);
                feedDataList.add(feedData);
                if (callback != null) {
                    callback.onAdLoaded(adModel, feedDataList);
                }
            }
        }

        @Override
        public void onAdFailed(int code) {
            AdLog.error(String.format("[%s] %s onAdFailed", adModel.getChannelId() + "", AdType.FEEDAD.label));
            adModel.getEvents()
                    .add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_TIME_OUT);
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500069777, "onAdFailed"));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + " onAdFailed"));
        }

        @Override
        public void onAdShown() {
            if (FeedAdLoader.this.adView != null) {
                AdLog.info(String.format("[%s] %s onADExposure", adModel.getChannelId() + "", AdType.FEEDAD.label));
                FeedData data = new FeedData(7);
                data.setViews(FeedAdLoader.this.adView);
                if (callback != null) {
                    callback.onAdExposed(adModel, data);
                }
            }
        }

        @Override
        public void onAdClick() {
            if (FeedAdLoader.this.adView != null) {
                AdLog.info(String.format("[%s] %s onAdClick", adModel.getChannelId() + "", AdType.FEEDAD.label));
                FeedData data = new FeedData(7);
                data.setViews(FeedAdLoader.this.adView);
                if (callback != null) {
                    callback.onAdClicked(adModel, data);
                }
            }
        }

        @Override
        public void onAdClosed() {
            if (FeedAdLoader.this.adView != null) {
                AdLog.info(String.format("[%s] %s onAdClosed", adModel.getChannelId() + "", AdType.FEEDAD.label));
                FeedData data = new FeedData(7);
                data.setViews(FeedAdLoader.this.adView);
                if (callback != null) {
                    callback.onAdClosed(adModel, data);
                }
            }
        }

        @Override
        public void onAdClosed(View adView) {
            if (FeedAdLoader.this.adView != null) {
                AdLog.info(String.format("[%s] %s onAdClosed", adModel.getChannelId() + "", AdType.FEEDAD.label));
                FeedData data = new FeedData(7);
                data.setViews(FeedAdLoader.this.adView);
                if (callback != null) {
                    callback.onAdClosed(adModel, data);
                }
            }
        }
    };

    @Override
    public FeedAdLoader create() {
        // Creates the channel's native ad through reflection
        try {
            // The constructor (Context, String, NativeAdListener, long) is looked up on the
            // NativeAd class under the channel package and given the model's ad id and timeout.
            Constructor constructor = getConstructor(String.format("%s.%s",
                    ChannelInfo.getPackageName(), "NativeAd"),
                    Context.class,
                    String.class,
                    NativeAdListener.class,
                    long.class);
            nativeAd = (NativeAd) constructor.newInstance(activity, adModel.getAdId(), listener, adModel.getTimeout());
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
            AdLog.reportError(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
            AdLog.reportError(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
        } catch (InstantiationException e) {
            e.printStackTrace();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500059777, "api init error " + e.getMessage()));
            AdLog.reportError(new AdError2(500059777, adModel.getChannelId() + " class init error " + e.getMessage()));
        }
        return this;
    }

    @Override
    public FeedAdLoader load() {
        // An empty ad id fails before the native ad is checked, and in that case the callback gets
        // no onLoadStart.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500049777, "adId empty error"));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + " adId is empty"));
        } else if(nativeAd!=null){
            if (null != callback) {
                callback.onLoadStart(adModel);
            }
            // Clamped into 1 to 3, e.g. 0 becomes 1 and 5 becomes 3.
            if (adCount <= 0) adCount = 1;
            if (adCount > 3) adCount = 3;
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            float density = dm.density;
            // Screen width in dp: 1080 px at density 3.0 gives 360, and the int cast truncates, so
            // 1080 px at 2.75 gives 392.
            int screenWidth = (int) (dm.widthPixels / density);
            int screenHeight = 0;

            int meadsureWidth = adModel.getWidth();
            // A model width above 100 replaces the screen width, e.g. 300 is used as given while
            // 80 keeps the screen value.
            if (meadsureWidth > 100) {
                screenWidth = meadsureWidth;
            }

            // The height passed is always 0.
            nativeAd.loadAd(screenWidth, (float) screenHeight);
        }
        return this;
    }

    @Override
    public FeedAdLoader self() {
        return this;
    }
}
