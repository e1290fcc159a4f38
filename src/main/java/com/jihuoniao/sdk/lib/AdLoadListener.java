package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;

import java.util.List;

/**
 * What AdPuller and AdLoadTask tell a manager: launch this channel, every channel failed, the load
 * is over (code 1 = an ad loaded or some channel did not fail, 2 = all failed).
 */
public interface AdLoadListener extends AdCallback {
    void onLoadAdapter(AdConfigHolder holder, AdModel model);

    void onError(String slotId, int code, String message, List<AdModel> models);

    void onFinish(String slotId, int code, List<AdModel> models);
}
