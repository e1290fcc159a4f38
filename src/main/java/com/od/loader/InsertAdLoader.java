package com.od.loader;

import android.content.Context;

import com.od.log.Logger;

/**
 * 初始化后按服务端下发的广告位预加载插屏广告
 */
public class InsertAdLoader {
    public static InsertAdLoader instance;
    public Context context;
    public String posId;

    public static InsertAdLoader getInstance() {
        if (instance == null) {
            instance = new InsertAdLoader();
        }
        return instance;
    }

    public InsertAdLoader withContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public InsertAdLoader setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    /**
     * 插屏的按平台加载还没有接入，只记录
     */
    public void startLoad() {
        Logger.w("InsertAdLoader", "插屏预加载未接入 posId=" + posId);
    }
}
