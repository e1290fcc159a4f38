/*
 * Requests express-rendered feed ads from the ad SDK, reached through reflection on a configurable
 * package prefix, and relays their lifecycle to a FeedCallback against a shared AdModel. Callers
 * construct the loader, call init() to build the ad native object and the slot, then call load()
 * to send the request. load() records an error instead when the ad id is empty or init() left no
 * native object. On success, loadListener binds dislike, interaction and download listeners to
 * each returned ad, renders it, wraps its express view in a FeedData kept in feedDataList, and
 * passes the list to onLoaded. Later clicks, shows and dislikes find their FeedData by comparing
 * view references with that list.
 */
package com.ads.sdk.channel.moduleAd2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FeedAdLoader extends AdBase<FeedAdLoader> {
    private AdModel adModel;
    private Activity activity;
    private FeedCallback callback;
    private TTAdNative adNative;
    private AdSlot adSlot;
    /**
     * Number of ads asked for in one request; the constructor always overwrites the default of 1,
     * and init() passes the value to setAdCount.
     */
    private int adCount=1;
    /**
     * Created by bindExpressCallbacks on the first returned ad and shared by every listener, which
     * look entries up by view identity; it is never cleared, so a second load appends to the first
     * load's entries, and it stays null if the first load returns no ads, in which case onLoaded
     * receives null.
     */
    private List<FeedData> feedDataList;
    /**
     * Counts successful renders across all ads of this loader.
     */
    private int renderCount = 0;

    /**
     * Being private, this constructor leaves the six-argument one as the only way to create a
     * loader from outside the class.
     */
    private FeedAdLoader(){

    }

    @Override
    public FeedAdLoader self() {
        return this;
    }

    @Override
    public FeedAdLoader load() {
        // The ad id is checked first, so an empty id is reported even when init() succeeded;
        // neither failure branch calls the callback, which only hears onRequest once a request is
        // actually sent.
        if (TextUtils.isEmpty(adModel.getAdId()) ){
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getIndex()+"", 500069777, "adId empty error"));
            AdLog.report(new AdError2(500069777,"adId empty error"),true);
        }else if (adNative == null){
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getIndex()+"", 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getIndex()+" ad api object null"));
        }else {
            if (this.callback != null) this.callback.onRequest(adModel);
            // The outcome arrives on loadListener rather than as a return value; load() returns
            // this for chaining.
            adNative.loadNativeExpressAd(adSlot,loadListener);
        }
        return this;
    }

    /**
     * Package prefix put in front of the reflected class names, so a prefix "p" yields "p.TTAdSdk"
     * and "p.AdSlot$Builder".
     */
    private String sdkPackage = "";
    private String extraInfo = "";
    public FeedAdLoader(Activity activity, String sdkPackage, String extraInfo, AdModel adModel, int adCount, FeedCallback callback) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.extraInfo = extraInfo;
        this.adModel = adModel;
        this.adCount = adCount;
        this.callback = callback;
    }

    @Override
    public FeedAdLoader init() {
        try {
            /**密度 */
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // getAdManager is looked up as a static method and invoked with a null receiver, then
            // cast to TTAdManager.
            Method method = findMethod( java.lang.String.format("%s.%s", sdkPackage,"TTAdSdk"), "getAdManager");
            TTAdManager ttAdManager = (TTAdManager)method.invoke(null);
            adNative = ttAdManager.createAdNative(activity);

            Object ttAdSdk = findClass(java.lang.String.format("%s.%s", sdkPackage,"AdSlot$Builder")).newInstance();

            float dpi = dm.density;
            // Pixel width divided by density gives the width in dp; 1080 px at density 2.75 is
            // 392.7, truncated to 392.
            int screenWidthDp = (int) (dm.widthPixels/dpi);//转换成dp
            int width = screenWidthDp;
            int height = 0;

           // A model width above 100 overrides the screen width, so 320 is used as is while 100 or
           // less keeps 392; the height stays 0 in every case.
           if (adModel.getWidth() > 100) {
               width = adModel.getWidth();
           }
            adSlot = ((AdSlot.Builder)ttAdSdk).setCodeId(adModel.getAdId())
                    .supportRenderControl()
                    .setExpressViewAcceptedSize(width, height)
                    .setAdCount(adCount)
                    .build();
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            // A missing SDK class or method ends up here; the model is marked LOAD_ERROR, and if
            // the failure came before createAdNative, load() later finds adNative null.
            e.printStackTrace();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getIndex()+"", 500059777, "Channel interface error "+e.getMessage()));
            AdLog.error(new AdError2(500059777,  adModel.getIndex()+" Channel interface error "+e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            // Access, invocation and instantiation failures get the same status and code, with an
            // "unknown error" message instead.
            e.printStackTrace();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getIndex()+"", 500059777, "unknown error "+e.getMessage()));
            AdLog.error(new AdError2(500059777,  adModel.getIndex()+" unknown error "+e.getMessage()));
        }

        return this;
    }


    /**
     * Field initializer whose methods read adModel, callback and activity only when an event
     * fires, so the values set by the constructor are the ones used.
     */
    public TTAdNative.NativeExpressAdListener loadListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int i, String s) {
            // The SDK's own code and message go into the model's ErrorInfo, while the log entry
            // carries a fixed code with them appended.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getIndex()+"", i, s));
            AdLog.error(new AdError2(500069777, adModel.getIndex() + String.format(",[%s]on ad error, %d, %s", adModel.getIndex()+"" ,i, s)));
            adModel.setStatus(AdStatus.LOAD_ERROR);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

            AdLog.info("[" + adModel.getIndex() + "] " + AdType.FEEDAD.label + " onADLoaded");
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
            // The model is marked LOADED even when tracker is not active; in that case no
            // listeners are bound, nothing is rendered and the callback hears nothing.
            if (tracker.isActive()) {
                AdLog.info("[" + adModel.getIndex() + "] " + AdType.FEEDAD.label + " onFeedAdLoad");
                int count = list.size();
                for (int i=0;i<count;i++) {
                    // Listeners are bound before render() so that render results reported from
                    // that call reach onRenderSuccess; binding also creates feedDataList before
                    // the add below needs it.
                    bindExpressCallbacks(list.get(i));
                    list.get(i).render();

                    // Each returned ad gets one FeedData holding its express view, and that exact
                    // view reference is what the listeners later match against.
                    FeedData feedData = new FeedData<>(2);
                    feedData.setViews(list.get(i).getExpressAdView());
                    feedDataList.add(feedData);
                }
                // onLoaded fires once per successful load with the whole list, after render() has
                // been called for every ad.
                if(callback != null) callback.onLoaded(adModel,feedDataList);
            }
        }
    };

    private void  bindExpressCallbacks(TTNativeExpressAd ad){

        if (feedDataList==null)
            feedDataList=new ArrayList<>();

        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // Both values of the flag notify onDislike in the same way, for each stored entry
                // whose view is this ad's express view.
                if (b){
                    if (callback!=null&&feedDataList!=null&&feedDataList.size()>0){
                        for(int j=0;j<feedDataList.size();j++){
                            if (ad.getExpressAdView() == feedDataList.get(j).getViews()) callback.onDislike(adModel,feedDataList.get(j));
                        }
                    }
                }else {
                    if (callback!=null&&feedDataList!=null&&feedDataList.size()>0){
                        for(int j=0;j<feedDataList.size();j++){
                            if (ad.getExpressAdView() == feedDataList.get(j).getViews()) callback.onDislike(adModel,feedDataList.get(j));
                        }
                    }

                }
            }
            @Override
            public void onCancel() {

            }
        });
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
              // The == comparison picks the FeedData built for this ad in onNativeExpressAdLoad;
              // if the list is null or empty nothing is reported.
              if (callback!=null&&feedDataList!=null&&feedDataList.size()>0){
                  for(int j=0;j<feedDataList.size();j++){
                     //相同View
                      if (ad.getExpressAdView() == feedDataList.get(j).getViews()) callback.onClick(adModel,feedDataList.get(j));
                  }
              }
            }

            // 广告view展示才显示
            @Override
            public void onAdShow(View view, int i) {


                // Exceptions thrown while notifying onShow are caught and dropped, so they do not
                // propagate out of this listener.
                try {

                    if (callback!=null&&feedDataList!=null&&feedDataList.size()>0){
                        for(int j=0;j<feedDataList.size();j++){
                            //相同View
                            if (ad.getExpressAdView() == feedDataList.get(j).getViews()) callback.onShow(adModel,feedDataList.get(j));
                        }
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onRenderSuccess(View view,  float v, float v1) {
                renderCount++;

                AdLog.info("[" + adModel.getIndex() + "] " + AdType.FEEDAD.label + " onRenderSuccess");
                // A new FeedData is wrapped around the rendered view rather than reusing the
                // stored entry, so the callback gets a different object than the one passed to
                // onLoaded.
                FeedData feedData = new FeedData<>(2);
                feedData.setViews(view);
                if (callback!=null) callback.onRenderSuccess(adModel,feedData);
            }


            @Override
            public void onRenderFail(View view, String s, int i) {

            }

        });
        // only download-type ads get a download listener
        if (ad.getInteractionType() != 4) {
            // For any other interaction type the method ends here, after the dislike and
            // interaction listeners are already set.
            return;
        }

        // Every download callback is empty, so download progress never reaches the FeedCallback.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

        });

    }

}
