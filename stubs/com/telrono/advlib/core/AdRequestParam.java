// Stand-in for the telrono ad library (com.telrono.advlib), which cannot be had: an ad request's parameters, their
// Builder (it builds none) and the load, interaction and reward video listeners. Its com.ads channel (budget2) stops
// at init: it looks up lib.ChannelInfo's package (the Octopus network's) as a class.
package com.telrono.advlib.core;

public class AdRequestParam {
    public interface ADInteractionListener {
        default void onADExposed() { }

        default void onAdClick() { }

        default void onAdClose(android.os.Bundle a0) { }

        default void onAdFailed(String a0) { }

    }

    public interface ADLoadListener {
        default void onADLoaded(com.telrono.advlib.core.IMultiAdObject a0) { }

        default void onAdFailed(String a0) { }

    }

    public interface ADRewardVideoListener {
        default void onAdClick(android.os.Bundle a0) { }

        default void onAdClose(android.os.Bundle a0) { }

        default void onAdShow(android.os.Bundle a0) { }

        default void onReward(android.os.Bundle a0) { }

        default void onSkippedVideo(android.os.Bundle a0) { }

        default void onVideoComplete(android.os.Bundle a0) { }

        default void onVideoError(android.os.Bundle a0) { }

    }

    public static class Builder {
        public com.telrono.advlib.core.AdRequestParam.Builder adCount(int a0) { return this; }

        public com.telrono.advlib.core.AdRequestParam.Builder adLoadListener(com.telrono.advlib.core.AdRequestParam.ADLoadListener a0) { return this; }

        public com.telrono.advlib.core.AdRequestParam.Builder adType(int a0) { return this; }

        public com.telrono.advlib.core.AdRequestParam.Builder adViewContainer(android.widget.LinearLayout a0) { return this; }

        public com.telrono.advlib.core.AdRequestParam.Builder adslotID(String a0) { return this; }

        public com.telrono.advlib.core.AdRequestParam build() { return null; }

        public com.telrono.advlib.core.AdRequestParam.Builder extraBundle(android.os.Bundle a0) { return this; }

    }

}
