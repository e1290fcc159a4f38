/*
 * Delivers a loaded reward ad to the load-cache listener on the main thread. It wraps the
 * request's MatAdCache in a CacheData tagged "fp" with the sortBean's key and price.
 */
package com.selnezo.adapter;

import com.kc.openset.ad.CacheData;

public class RewardLoadRunnable implements Runnable {

    public final RewardListener listener;

    public RewardLoadRunnable(RewardListener listener) {
        this.listener = listener;
    }

    /**
     * Runs from the owner's main handler only when the load did not time out, so onSuccess is
     * never called after a timeout.
     */
    @Override
    public void run() {
        CacheData data = new CacheData(listener.owner,listener.matCache,"fp",listener.requestId,listener.sortBean.getKey(),listener
                .sortBean.getPrice(),false);
        listener.loadListener.onSuccess(data);
    }
}
