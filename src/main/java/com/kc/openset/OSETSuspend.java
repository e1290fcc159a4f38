/*
 * Requests floating ads through one shared instance: show keeps the container in a field and
 * starts the inherited request. load accepts only "hdxf" slots and passes the container, cast
 * listener and loadListener to a new SuspendAdSdk.
 */
package com.kc.openset;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.ad.SequenceAdLoad;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.OSETSuspendListener;
import com.selnezo.adapter.SuspendAdSdk;

/**
 * 悬浮广告入口：按广告位序列请求悬浮素材，图片放进开发者给的容器，点击打开落地页
 */
public class OSETSuspend extends SequenceAdLoad {
    public static OSETSuspend instance;
    public ViewGroup container;

    public static OSETSuspend getInstance() {
        if (instance == null) {
            instance = new OSETSuspend();
        }
        return instance;
    }

    public void show(Activity activity, String posId, ViewGroup container, OSETSuspendListener listener) {
        this.container = container;
        request(activity, posId, listener);
    }

    @Override
    public boolean load(Activity activity, SortBean sortBean) {
        // Unlike the other loaders, no initialization flag is checked; only the agency string
        // decides.
        if (!"hdxf".equals(sortBean.getAdvertisingAgency())) {
            return false;
        }
        new SuspendAdSdk().loadSuspend(activity, posId, sortBean, container, (OSETSuspendListener) listener, loadListener);
        return true;
    }
}
