/*
 * Loads and shows a floating image ad from the ad server. loadSuspend stores the activity,
 * container, listeners and ids in fields, logs the request and posts appKey, slot id, key and
 * request id. AdRequestCallback writes the reply into errorCode, message, imageUrl and linkUrl and
 * sends message 1 or 2 to the handler. On the main looper the handler then either renders the
 * image and calls loadSuccess, or logs the error and calls itemLoadListener.onerror. isUsable and
 * showCacheAd return false, and the other BaseSdk overrides do nothing.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kc.openset.OSETBaseListener;
import com.kc.openset.activity.OSETWebViewActivity;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.OSETSuspendListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.config.AdConstants;

import java.util.HashMap;
import java.util.Map;

public class SuspendAdSdk extends BaseSdk {

    public static final String SUSPEND_URL = "https://api.adsdk.example/ad/suspend/v1";
    /**
     * This network name is used in every log and tracking call made by this class.
     */
    public String source = "hdxf";
    public Activity activity;
    public int errorCode;
    public String message;
    public String linkUrl;
    public String imageUrl;
    public String trackAdId;
    /**
     * reportId holds sortBean's request id. Together with trackAdId and the slot id, it goes into
     * each request and tracking call.
     */
    public String reportId;
    public String requestId;
    public ViewGroup container;
    public OSETSuspendListener suspendListener;
    public SortBean sortBean;
    public SDKItemLoadListener itemLoadListener;

    @Override
    public boolean isUsable(Object o, long l) {
        return false;
    }

    @Override
    public boolean showCacheAd(Activity activity, Object o, long l) {
        return false;
    }

    @Override
    public void setOnSetVideoListener(OSETBaseListener osetBaseListener) {

    }

    @Override
    public void removerListener() {

    }

    @Override
    public BaseSdk setContainer(ViewGroup viewGroup) {
        return this;
    }

    /**
     * 请求悬浮广告素材，结果由AdRequestCallback写入字段后交给handler。requestId字段存的是广告位id
     */
    public void loadSuspend(Activity activity, String posId, SortBean sortBean, ViewGroup container, OSETSuspendListener listener, SDKItemLoadListener loadListener) {
        this.activity = activity;
        this.requestId = posId;
        this.sortBean = sortBean;
        this.container = container;
        this.suspendListener = listener;
        this.itemLoadListener = loadListener;
        this.trackAdId = sortBean.getKey();
        this.reportId = sortBean.getRequestId();
        requestTrackLogUpLoad(activity.getApplicationContext(), posId, source, userId, sortBean, getSuspendAdType());
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", AdConstants.appKey);
        map.put("advertId", posId);
        map.put("key", trackAdId);
        map.put("requestId", reportId);
        // The callback only sets fields and sends a message to handler, which leaves all view work
        // to the main looper.
        AdApi.post(activity, SUSPEND_URL, map, new AdRequestCallback(this));
    }

    public final Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity is gone when either message arrives, suspendListener gets S70070 and
            // nothing is logged or rendered. isDestroyed is checked only on API 17 and above.
            if (activity==null||activity.isFinishing()||(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1&&activity.isDestroyed())){
                suspendListener.onError("S70070","activity已经被关闭");
                return;
            }
            switch (msg.what){
                case 1://广告资源
                    requestSuccessLogUpLoad(activity,requestId,source, userId,sortBean,getSuspendAdType());
                    // renderImage runs before loadSuccess, so the view is already in the container
                    // when the app is told.
                    renderImage();
                    suspendListener.loadSuccess();
                    break;
                case 2://广告资源失败
                    requestErrorLogUpLoad(activity.getApplicationContext(), requestId, source, userId, sortBean, getSuspendAdType(), String.valueOf(errorCode));
                    // Failure goes to itemLoadListener, not suspendListener. The logged code is
                    // errorCode as the callback set it, for example 70001 after a network failure.
                    itemLoadListener.onerror();
                    break;
            }
        }
    };

    public final void renderImage() {
        ImageView imageView = new ImageView(container.getContext());
        container.addView(imageView);
        // The image copies the container's layout width and height, which can be MATCH_PARENT or
        // WRAP_CONTENT constants rather than pixel sizes.
        imageView.getLayoutParams().width=container.getLayoutParams().width;
        imageView.getLayoutParams().height=container.getLayoutParams().height;
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect=new Rect();
                // The impression is tracked on the first layout pass where part of the image is
                // visible. The listener then removes itself so that this render sends it once.
                if (imageView.getLocalVisibleRect(rect)) {
                    AdApi.trackEvent("http://track.adserver.example/track/event/imp", trackAdId, activity, reportId, requestId, getSuspendAdType(), source, userId);
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Glide loads imageUrl into the view asynchronously, bound to the container's context.
        Glide.with(container.getContext())
                .load(imageUrl)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click tracking is sent before linkUrl is opened in OSETWebViewActivity from the
                // stored activity.
                AdApi.trackEvent("http://track.adserver.example/track/event/click", trackAdId, activity, reportId, requestId, getSuspendAdType(), source, userId);
                Intent intent=new Intent(activity,OSETWebViewActivity.class);
                intent.putExtra("url", linkUrl);
                activity.startActivity(intent);
            }
        });
    }

}
