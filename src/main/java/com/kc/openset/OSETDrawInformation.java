/*
 * Requests Draw feed ads through one shared instance: show stores the size and count in fields and
 * starts the inherited request. load then accepts a SortBean only for "chuanshanjia", copying the
 * stored size and count onto it before handing it to ChuanshanjiaSdk.
 */
package com.kc.openset;

import android.app.Activity;

import com.kc.openset.ad.SequenceAdLoad;
import com.kc.openset.ad.SortBean;
import com.od.util.AdConfig2;
import com.selnezo.adapter.ChuanshanjiaSdk;

/**
 * Draw信息流入口：按广告位序列依次向各平台请求，广告视图由loadSuccess交给开发者
 */
public class OSETDrawInformation extends SequenceAdLoad {
    public static OSETDrawInformation instance;
    public int width;
    public int height;
    public int count;

    public static OSETDrawInformation getInstance() {
        if (instance == null) {
            instance = new OSETDrawInformation();
        }
        return instance;
    }

    public void show(Activity activity, String posId, int width, int height, int count, OSETDrawInformationListener listener) {
        this.width = width;
        this.height = height;
        this.count = count;
        request(activity, posId, listener);
    }

    @Override
    public boolean load(Activity activity, SortBean sortBean) {
        // Returns false and leaves sortBean untouched for any other agency, or before that SDK is
        // initialized.
        if (!"chuanshanjia".equals(sortBean.getAdvertisingAgency()) || !AdConfig2.isChuanShanJiaInit) {
            return false;
        }
        sortBean.setWidth(width);
        sortBean.setHeight(height);
        sortBean.setCount(count);
        // The inherited listener is cast, so it must be an OSETDrawInformationListener or this
        // throws ClassCastException.
        new ChuanshanjiaSdk().showDrawFeed(activity, posId, sortBean, (OSETDrawInformationListener) listener, loadListener);
        return true;
    }
}
