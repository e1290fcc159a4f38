/*
 * Posted to initHandler after a successful init reply. It preloads one reward ad and one insert
 * ad, each only when the server sent a non-empty position id, using the application held by the
 * callback.
 */
package com.kc.openset;

import android.text.TextUtils;

import com.od.loader.InsertAdLoader;
import com.od.loader.RewardAdLoader;

public class PositionLoadTask implements Runnable {

    public final InitRequestCallback callback;
    /**
     * jlPosId comes from "auto_jl" and cpPosId from "auto_cp"; an absent field arrives as "" and
     * skips that load.
     */
    public final String jlPosId;
    public final String cpPosId;

    public PositionLoadTask(InitRequestCallback callback, String jlPosId, String cpPosId) {
        this.callback = callback;
        this.jlPosId = jlPosId;
        this.cpPosId = cpPosId;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(jlPosId)) {
            RewardAdLoader.getInstance().withContext(callback.application).setPosId(jlPosId).startLoad();
        }

        if (!TextUtils.isEmpty(cpPosId)) {
            InsertAdLoader.getInstance().withContext(callback.application).setPosId(cpPosId).startLoad();
        }
    }
}
