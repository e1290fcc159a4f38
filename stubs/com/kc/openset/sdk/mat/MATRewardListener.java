// Stand-in for the MAT material-ad player bundled with the OSET SDK (com.kc.openset.sdk.mat): rewarded material callbacks.
package com.kc.openset.sdk.mat;

public interface MATRewardListener {
    void onLoad();

    void onError(String code, String message);

    void onShow();

    void onClick();

    void onVideoEnd();

    void onClose();
}
