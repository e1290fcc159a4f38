/*
 * Interstitial factory that can only be created through InsertAdFactoryBuilder, because its
 * constructor is private. For each supported platform, it makes a fresh adapter, stores it in the
 * matching base field and gives it the caller's listener. It then asks the adapter to load with
 * this factory's position id and load listener. Platforms without an interstitial, and adapters
 * that need an Activity when none was passed, call loadFail with the SortBean's key and request id
 * instead.
 */
package com.od.ads;

import android.app.Activity;
import android.content.Context;

import com.kc.openset.ad.BaseAdFactory;
import com.kc.openset.ad.SortBean;
import com.selnezo.adapter.BaiduSdk;
import com.selnezo.adapter.ChuanshanjiaSdk;
import com.selnezo.adapter.FpAdapter;
import com.selnezo.adapter.KsAdLoader;
import com.selnezo.adapter.TencentAdLoader;

/**
 * 按平台加载插屏广告；广点通与FP需要Activity，SigMob、GroMore、AdScope没有插屏
 */
public class InsertAdFactory extends BaseAdFactory {
    private InsertAdFactory(Builder builder) {
        super(builder);
    }

    @Override
    public void loadTencent(SortBean sortBean, Activity activity, Context context) {
        // Fails instead of falling back to the context, because this adapter's loadInsert takes an
        // Activity.
        if (activity == null) {
            loadFail(sortBean.getKey(), sortBean.getRequestId());
            return;
        }
        // A new adapter is made for each load and replaces the one previously held in this field.
        this.tencent = new TencentAdLoader();
        // The listener is attached before loadInsert, so events raised during loading can reach
        // it.
        this.tencent.setOnSetVideoListener(this.getOSetBaseListener());
        this.tencent.loadInsert(activity, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadKs(SortBean sortBean, Activity activity, Context context) {
        // This adapter and the next two take the Context, so a missing Activity does not make them
        // fail.
        this.kssdk = new KsAdLoader();
        this.kssdk.setOnSetVideoListener(this.getOSetBaseListener());
        this.kssdk.loadInsert(context, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadTt(SortBean sortBean, Activity activity, Context context) {
        this.ttsdk = new ChuanshanjiaSdk();
        this.ttsdk.setOnSetVideoListener(this.getOSetBaseListener());
        this.ttsdk.loadInsert(context, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadBaidu(SortBean sortBean, Activity activity, Context context) {
        this.bdsdk = new BaiduSdk();
        this.bdsdk.setOnSetVideoListener(this.getOSetBaseListener());
        this.bdsdk.loadInsert(context, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadFp(SortBean sortBean, Activity activity, Context context) {
        if (activity == null) {
            loadFail(sortBean.getKey(), sortBean.getRequestId());
            return;
        }
        this.fpsdk = new FpAdapter();
        this.fpsdk.setOnSetVideoListener(this.getOSetBaseListener());
        this.fpsdk.loadInsert(activity, this.getPosId(), sortBean, this.getAdLoadListener());
    }

    @Override
    public void loadGroMore(SortBean sortBean, Activity activity, Context context) {
        // Counts as an immediate failure; no request is made.
        loadFail(sortBean.getKey(), sortBean.getRequestId());
    }

    @Override
    public void loadSigMob(SortBean sortBean, Activity activity, Context context) {
        loadFail(sortBean.getKey(), sortBean.getRequestId());
    }

    @Override
    public void loadAdScope(SortBean sortBean, Activity activity, Context context) {
        loadFail(sortBean.getKey(), sortBean.getRequestId());
    }

    public static class InsertAdFactoryBuilder extends Builder {
        @Override
        public BaseAdFactory build() {
            return new InsertAdFactory(this);
        }
    }
}
