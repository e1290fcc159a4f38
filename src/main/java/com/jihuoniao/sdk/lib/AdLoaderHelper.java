package com.jihuoniao.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;

/**
 * The channel launcher under the name the feed and full-screen managers use; see AdapterLoader.
 */
public class AdLoaderHelper {
    public static void launch(AdConfigHolder holder, Class<?> channelClass, Activity activity, String adType, ViewGroup container, AdModel model, AdCallback callback) {
        AdapterLoader.load(holder, channelClass, activity, adType, container, model, callback);
    }
}
