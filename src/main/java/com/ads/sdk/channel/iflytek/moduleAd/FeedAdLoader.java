/*
 * Wraps a com.shu.priory native ad for one placement behind AdBase's initAd/loadAd flow and turns
 * a loaded ad into one inflated FeedData item for a FeedCallback. initAd builds the IFLYNativeAd
 * by reflection on the UI thread and passes it a device identifier. loadAd then asks it to fetch,
 * and results come back through feedListener. On success the listener fills the layout's poster,
 * logo and text views, wires clicks back to the native ad, reports exposure and delivers a
 * one-element list. On failure it only records status, an event and error info on the shared
 * AdModel.
 */
package com.ads.sdk.channel.iflytek.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.common.ImageLoader;
import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;
import com.ads.sdk.config.AdConfig;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.DeviceInfo;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.sdk.core.R;
import com.shu.priory.IFLYNativeAd;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYNativeListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FeedAdLoader extends AdBase<FeedAdLoader> {
    /**
     * Unusable from outside; loaders are built through the six-argument constructor that fills the
     * fields the callbacks read.
     */
    private FeedAdLoader() {

    }

    /**
     * Used as the Context for the SDK and the inflater, and for runOnUiThread in initAd, loadAd
     * and the image callbacks.
     */
    private Activity activity;
    private String placementId = "";
    private String adUnitId = "";
    /**
     * Shared result record: every success and failure path writes its status, status events or
     * error info here instead of returning them.
     */
    private AdModel adModel;
    private FeedCallback feedCallback;
    private int requestCount = 1;
    /**
     * Assigned inside initAd's UI-thread runnable; it stays null when reflective creation throws,
     * and loadAd reports that case.
     */
    private IFLYNativeAd feedAd;
    /**
     * Replaced with a new list on every successful load, so each onLoaded receives exactly one
     * item.
     */
    private List<FeedData> feedList;

    /**
     * The ad id given to the SDK comes from adModel.getAdId(), not from placementId or adUnitId.
     */
    public FeedAdLoader(Activity activity, String placementId, String adUnitId, AdModel adModel, int count, FeedCallback feedCallback) {
        this.activity = activity;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.adModel = adModel;
        this.requestCount = count;
        this.feedCallback = feedCallback;
    }

    // 广告实例回调
    private IFLYNativeListener feedListener = new IFLYNativeListener() {
        // All handling is re-posted to the UI thread because it inflates and edits views;
        // nativeDataRef is final so the runnable and the click listeners can hold it.
        @Override
        public void onAdLoaded(final NativeDataRef nativeDataRef) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onNativeLoad");
                    // Event 7 and LOADED are recorded before the active check, so an inactive
                    // config still marks the model loaded but builds and delivers nothing.
                    adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
                    adModel.setStatus(AdStatus.LOADED);
                    if (config.isActive()) {
                        feedList = new ArrayList<>();
                        final FeedData adData = new FeedData(6);
                        View view = LayoutInflater.from(activity).inflate(R.layout.jhn_feed_native_item_9, null);
                        // This view is what the callback receives; poster and logo bitmaps arrive
                        // asynchronously, so they may be set after onLoaded has already run.
                        adData.setViews(view);
                        // A null or empty URL skips the poster download and leaves the ImageView
                        // as inflated.
                        if (!TextUtils.isEmpty(nativeDataRef.getImgUrl())) {
                            final ImageView view1 = view.findViewById(R.id.jhn_xf_img_poster);
                            try {
                                // The success callback re-posts to the UI thread before touching
                                // view1, so the bitmap is set on the UI thread whichever thread
                                // ImageLoader calls back on.
                                ImageLoader.load(new URL(nativeDataRef.getImgUrl()), 0, 0, new ImageLoader.ImageCallback() {
                                    @Override
                                    public void onSuccess(final Bitmap bitmap) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                view1.setImageBitmap(bitmap);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String reason) {

                                    }
                                });
                            } catch (MalformedURLException e) {
                                // A malformed URL only skips this image; the texts, clicks,
                                // exposure and delivery below still happen.
                                e.printStackTrace();
                            }
                        }

                        // Same flow as the poster, loading the icon URL into the logo view.
                        if (!TextUtils.isEmpty(nativeDataRef.getIconUrl())) {
                            final ImageView view1 = view.findViewById(R.id.jhn_xf_img_logo);
                            try {
                                ImageLoader.load(new URL(nativeDataRef.getIconUrl()), 0, 0, new ImageLoader.ImageCallback() {
                                    @Override
                                    public void onSuccess(final Bitmap bitmap) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                view1.setImageBitmap(bitmap);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String reason) {

                                    }
                                });
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                        ((TextView) view.findViewById(R.id.jhn_xf_text_title)).setText(nativeDataRef.getTitle());
                        ((TextView) view.findViewById(R.id.jhn_xf_text_desc)).setText(nativeDataRef.getDesc());
                        ((TextView) view.findViewById(R.id.jhn_xf_text_content)).setText(nativeDataRef.getContent());
                        ((TextView) view.findViewById(R.id.jhn_xf_ad_source_mark)).setText(nativeDataRef.getAdSourceMark());
                        // Logo taps open the SDK's introduction through showIntroduce, while
                        // poster taps pass the tapped view to nativeDataRef.onClick; no other view
                        // in the item gets a listener here.
                        view.findViewById(R.id.jhn_xf_img_logo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                nativeDataRef.showIntroduce();
                            }
                        });
                        view.findViewById(R.id.jhn_xf_img_poster).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                nativeDataRef.onClick(v);
                            }
                        });
                        //容器可见曝光
                        boolean isSuccess = nativeDataRef.onExposure(view.findViewById(R.id.jhn_xf_img_poster));
                        // Exposure is reported on the poster view right after the item is built;
                        // the callback's onExposure fires only when the SDK returns true, and
                        // onLoaded follows either way.
                        if (isSuccess && feedCallback != null) {
                            feedCallback.onExposure(adModel, adData);
                        }
                        feedList.add(adData);
                        // Delivery happens on the UI thread, after onExposure when that fired.
                        if (feedCallback != null) {
                            feedCallback.onLoaded(adModel, feedList);
                        }
                    }
                }
            });
        }

        // Download confirm, cancel and progress events are only logged; the callback hears nothing
        // of them.
        @Override
        public void onConfirm() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onConfirm");
        }

        @Override
        public void onCancel() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onCancel");
        }

        @Override
        public void onDownloading() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.FEEDAD.label + " onDownloading");
        }

        // Runs on the thread that delivers it, without the UI-thread hop onAdLoaded makes; the
        // failure goes only to adModel and AdLog, and feedCallback is not notified.
        @Override
        public void onAdFailed(AdError error) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500069777, error.getErrorCode()+error.getErrorDescription()));
            AdLog.report(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on onAdFailed, %d, %s", error.getErrorCode(), error.getErrorDescription())));
        }
    };

    /**
     * Builds the SDK object at most once per loader; later calls while feedAd is set do nothing.
     * The work is posted, so from a background thread this returns before feedAd exists.
     */
    @Override
    public FeedAdLoader initAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (feedAd == null) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.format("%s.%s", "com.shu.priory", "IFLYNativeAd"));
                        // findConstructor resolves the class by name with the (Context, String,
                        // IFLYNativeListener) signature; feedListener is bound at construction,
                        // which is why loadAd needs no arguments.
                        final Constructor<?> constructor = findConstructor(sb.toString(), Context.class, String.class, IFLYNativeListener.class);
                        feedAd = (IFLYNativeAd) constructor.newInstance(activity, adModel.getAdId(), feedListener);
                        // 设置广告回传的参数
                        DeviceInfo deviceInfo = AdConfig.deviceInfo;
                        // Sends the OAID when DeviceInfo has a non-empty one, otherwise its device
                        // id; without any DeviceInfo the parameter is an empty string.
                        String oaid = "";
                        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getOaid())) {
                            oaid = AdConfig.deviceInfo.getOaid();
                        } else if (deviceInfo != null) {
                            oaid = deviceInfo.getDeviceId();
                        }
                        feedAd.setParameter("oaid", oaid);
                        feedAd.setParameter("debug_mode", false);
                    } catch (NoSuchMethodException e) {
                        // Each creation failure leaves feedAd null and records LOAD_ERROR with
                        // code 500059777; only the message text tells the three cases apart.
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "No channel package at present " + e.getMessage()));
                        AdLog.report(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + e.getMessage()));
                    } catch (ClassNotFoundException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "Channel interface error " + e.getMessage()));
                        AdLog.report(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
                    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "unknown error " + e.getMessage()));
                        AdLog.report(new AdError2(500059777, adModel.getChannelId() + " unknown error " + e.getMessage()));
                    }
                }
            }
        });
        return this;
    }

    /**
     * The ad id is checked on the caller's thread, the rest in a posted runnable. When initAd was
     * called earlier from the same thread its runnable was queued first, so a null feedAd here
     * means creation failed.
     */
    @Override
    public FeedAdLoader loadAd() {
        // A null or empty ad id ends the request here: nothing is posted and the callback gets no
        // onRequest.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "adId empty error"));
            AdLog.report(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (feedAd != null) {
                        if (feedCallback != null) {
                            // onRequest fires only when a request is really sent, just before the
                            // SDK call.
                            feedCallback.onRequest(adModel);
                        }
                        // 调用loadAd加载广告
                        feedAd.loadAd();
                    } else {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500049777, "ad api object null"));
                        AdLog.report(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
                    }
                }
            });
        }
        return this;
    }

    /**
     * Returns this typed as FeedAdLoader for AdBase's chained calls.
     */
    @Override
    public FeedAdLoader self() {
        return this;
    }
}
