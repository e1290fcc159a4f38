/*
 * Starts a splash-ad load on one network per call, using the slot data and container carried by a
 * SortBean. Most methods create a new adapter, attach the shared listener, log, and hand the
 * SortBean and load listener to that adapter's splash loader. The KsAdLoader path works inline: it
 * moves the container into the loader as a weak reference, starts the SDK, sends a tracking
 * request, parses the slot key as a number and asks the SDK load manager for a splash with a
 * KuaishouSplashListener. GroMore needs a live Activity and reports failure otherwise.
 */
package com.od.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.BaseAdFactory;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.selnezo.adapter.BaiduSdk;
import com.selnezo.adapter.ChuanshanjiaSdk;
import com.selnezo.adapter.FpAdapter;
import com.selnezo.adapter.GroMoreSdk;
import com.selnezo.adapter.KsAdLoader;
import com.selnezo.adapter.KuaishouSplashListener;
import com.selnezo.adapter.SigMobSdk;
import com.selnezo.adapter.SplashAdapter;
import com.selnezo.adapter.TencentAdLoader;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.log.Logger;

import java.lang.ref.WeakReference;

public class SplashAdFactory extends BaseAdFactory {
    /**
     * Public, unlike RewardAdFactory's constructor, so SplashAdCache can build one straight from a
     * builder.
     */
    public SplashAdFactory(Builder builder) {
        super(builder);
    }

    @Override
    public void loadKs(SortBean sortBean, Activity activity, Context context) {
        this.kssdk = new KsAdLoader();
        // The token is set first, before the loader is used.
        this.kssdk.token = sortBean.getToken();
        this.kssdk.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("SplashAdFactory", String.format("加载快手广告 osetPosId=%s sortBean=%s", this.getPosId(), sortBean));
        // Locals keep the loader, position id and listener fixed for the rest of this method.
        KsAdLoader kssdk = this.kssdk;
        String posId = this.getPosId();
        AdLoadCacheListener adLoadListener = this.getAdLoadListener();
        kssdk.sortBean = sortBean;
        kssdk.posId = posId;
        // The container moves into the loader as a weak reference and is cleared on the SortBean,
        // so the SortBean no longer holds a strong reference to the view.
        kssdk.containerRef = new WeakReference<>(sortBean.getContainer());
        sortBean.setContainer(null);
        // Request id and key are captured now and passed to the listener later.
        String requestId = sortBean.getRequestId();
        String key = sortBean.getKey();
        // The SDK is started with the app id and name constants before any load request.
        kssdk.initSdk(context, AdConstants.ksAppId, AdConstants.ksAppName);
        // The tracking request goes out before the key is parsed, so it is sent even when the
        // parse below fails.
        kssdk.requestTrackLogUpLoad(context, posId, "kuaishou", BaseSdk.userId, sortBean, kssdk.getSplashAdType());
        long parseLong;
        // The upstream position id must be numeric for Kuaishou
        try {
            parseLong = Long.parseLong(sortBean.getKey());
        } catch (Exception e) {
            // A key such as "abc" stops here: failure is reported, the loader's listener is
            // removed and no SDK load is made.
            adLoadListener.onFail(sortBean.getRequestId(), sortBean.getKey());
            kssdk.removerListener();
            return;
        }
        // The parsed key is the scene id, so key "123456" becomes 123456L.
        KsScene scene = new KsScene.Builder(parseLong).build();
        // The stored oset_ks_splash_close entry is reset before each new load.
        AdApi.saveString(context, "oset_ks_splash_close", "");
        // The listener gets the loader, context, position id, SortBean, load listener, request id
        // and key, so it can report the outcome for this request.
        KsAdSDK.getLoadManager()
                .loadSplashScreenAd(scene, new KuaishouSplashListener(kssdk, context, posId, sortBean, adLoadListener, requestId, key));
    }

    @Override
    public void loadTencent(SortBean sortBean, Activity activity, Context context) {
        this.tencent = new TencentAdLoader();
        this.tencent.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("SplashAdFactory", String.format("加载广点通广告 osetPosId=%s sortBean=%s", this.getPosId(), sortBean));
        // The Tencent loader uses the Context; the Activity is unused.
        this.tencent.loadSplash(context, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadFp(SortBean sortBean, Activity activity, Context context) {
        this.fpsdk = new FpAdapter();
        this.fpsdk.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("SplashAdFactory", String.format("加载FP广告 osetPosId=%s sortBean=%s", this.getPosId(), sortBean));
        // FpAdapter gets the Activity, which is passed on as it is, even when null.
        this.fpsdk.loadSplashAd(activity, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadAdScope(SortBean sortBean, Activity activity, Context context) {
        // AdScope is supported for splash, whereas the reward factory fails it straight away.
        this.adScopeSDK = new SplashAdapter();
        this.adScopeSDK.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("SplashAdFactory", String.format("加载AdScope广告 osetPosId=%s requestId=%s key=%s", this.getPosId(), sortBean.getRequestId(), sortBean.getKey()));
        this.adScopeSDK.loadSplashAd(activity, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadSigMob(SortBean sortBean, Activity activity, Context context) {
        this.sigMob = new SigMobSdk();
        this.sigMob.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("SplashAdFactory", String.format("load加载SigMob广告 osetPosId=%s requestId=%s posId=%s", this.getPosId(), sortBean.getRequestId(), sortBean.getKey()));
        // SigMobSdk loads with the Context.
        this.sigMob.loadSplash(context, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadTt(SortBean sortBean, Activity activity, Context context) {
        this.ttsdk = new ChuanshanjiaSdk();
        this.ttsdk.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("SplashAdFactory", String.format("加载穿山甲广告 osetPosId=%s sortBean=%s", this.getPosId(), sortBean));
        // ChuanshanjiaSdk loads with the Context.
        this.ttsdk.loadSplash(context, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadBaidu(SortBean sortBean, Activity activity, Context context) {
        this.bdsdk = new BaiduSdk();
        this.bdsdk.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("SplashAdFactory", String.format("加载百度广告 osetPosId=%s requestId=%s key=%s", this.getPosId(), sortBean.getRequestId(), sortBean.getKey()));
        // BaiduSdk loads with the Context.
        this.bdsdk.loadSplash(context, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadGroMore(SortBean sortBean, Activity activity, Context context) {
        this.groMoreSDK = new GroMoreSdk();
        this.groMoreSDK.setOnSetVideoListener(this.getOSetBaseListener());
        Logger.e("SplashAdFactory", String.format("加载GroMore广告 osetPosId=%s requestId=%s key=%s", this.getPosId(), sortBean.getRequestId(), sortBean.getKey()));
        // The Activity must be non-null, not finishing and not destroyed; below API 17 the
        // isDestroyed check is skipped because the method does not exist there.
        if (activity != null && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) && !activity.isFinishing()) {
            this.groMoreSDK.loadSplash(activity, this.getPosId(), sortBean, this.getAdLoadListener());
        } else {
            Logger.e("SplashAdFactory", "Activity为空 或activity已销毁，无法加载广告 activity=" + activity);
            // The failure goes to the load listener, and the GroMoreSdk created above is left
            // unused in groMoreSDK.
            this.getAdLoadListener().onFail(sortBean.getRequestId(), sortBean.getKey());
        }
    }

    /**
     * Builder whose build() hands itself to the constructor, giving the same result as
     * SplashAdCache's direct construction.
     */
    public static class SplashAdFactoryBuilder extends Builder {
        public SplashAdFactoryBuilder() {
        }

        @Override
        public BaseAdFactory build() {
            return new SplashAdFactory(this);
        }
    }
}
