/*
 * Adapts Baidu native feed ads to the pipeline's FeedData list: create() builds a
 * BaiduNativeManager by reflection, and load() requests feed ads through it with feedAdListener.
 * When ads arrive, onNativeLoad wraps each NativeResponse in an inflated item view inside a
 * FeedData, routes exposure, click and dislike events to the FeedCallback, and then hands over the
 * whole list in one onAdLoaded call. Failures at any step set LOAD_ERROR and an ErrorInfo on the
 * shared AdModel. Unlike the banner wrapper, create() and load() run on the calling thread, so
 * create() must return before load() for a manager to exist.
 */
package com.ads.sdk.channel.baidu.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdEventRecord;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.sdk.core.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class BaiduFeedAd extends AdBase<BaiduFeedAd> {
    private Activity activity;
    private String adId = "";
    private String slotId = "";
    private AdModel model;
    private FeedCallback callback;
    /**
     * Held as Object and cast to BaiduNativeManager in load(). It is null until create() succeeds,
     * and create() builds it at most once per instance.
     */
    private Object adManager;
    /**
     * Stored from the constructor; the bidding checks in onNativeLoad compare model.getBidType()
     * with the inherited biddingType, not this field.
     */
    private int bidType = 1;

    private BaiduFeedAd() {}

    public BaiduFeedAd(Activity activity, String adId, String slotId, AdModel model, int bidType, FeedCallback callback) {
        this.activity = activity;
        this.adId = adId;
        this.slotId = slotId;
        this.model = model;
        this.bidType = bidType;
        this.callback = callback;
    }

    public BaiduFeedAd self() {
        return this;
    }

    public BaiduFeedAd create() {
        try {
            if (this.adManager == null) {
                // The Baidu native manager is created by reflection; missing SDK classes end up as load errors
                Constructor<?> baiduFeedManagerObj = findConstructor("com.baidu.mobads.sdk.api.BaiduNativeManager", new Class[]{Context.class, String.class});
                // The SDK id comes from model.getAdId(), not from the adId constructor argument.
                this.adManager = baiduFeedManagerObj.newInstance(this.activity, this.model.getAdId());
            }
        } catch (NoSuchMethodException noSuchMethod) {
            // Each failure leaves adManager null, so a following load() falls into its "ad api
            // object null" branch.
            noSuchMethod.printStackTrace();
            this.model.setStatus(AdStatus.LOAD_ERROR);
            this.model.setError(ErrorInfo.of(this.model.getChannelId() + "", 500059777, "Channel interface error " + noSuchMethod.getMessage()));
            AdLog.error(new AdError2(500059777, this.model.getChannelId() + " Channel interface error " + noSuchMethod.getMessage()));
        } catch (ClassNotFoundException classNotFound) {
            classNotFound.printStackTrace();
            this.model.setStatus(AdStatus.LOAD_ERROR);
            this.model.setError(ErrorInfo.of(this.model.getChannelId() + "", 500059777, "Channel interface error " + classNotFound.getMessage()));
            AdLog.error(new AdError2(500059777, this.model.getChannelId() + " Channel interface error " + classNotFound.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
            this.model.setStatus(AdStatus.LOAD_ERROR);
            this.model.setError(ErrorInfo.of(this.model.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
            AdLog.error(new AdError2(500059777, this.model.getChannelId() + " unknown error " + e.getMessage()));
        }

        return this;
    }

    public BaiduFeedAd load() {
        // This check runs before the adManager check, so an empty id is reported even when
        // create() failed. This branch reports through AdLog.report and appends no event record.
        if (TextUtils.isEmpty(this.model.getAdId())) {
            this.model.setStatus(AdStatus.LOAD_ERROR);
            this.model.setError(ErrorInfo.of(this.model.getChannelId() + "", 500069777, "adId empty error"));
            AdLog.report(new AdError2(500069777, "adId empty error"), true);
        } else if (this.adManager != null) {
            if (this.callback != null) {
                this.callback.onAdRequest(this.model);
            }

            // The request parameters are the same on every call: one download-confirm policy value
            // and one extra, both passed through as given.
            RequestParameters parameters = (new RequestParameters.Builder()).downloadAppConfirmPolicy(1).addExtra("sex", "0").build();
            ((BaiduNativeManager)this.adManager).loadFeedAd(parameters, this.feedAdListener);
        } else {
            // Reached when create() was not called or failed. Unlike the empty-id branch, it also
            // appends an event record of type 5, the same type the failure callbacks record.
            this.model.setStatus(AdStatus.LOAD_ERROR);
            this.model.getEventRecords().add(new AdEventRecord(5, System.currentTimeMillis()));
            this.model.setError(ErrorInfo.of(this.model.getChannelId() + "", 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, this.model.getChannelId() + " ad api object null"));
        }

        return this;
    }

    /**
     * Public and final, and created at declaration, so it exists before load() passes it to the
     * manager.
     */
    public final BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
        public void onLpClosed() {
            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + " onLpClosed");
        }

        public void onNativeLoad(List<NativeResponse> list) {
            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + " onNativeLoad");
            // A null or empty result is routed through onNativeFail with code 500069777, so
            // callers see it the same way as an SDK failure.
            if (list == null || list.isEmpty()) {
                onNativeFail(5_00_069_777, "ad size is no");
                return;
            }
            BaiduFeedAd.this.model.getEventRecords().add(new AdEventRecord(7, System.currentTimeMillis()));
            // The model is marked LOADED before the config check, so an inactive config still
            // leaves the status LOADED but delivers no FeedData.
            BaiduFeedAd.this.model.setStatus(AdStatus.LOADED);
            if (BaiduFeedAd.this.config.isActive()) {
                List<FeedData> feedAdList = new ArrayList();
                int size = list.size();

                // One item view and one FeedData are built per response, in response order, so
                // index i of feedAdList matches index i of list.
                for(int i = 0; i < size; ++i) {
                    View convertView = LayoutInflater.from(BaiduFeedAd.this.activity).inflate(R.layout.jhn_feed_native_item, null);
                    final FeedData feedData = new FeedData(4);
                    FeedNativeView feedNativeView = new FeedNativeView(BaiduFeedAd.this.activity);
                    if (feedNativeView.getParent() != null) {
                        ((ViewGroup)feedNativeView.getParent()).removeView(feedNativeView);
                    }

                    // This cast succeeds only if every response the SDK returns is an
                    // XAdNativeResponse.
                    final XAdNativeResponse response = (XAdNativeResponse)list.get(i);
                    // The listener captures this iteration's feedData, so a dislike reports the
                    // exact entry that was dismissed.
                    response.setAdDislikeListener(new NativeResponse.AdDislikeListener() {
                        public void onDislikeClick() {
                            BaiduFeedAd.this.callback.onAdDislike(BaiduFeedAd.this.model, feedData);
                        }
                    });
                    feedNativeView.setAdData(response);
                    ((ViewGroup)convertView).addView(feedNativeView);
                    // The FeedData carries the inflated item view, which now holds the
                    // FeedNativeView bound to this response.
                    feedData.setViews(convertView);
                    feedAdList.add(feedData);
                    List<View> clickViewList = new ArrayList();
                    List<View> creativeViewList = new ArrayList();
                    // Only the whole item view is registered as clickable, and the creative view
                    // list stays empty.
                    clickViewList.add(convertView);
                    response.registerViewForInteraction(convertView, clickViewList, creativeViewList, new NativeResponse.AdInteractionListener() {
                        // One exposure fires two callbacks in order, onAdExposure and then
                        // onAdShow, both with the same model and feedData.
                        public void onADExposed() {
                            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + " onADExposed");
                            if (BaiduFeedAd.this.callback != null) {
                                BaiduFeedAd.this.callback.onAdExposure(BaiduFeedAd.this.model, feedData);
                            }

                            if (BaiduFeedAd.this.callback != null) {
                                BaiduFeedAd.this.callback.onAdShow(BaiduFeedAd.this.model, feedData);
                            }

                        }

                        public void onADExposureFailed(int exposureCode) {
                            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + " onADExposureFailed");
                        }

                        public void onAdClick() {
                            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + " onAdClick");
                            if (BaiduFeedAd.this.callback != null) {
                                BaiduFeedAd.this.callback.onAdClick(BaiduFeedAd.this.model, feedData);
                            }

                        }

                        public void onAdUnionClick() {
                            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + " onAdUnionClick");
                        }

                        public void onADStatusChanged() {
                            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + " onADStatusChanged");
                        }
                    });
                    response.setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
                        public void onADPrivacyClick() {
                            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + " onADPrivacyClick");
                        }

                        public void onADPermissionShow() {
                            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + " onADPermissionShow");
                        }

                        public void onADPermissionClose() {
                            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + "onADPermissionClose");
                        }

                        public void adDownloadWindowShow() {
                            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + "adDownloadWindowShow");
                        }

                        public void adDownloadWindowClose() {
                            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + "adDownloadWindowClose");
                        }
                    });
                }
                // Every response has been wrapped: the caller gets the whole list once.
                if (BaiduFeedAd.this.callback != null) {
                    BaiduFeedAd.this.callback.onAdLoaded(BaiduFeedAd.this.model, feedAdList);
                }

                // In bidding mode the bid price comes from the first response only: its
                // getECPMLevel string is parsed as an int, so "120" becomes 120. The price is set
                // after onAdLoaded has already run.
                if (BaiduFeedAd.this.model.getBidType() == BaiduFeedAd.this.biddingType) {
                    BaiduFeedAd.this.config.setBidPrice(Integer.parseInt(list.get(0).getECPMLevel()));
                }
            } else if (BaiduFeedAd.this.model.getBidType() == BaiduFeedAd.this.biddingType) {
                list.get(0).biddingFail("203");
            }

        }

        // The model's error keeps the SDK's own code, but the log entry uses the fixed code
        // 500069777 with the SDK code inside the message. No FeedCallback method is called.
        public void onNativeFail(final int code, final String msg) {
            BaiduFeedAd.this.model.setStatus(AdStatus.LOAD_ERROR);
            BaiduFeedAd.this.model.getEventRecords().add(new AdEventRecord(5, System.currentTimeMillis()));
            BaiduFeedAd.this.model.setError(ErrorInfo.of(BaiduFeedAd.this.model.getChannelId() + "", code, msg));
            AdLog.error(new AdError2(500069777, BaiduFeedAd.this.model.getChannelId() + String.format(",[%s]onNativeFail, %d, %s", new Object[]{BaiduFeedAd.this.model.getChannelId() + "", code, msg})));
            BaiduFeedAd.this.model.setStatus(AdStatus.LOAD_ERROR);
        }

        public void onVideoDownloadSuccess() {
            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + "onVideoDownloadSuccess");
        }

        public void onVideoDownloadFailed() {
            AdLog.debug("[" + BaiduFeedAd.this.model.getChannelId() + "] " + AdType.FEEDAD.label + "onVideoDownloadFailed");
        }

        // Handled the same way as onNativeFail apart from the log text, so a no-fill and a failure
        // leave the model in the same state.
        public void onNoAd(final int code, final String msg) {
            BaiduFeedAd.this.model.setStatus(AdStatus.LOAD_ERROR);
            BaiduFeedAd.this.model.getEventRecords().add(new AdEventRecord(5, System.currentTimeMillis()));
            BaiduFeedAd.this.model.setError(ErrorInfo.of(BaiduFeedAd.this.model.getChannelId() + "", code, msg));
            AdLog.error(new AdError2(500069777, BaiduFeedAd.this.model.getChannelId() + String.format(",[%s]on ad error, %d, %s", new Object[]{BaiduFeedAd.this.model.getChannelId() + "", code, msg})));
            BaiduFeedAd.this.model.setStatus(AdStatus.LOAD_ERROR);
        }
    };
}
