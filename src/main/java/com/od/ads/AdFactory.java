/*
 * Contract for a per-network ad factory. The update methods set the position id, listener and
 * reward-verification flags. Each load method starts one platform's request for the given SortBean
 * and takes both an Activity and a Context, since an implementation may need either.
 */
package com.od.ads;

import android.app.Activity;
import android.content.Context;

import com.kc.openset.OSETBaseListener;
import com.kc.openset.ad.SortBean;

/**
 * 按平台加载广告的工厂
 */
public interface AdFactory {
    void updateServiceReward(boolean isServiceReward);

    void updateVerify(boolean isVerify);

    void updatePosId(String posId);

    void updateOSetVideoListener(OSETBaseListener listener);

    void loadTencent(SortBean sortBean, Activity activity, Context context);

    void loadKs(SortBean sortBean, Activity activity, Context context);

    void loadTt(SortBean sortBean, Activity activity, Context context);

    void loadBaidu(SortBean sortBean, Activity activity, Context context);

    void loadGroMore(SortBean sortBean, Activity activity, Context context);

    void loadSigMob(SortBean sortBean, Activity activity, Context context);

    void loadFp(SortBean sortBean, Activity activity, Context context);

    void loadAdScope(SortBean sortBean, Activity activity, Context context);
}
