// Stand-in for the iFLYTEK ad SDK (com.shu.priory), which cannot be had: a native (feed) ad. loadAd "loads" one
// placeholder ad's data (onAdLoaded on the main thread; onAdFailed without an ad unit id). The parameters (oaid, debug)
// are not read.
package com.shu.priory;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYNativeListener;

import adstub.Placeholder;

public class IFLYNativeAd {
    private final String adUnitId;
    private final IFLYNativeListener listener;

    public IFLYNativeAd(android.content.Context context, String adUnitId, IFLYNativeListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onAdFailed(new AdError(70200, "ad unit id empty"));
                    return;
                }
                listener.onAdLoaded(new NativeDataRef(adUnitId));
            }
        });
    }

    public void setParameter(String a0, String a1) { }

    public void setParameter(String a0, boolean a1) { }

}
