/*
 * Receives interstitial callbacks for a single load. It uploads each event and forwards it to the
 * owning FpAdapter's app listener or to the load-cache listener. Every app-facing call is posted
 * to the owner's main handler, and the owner's listener is read inside the posted runnable, so
 * clearing it in between suppresses the call.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.sdk.dsp.dialog.ODInsertView;
import com.kc.openset.sdk.dsp.util.ODInsertListener;
import com.od.util.LogHelper;
import com.od.log.Logger;

public class InsertListener implements ODInsertListener {

    /**
     * The click is uploaded at once on the callback thread. The app listener is notified later on
     * the main thread.
     */
    @Override
    public void onClick() {
        Logger.debug("FPSDK", "loadInsert-onClick");
        owner.clickTrackLogUpLoad(context, slotId, "fp",BaseSdk.userId,sortBean,owner.getInsertAdType());
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(owner.listener != null) {
                    owner.listener.onClick();
                }
            }
        });
    }

    @Override
    public void onShow() {
        Logger.debug("FPSDK", "loadInsert-onShow");
        owner.impTrackLogUpLoad(context, slotId, "fp",BaseSdk.userId,sortBean,owner.getInsertAdType());
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(owner.listener != null) {
                    owner.listener.onShow();
                }
            }
        });
    }

    /**
     * The error code is uploaded before the timeout check, so failures are recorded even after the
     * request timed out.
     */
    @Override
    public void onNo(int code, String e) {
        LogHelper.log(LogHelper.builder("loadInsert-onNo 广告位id=").append(sortBean.getKey()).append("---code:S ")
                .append(code).append("---message:"), e, "FPSDK");
        owner.requestErrorLogUpLoad(context, slotId, "fp",BaseSdk.userId,sortBean,owner.getInsertAdType(),String.valueOf(code));
        // Once the owner has timed out, the load listener has already moved on, so a late failure
        // is not reported to it.
        if (owner.adTimeout) {
            LogHelper.log(LogHelper.builder("fp广告加载超时->"), sortBean, "FPSDK");
            return;
        }
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // onFail is keyed by request id and key. The listeners are cleared afterwards so
                // that no further events from this failed ad reach the app.
                loadListener.onFail(sortBean.getRequestId(), sortBean.getKey());
                owner.removerListener();
            }
        });
    }

    /**
     * On success the ODInsertView is cached. showCacheAd later recognises it by that type and
     * calls showCacheInsert on it.
     */
    @Override
    public void onLoaded() {
        LogHelper.log(LogHelper.builder("loadInsert-onLoaded fp广告加载成功->"), sortBean, "FPSDK");
        owner.requestSuccessLogUpLoad(context, slotId, "fp",BaseSdk.userId,sortBean,owner.getInsertAdType());
        if (owner.adTimeout) {
            LogHelper.log(LogHelper.builder("FP插屏广告超时->"), sortBean, "FPSDK");
            return;
        }
        // The CacheData is built on the callback thread so the posted runnable only needs to
        // deliver it. Its tag is "opendsp", and it carries the sortBean's price.
        final CacheData cacheData = new CacheData(owner, insertView, "opendsp", sortBean.getRequestId(), sortBean.getKey(), sortBean.getPrice(), false);
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadListener.onSuccess(cacheData);
            }
        });
    }

    /**
     * The listener is cleared after onClose, so the adapter stops sending app events once this
     * interstitial has closed.
     */
    @Override
    public void onClose() {
        Logger.debug("FPSDK", "loadInsert-onClose");
        owner.closeTrackLogUpLoad(context, slotId, "fp",BaseSdk.userId,sortBean,owner.getInsertAdType());
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(owner.listener != null) {
                    owner.listener.onClose();
                }
                owner.removerListener();
            }
        });
    }

    /**
     * Final values taken from the constructor. context is the application context passed in by
     * loadInsert.
     */
    public final FpAdapter owner;
    public final SortBean sortBean;
    public final Context context;
    public final String slotId;
    public final ODInsertView insertView;
    public final AdLoadCacheListener loadListener;

    public InsertListener(FpAdapter owner, SortBean sortBean, Context context, String slotId, ODInsertView insertView, AdLoadCacheListener loadListener) {
        this.owner = owner;
        this.sortBean = sortBean;
        this.context = context;
        this.slotId = slotId;
        this.insertView = insertView;
        this.loadListener = loadListener;
    }
}
