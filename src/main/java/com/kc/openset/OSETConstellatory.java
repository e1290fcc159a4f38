/*
 * Opens the twelve-constellation screen. show puts the banner, insert and reward ids into an
 * intent, stores the caller's listener in a shared static field and starts the activity. verify
 * passes a server credential to the shared ad verifier.
 */
package com.kc.openset;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.activity.OSETConstellatoryActivity;
import com.od.ads.AdVerifier;
import com.od.config.AdConstants;
import com.od.log.Logger;

/**
 * 十二星座
 */
public class OSETConstellatory {
    public static OSETConstellatory instance;

    public OSETConstellatory() {

    }
    /**
     * Created on the first call and returned unchanged on every call after that.
     */
    public static OSETConstellatory getInstance() {
        if (instance == null) {
            instance = new OSETConstellatory();
        }
        return instance;
    }


    public void show(Activity context, String bannerId, String insertId, String rewardId, OSETConstellatoryListener constellatoryListener) {
        Logger.info("OSETConstellatory", "show 进入十二星座");
        Intent intent = new Intent(context, OSETConstellatoryActivity.class);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("insertId", insertId);
        intent.putExtra("rewardId", rewardId);
        // The listener is stored statically before startActivity, so a later show call replaces
        // it.
        AdConstants.constellatoryListener = constellatoryListener;
        context.startActivity(intent);
    }

    /**
     * 验证接口

     * @param credential 服务端回传的凭证
     * @param listener 验证回调
     */
    public void verify(String credential, OnVerifyResultListener listener) {
        AdVerifier.getInstance().verify(credential, listener);
    }

}
