// Stand-in for the OpenDsp ad SDK bundled with the OSET SDK (com.kc.openset.sdk.dsp): the banner. Without init or a position id there is no ad;
// otherwise a placeholder fills the container (a tap reports a click).
package com.kc.openset.sdk.dsp.banner;

import android.app.Activity;
import android.view.ViewGroup;

import adstub.Placeholder;

import com.kc.openset.sdk.dsp.OpenDsp;
import com.kc.openset.sdk.dsp.util.ODListener;

public class ODBannerView {
    private static final ODBannerView INSTANCE = new ODBannerView();

    public static ODBannerView getInstance() {
        return INSTANCE;
    }

    public void showBanner(final Activity activity, final ViewGroup container, final String posId, final ODListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!OpenDsp.isInit() || posId == null || posId.isEmpty() || container == null) {
                    listener.onNo(70002, "no ad");
                    return;
                }
                container.removeAllViews();
                container.addView(Placeholder.view(activity, "OpenDsp Banner " + posId, 0xFF455A64, new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                }));
                listener.onLoadSuccess();
                listener.onShow();
            }
        });
    }
}
