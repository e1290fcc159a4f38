/*
 * Opens the in-app almanac web page. showAlmanac stores the caller's video listener in a shared
 * static field and starts the treasure activity, passing the reward id, the insert id and the page
 * address as intent extras. verify hands a server credential to the shared ad verifier.
 */
package com.kc.openset;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.activity.OSETTreasureActivity;
import com.od.ads.AdVerifier;
import com.od.config.AdConstants;
import com.od.log.Logger;

/**
 * 万年历
 */
public class OSETAlmanac {
    public static OSETAlmanac instance;
    public OSETAlmanac(){
    }

    /**
     * Creates the instance on the first call and returns that same static object on every later
     * call, until something clears the field.
     */
    public static OSETAlmanac getInstance() {
        if (instance == null) {
            instance = new OSETAlmanac();
        }
        return instance;
    }

    /**
     * 打开H5万年历
     * @param context
     * @param rewardId
     * @param insertId
     * @param videoListener
     */
    public void showAlmanac(
            Activity context, String rewardId,
            String insertId, OSETVideoListener videoListener) {
        Logger.info("OSETAlmanac", "");
        // The listener goes into a static field, not the intent, so any later writer of that field
        // replaces it.
        AdConstants.videoListener = videoListener;
        Intent intent = new Intent(context, OSETTreasureActivity.class);
        intent.putExtra("rewardId", rewardId);
        // The insert id is sent under the banner key, not an insert key.
        intent.putExtra("bannerId", insertId);
        intent.putExtra("url", "https://lunar.adsdk.example");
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
