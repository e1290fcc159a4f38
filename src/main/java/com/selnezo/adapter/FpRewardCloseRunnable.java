/*
 * Forwards a reward ad's close to the owner's video listener, if one is set, with the ad info for
 * this request id, then calls removerListener.
 */
package com.selnezo.adapter;

import com.od.api.AdApi;

public class FpRewardCloseRunnable implements Runnable {

    public final RewardListener listener;

    public FpRewardCloseRunnable(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener.owner.videoListener != null){
            listener.owner.videoListener.onClose(AdApi.getAdInfo(listener.requestId));
        }
        listener.owner.removerListener();
    }
}
