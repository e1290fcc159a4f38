// Stand-in for the BeiZi ad SDK (com.beizi.fusion), which cannot be had: the express feed listener.
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdLoaded(View view);

    void onAdFailed(int errorCode);

    void onAdShown(View view);

    void onAdClick(View view);

    void onAdClosed(View view);
}
