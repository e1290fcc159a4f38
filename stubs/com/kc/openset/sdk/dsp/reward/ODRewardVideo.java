// Stand-in for the OpenDsp ad SDK bundled with the OSET SDK (com.kc.openset.sdk.dsp): a loaded rewarded video, shown as a placeholder over the activity.
package com.kc.openset.sdk.dsp.reward;

import android.app.Activity;

import com.kc.openset.sdk.dsp.util.ODVideoListener;

public class ODRewardVideo {
    private final ODVideoListener listener;

    public ODRewardVideo(ODVideoListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ODFullScreenVideo.show(activity, "OpenDsp激励视频", listener);
    }
}
