// Stand-in for the Octopus ad SDK (com.octopus.group), which cannot be had: the express feed listener.
package com.octopus.group;

import android.view.View;

public interface NativeAdListener {
    void onAdLoaded(View view);

    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClick();

    void onAdClosed();

    void onAdClosed(View view);
}
