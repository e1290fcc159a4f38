/*
 * Requests feed ads through one shared instance: show keeps width, height and count in fields and
 * starts the inherited request. Each SortBean passed to load receives those values and is handed
 * to a new adapter for its agency, with the cast listener and loadListener. Concurrent show calls
 * share these fields, so the latest values apply to every later load.
 */
package com.kc.openset;

import android.app.Activity;

import com.kc.openset.ad.SequenceAdLoad;
import com.kc.openset.ad.SortBean;
import com.od.util.AdConfig2;
import com.selnezo.adapter.BaiduSdk;
import com.selnezo.adapter.ChuanshanjiaSdk;
import com.selnezo.adapter.KsAdLoader;

/**
 * 信息流入口：按广告位序列依次向各平台请求，广告视图由loadSuccess交给开发者
 */
public class OSETInformation extends SequenceAdLoad {
    public static OSETInformation instance;
    public int width;
    public int height;
    public int count;

    public static OSETInformation getInstance() {
        if (instance == null) {
            instance = new OSETInformation();
        }
        return instance;
    }

    /**
     * @param width  广告宽度（px）
     * @param height 广告高度（px），0为自适应
     * @param count  广告条数
     */
    public void show(Activity activity, String posId, int width, int height, int count, OSETInformationListener listener) {
        this.width = width;
        this.height = height;
        this.count = count;
        request(activity, posId, listener);
    }

    @Override
    public boolean load(Activity activity, SortBean sortBean) {
        OSETInformationListener informationListener = (OSETInformationListener) listener;
        // The size and count are written before the agency is checked, so even refused slots carry
        // them.
        sortBean.setWidth(width);
        sortBean.setHeight(height);
        sortBean.setCount(count);
        // Three agencies are accepted, each only while its SDK's AdConfig2 flag is set; each
        // accepted slot gets a fresh adapter object.
        switch (sortBean.getAdvertisingAgency()) {
            case "chuanshanjia":
                if (!AdConfig2.isChuanShanJiaInit) return false;
                new ChuanshanjiaSdk().showInformation(activity, posId, sortBean, informationListener, loadListener);
                return true;
            case "baidu":
                if (!AdConfig2.isBaiduInit) return false;
                new BaiduSdk().loadInformation(activity, posId, sortBean, informationListener, loadListener);
                return true;
            case "kuaishou":
                if (!AdConfig2.isKuaiShouInit) return false;
                new KsAdLoader().showInformation(activity, posId, sortBean, informationListener, loadListener);
                return true;
        }
        // Unknown agencies and uninitialized SDKs both return false without a request.
        return false;
    }
}
