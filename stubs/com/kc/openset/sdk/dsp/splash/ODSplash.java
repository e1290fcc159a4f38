// Stand-in for the OpenDsp ad SDK bundled with the OSET SDK (com.kc.openset.sdk.dsp): the splash. Without init or a slot id there is no ad; otherwise
// showSplash "loads" it and show runs a placeholder splash in the container.
package com.kc.openset.sdk.dsp.splash;

import android.app.Activity;
import android.view.ViewGroup;

import adstub.Placeholder;

import com.kc.openset.sdk.dsp.OpenDsp;
import com.kc.openset.sdk.dsp.util.ODListener;

public class ODSplash {
    private static final ODSplash INSTANCE = new ODSplash();
    private String slotId;
    private ODListener listener;

    public static ODSplash getInstance() {
        return INSTANCE;
    }

    public void showSplash(Activity activity, final String slotId, final ODListener listener) {
        this.slotId = slotId;
        this.listener = listener;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!OpenDsp.isInit() || slotId == null || slotId.isEmpty()) {
                    listener.onNo(70002, "no ad");
                } else {
                    listener.onLoadSuccess();
                }
            }
        });
    }

    public void show(ViewGroup container) {
        final ODListener shown = listener;
        Placeholder.showSplash(container, "OpenDsp开屏 " + slotId, 0xFF455A64, new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                shown.onShow();
            }

            @Override
            public void onClicked() {
                shown.onClick();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onClosed() {
                shown.onClose();
            }
        });
    }
}
