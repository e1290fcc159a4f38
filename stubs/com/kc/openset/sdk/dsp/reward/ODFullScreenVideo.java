// Stand-in for the OpenDsp ad SDK bundled with the OSET SDK (com.kc.openset.sdk.dsp): a full-screen video, loaded and then shown as a placeholder over the activity.
package com.kc.openset.sdk.dsp.reward;

import android.app.Activity;

import adstub.Placeholder;

import com.kc.openset.sdk.dsp.util.ODVideoListener;

public class ODFullScreenVideo {
    private final ODVideoListener listener;

    public ODFullScreenVideo(ODVideoListener listener) {
        this.listener = listener;
    }

    /** Without init or a slot id there is no ad; otherwise it loads at once (onLoad, onLoadSuccess on the main thread). */
    public void loadAd(final String slotId) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!com.kc.openset.sdk.dsp.OpenDsp.isInit() || slotId == null || slotId.isEmpty()) {
                    listener.onNo(70002, "no ad");
                    return;
                }
                listener.onLoad();
                listener.onLoadSuccess();
            }
        });
    }

    public void showAd(Activity activity) {
        show(activity, "OpenDsp全屏视频", listener);
    }

    static void show(Activity activity, String word, final ODVideoListener listener) {
        Placeholder.showFullScreen(activity, word, 0xFF455A64, 5000, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onShow();
            }

            @Override
            public void onClicked() {
                listener.onClick();
            }

            @Override
            public void onCompleted() {
                listener.onVideoEnd();
            }

            @Override
            public void onClosed() {
                listener.onClose();
            }
        });
    }
}
