// Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e): a rewarded video ad. An empty position id fails to load; otherwise it
// loads at once and shows a placeholder over the activity, the reward given when the "video" has played its time.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import adstub.Placeholder;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    static final int COLOR = 0xFF00838F;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean valid;
    private int ecpm;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
        this.context = context;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onError(new AdError(5002, "no ad"));
                    return;
                }
                valid = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /** The stand-in bids the price it was last told it won at, 0 before. */
    public int getECPM() {
        return ecpm;
    }

    public void sendWinNotification(Map<String, Object> map) {
        Object price = map.get("expectCostPrice");
        if (price instanceof Integer) ecpm = (Integer) price;
    }

    public void sendLossNotification(Map<String, Object> map) {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    public void showAD(Activity activity) {
        valid = false;
        Placeholder.showFullScreen(activity, "广点通激励视频 " + posId, COLOR, 5000, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void onClicked() {
                listener.onADClick();
            }

            @Override
            public void onCompleted() {
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
            }

            @Override
            public void onClosed() {
                listener.onADClose();
            }
        });
    }

    /** A lost bid (winner price, reason, winning network) drops the loaded ad. */
    public void sendLossNotification(int winPrice, int reason, String adnId) {
        sendLossNotification(new HashMap<String, Object>());
    }

    private Context context;

    /** Shows over the activity the ad was made with. */
    public void showAD() {
        if (context instanceof Activity) showAD((Activity) context);
    }
}
