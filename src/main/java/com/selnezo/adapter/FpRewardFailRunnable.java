/*
 * Reports a reward load failure to the load listener with the request id and the sort bean's key,
 * then calls the owner's removerListener.
 */
package com.selnezo.adapter;

public class FpRewardFailRunnable implements Runnable {

    public final RewardListener listener;

    public FpRewardFailRunnable(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.loadListener.onFail(listener.requestId, listener.sortBean.getKey());
        listener.owner.removerListener();
    }
}
