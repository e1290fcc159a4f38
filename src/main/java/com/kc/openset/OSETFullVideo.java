/*
 * Loads full-screen video through one shared instance, then shows it later. The public load clears
 * platform and starts the inherited request; load(Activity, SortBean) creates the adapter for the
 * slot's agency and keeps it in a field. loaded records the platform that succeeded, and showAd
 * uses it to choose which kept adapter plays. The order is load, then loaded, then showAd, and
 * each showAd consumes the recorded platform.
 */
package com.kc.openset;

import android.app.Activity;

import com.kc.openset.ad.SequenceAdLoad;
import com.kc.openset.ad.SortBean;
import com.od.util.AdConfig2;
import com.selnezo.adapter.BaiduSdk;
import com.selnezo.adapter.ChuanshanjiaSdk;
import com.selnezo.adapter.OpenDspAdapter;
import com.selnezo.adapter.SigMobSdk;

/**
 * 全屏视频入口：按广告位序列依次向各平台加载，加载成功回调onLoad，之后由showAd展示
 */
public class OSETFullVideo extends SequenceAdLoad {
    public static OSETFullVideo instance;
    public String platform;
    public ChuanshanjiaSdk chuanshanjiaSdk;
    public BaiduSdk baiduSdk;
    public SigMobSdk sigMobSdk;
    public OpenDspAdapter openDspAdapter;

    public static OSETFullVideo getInstance() {
        if (instance == null) {
            instance = new OSETFullVideo();
        }
        return instance;
    }

    public void load(Activity activity, String posId, OSETVideoListener listener) {
        // Clearing platform here means an ad from an earlier load can no longer be shown once a
        // new load begins.
        platform = null;
        request(activity, posId, listener);
    }

    @Override
    public boolean load(Activity activity, SortBean sortBean) {
        // The cast requires the inherited listener to be an OSETVideoListener.
        OSETVideoListener videoListener = (OSETVideoListener) listener;
        // Each case returns false when its SDK is not initialized; otherwise it replaces that
        // agency's adapter field with a new one and returns true.
        switch (sortBean.getAdvertisingAgency()) {
            case "chuanshanjia":
                if (!AdConfig2.isChuanShanJiaInit) return false;
                chuanshanjiaSdk = new ChuanshanjiaSdk();
                chuanshanjiaSdk.showFullVideo(activity, posId, sortBean, videoListener, loadListener);
                return true;
            case "baidu":
                if (!AdConfig2.isBaiduInit) return false;
                baiduSdk = new BaiduSdk();
                baiduSdk.loadFullScreenVideo(activity, posId, sortBean, videoListener, loadListener);
                return true;
            case "sigmob":
                if (!AdConfig2.isSigMobInit) return false;
                sigMobSdk = new SigMobSdk();
                sigMobSdk.loadFullVideo(activity, posId, sortBean, videoListener, loadListener);
                return true;
            case "opendsp":
                if (!AdConfig2.opendspInit) return false;
                openDspAdapter = new OpenDspAdapter();
                openDspAdapter.loadFullScreenVideo(activity, posId, sortBean, videoListener, loadListener);
                return true;
        }
        // Unknown agencies are refused the same way as uninitialized ones.
        return false;
    }

    @Override
    public void loaded(String platform) {
        this.platform = platform;
    }

    /**
     * Example: after a "baidu" slot loads and loaded("baidu") runs, showAd calls
     * baiduSdk.showFullScreenVideo; a second call finds platform null and reports "S70003"
     * instead.
     */
    public void showAd(Activity activity) {
        if ("chuanshanjia".equals(platform)) {
            chuanshanjiaSdk.showFullAd(activity);
        } else if ("baidu".equals(platform)) {
            baiduSdk.showFullScreenVideo();
        } else if ("sigmob".equals(platform)) {
            sigMobSdk.showFullAd();
        } else if (platform != null) {
            openDspAdapter.showFullScreenAd(activity);
        } else if (listener != null) {
            listener.onError("S70003", "暂无可展示的广告");
        }
        // Cleared on every path, so each successful load is shown at most once.
        platform = null;
    }
}
