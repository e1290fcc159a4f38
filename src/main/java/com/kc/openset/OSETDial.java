/*
 * Launches the prize wheel screen. The prize texts, top prize chance, ad slot ids and the free and
 * maximum draw counts are passed as intent extras, and the caller's listener is kept in a shared
 * static field. clearNum asks AdApi to clear the free draw count, passing 0.
 */
package com.kc.openset;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.activity.OSETDialActivity;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.log.Logger;

/**
 *  转盘抽奖
 */
public class OSETDial {
    public static OSETDial instance;

    public OSETDial() {
    }

    /**
     * Created on the first call and returned unchanged on every call after that.
     */
    public static OSETDial getInstance() {
        if (instance == null) {
            instance = new OSETDial();
        }
        return instance;
    }

    /**
     * 清空免费次数
     *
     * @param activity
     */
    public void clearNum(Activity activity) {
        AdApi.clearNum(activity, 0);
    }

    /**
     *  转盘抽奖
     * @param context
     * @param topPrizeStr
     * @param topPrizeChance
     * @param smallAwardStr
     * @param bannerId
     * @param insertId
     * @param reawardId
     * @param freeCount
     * @param maxCount
     * @param dialListener
     */
    public void show(
            Activity context, String topPrizeStr, final int topPrizeChance, String smallAwardStr,
            String bannerId, String insertId, String reawardId, int freeCount, int maxCount, OSETDialListener dialListener) {
        Logger.info("", "");
        Intent intent = new Intent(context, OSETDialActivity.class);
        intent.putExtra("topPrizeStr", topPrizeStr);
        intent.putExtra("topPrizeChance", topPrizeChance);
        intent.putExtra("smallAwardStr", smallAwardStr);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("insertId", insertId);
        // The reward id goes under the key reawardId, spelled like the parameter; the receiving
        // screen must read that exact key.
        intent.putExtra("reawardId", reawardId);
        intent.putExtra("freeCount", freeCount);
        intent.putExtra("maxCount", maxCount);
        // Stored statically, so only the listener from the latest show call is kept.
        AdConstants.dialListener = dialListener;
        context.startActivity(intent);
    }
}
