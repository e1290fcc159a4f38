package com.jihuoniao.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;

/**
 * The channel launcher under the name the content and cpu managers use; see AdapterLoader.
 */
public class ChannelLoader {
    public static void load(AdLoadSource source, Class<?> channelClass, Activity activity, String adType, ViewGroup container, AdModel model, AdCallback callback) {
        AdapterLoader.load((AdConfigHolder) source, channelClass, activity, adType, container, model, callback);
    }
}
