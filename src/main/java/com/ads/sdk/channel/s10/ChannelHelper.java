package com.ads.sdk.channel.s10;

import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;

/**
 * Makes the Mintegral handlers of channel 10.
 */
public class ChannelHelper {
    private static final ChannelHelper INSTANCE = new ChannelHelper();

    public static ChannelHelper getInstance() {
        return INSTANCE;
    }

    /** A reward-video handler for the placement (the network ad id) and unit. */
    public MBRewardVideoHandler createRewardVideoHandler(Context context, String placementId, int unitId) {
        return new MBRewardVideoHandler(context, placementId, unitId);
    }
}
