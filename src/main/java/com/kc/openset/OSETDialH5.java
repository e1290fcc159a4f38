/*
 * Opens the web-based lucky wheel page. showLuckyTurntable stores the video listener in a shared
 * static field, then starts an activity with the user, reward, banner and insert ids plus a page
 * address chosen by the debug flag. verify passes a server credential to the shared ad verifier.
 */
package com.kc.openset;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.activity.OSETDiaH5Activity;
import com.od.ads.AdVerifier;
import com.od.config.AdConstants;
import com.od.log.Logger;

/**
 * 抽奖
 */
public class OSETDialH5 {
    public static OSETDialH5 instance;
    /**
     * 测试环境开关
     */
    public boolean debug = false;

    public OSETDialH5() {

    }

    public static OSETDialH5 getInstance() {
        if (instance == null) {
            instance = new OSETDialH5();
        }
        return instance;
    }

    /**
     * 是否为调试环境
     *
     * @param isDebug true测试环境，false正式环境
     * @return
     */
    public OSETDialH5 setIsDebug(boolean isDebug) {
        this.debug = isDebug;
        return this;
    }

    /**
     * 展示抽奖界面
     *
     * @param context
     * @param userId
     * @param rewardId
     * @param bannerId
     * @param insertId
     * @param videoListener
     */
    public void showLuckyTurntable(Activity context, String userId, String rewardId, String bannerId,
                                   String insertId, OSETVideoListener videoListener) {
        Logger.info("", "showLuckyTurntable 进入转盘抽奖H5页面");
        // This is the same static field the almanac screen writes, so opening either screen
        // replaces the other's listener.
        AdConstants.videoListener = videoListener;
        Intent intent = new Intent(context, OSETDiaH5Activity.class);
        intent.putExtra("rewardId", rewardId);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("insertId", insertId);
        intent.putExtra("userId", userId);
        // The flag is read at launch, so it must be set before this call to have any effect.
        intent.putExtra("url", debug ? "http://roulette-test.adsdk.example" : "https://roulette.adsdk.example");
        context.startActivity(intent);
    }

    /**
     * 验证接口
     *
     * @param credential 服务端回传的凭证
     * @param listener   验证回调
     */
    public void verify(String credential, OnVerifyResultListener listener) {
        AdVerifier.getInstance().verify(credential, listener);
    }
}
