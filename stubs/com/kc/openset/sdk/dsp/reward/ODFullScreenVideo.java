// Stand-in for the OpenDsp ad SDK bundled with the OSET SDK (com.kc.openset.sdk.dsp): a loaded full-screen video, shown as a placeholder over the activity.
package com.kc.openset.sdk.dsp.reward;

import android.app.Activity;

import adstub.Placeholder;

import com.kc.openset.sdk.dsp.util.ODVideoListener;

public class ODFullScreenVideo {
    private final ODVideoListener listener;

    public ODFullScreenVideo(ODVideoListener listener) {
        this.listener = listener;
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
