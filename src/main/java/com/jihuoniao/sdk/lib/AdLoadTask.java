/*
 * Runs as a Callable whose result is the channel's final status. The channel records that status
 * on the shared model from its own callbacks, and this task polls the model for it.
 */
package com.jihuoniao.sdk.lib;

import com.ads.pull.AdPuller;
import com.ads.pull.databean.AdModel;

import java.util.concurrent.Callable;

/**
 * Loads one channel for AdPuller: asks the manager to launch it, then waits until the channel
 * records an outcome on the model, or the model's timeout passes (LOAD_TIME_OUT).
 */
public class AdLoadTask implements Callable<AdStatus> {
    private final AdLoadListener listener;
    private final AdPuller puller;
    private final AdModel model;

    public AdLoadTask(AdLoadListener listener, AdPuller puller, AdModel model) {
        this.listener = listener;
        this.puller = puller;
        this.model = model;
    }

    @Override
    public AdStatus call() throws Exception {
        // The deadline is fixed before the launch, so time spent in onLoadAdapter counts against
        // the timeout. For example, a timeout of 3000 allows about 300 polls of 10 ms.
        long deadline = System.currentTimeMillis() + model.getTimeout();
        try {
            if (listener != null) {
                listener.onLoadAdapter(puller, model);
            }
        } catch (RuntimeException e) {
            AdLog.error(new AdError2(500049777, model.getChannelId() + " load error " + e));
            model.setStatus(AdStatus.LOAD_ERROR);
            model.setError(ErrorInfo.create(model.getChannelId() + "", 500049777, String.valueOf(e)));
        }
        while (model.getStatus() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        if (model.getStatus() == null) {
            model.setStatus(AdStatus.LOAD_TIME_OUT);
            model.setError(ErrorInfo.create(model.getChannelId() + "", 500079777, "load time out"));
        }
        return model.getStatus();
    }
}
