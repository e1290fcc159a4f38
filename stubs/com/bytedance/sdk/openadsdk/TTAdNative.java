// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): the loaders. A request without a code id fails;
// any other "loads" placeholder ads, reported on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstub.Placeholder;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int COLOR = 0xFF1565C0;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private static boolean missing(AdSlot slot) {
        return slot.codeId == null || slot.codeId.isEmpty();
    }

    /**
     * Nothing is fetched; ads are built locally in a posted task, failing only when the code id is
     * null or empty.
     */
    private void loadExpress(final AdSlot slot, final String kind, final NativeExpressAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (missing(slot)) {
                    listener.onError(40006, "code id is empty");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                // At least one ad is made even for a count of zero or less, each with the same
                // label.
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new TTNativeExpressAd(context, "穿山甲" + kind + " " + slot.codeId));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, "信息流", listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, "Banner", listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, "Draw信息流", listener);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (missing(slot)) {
                    listener.onError(40006, "code id is empty");
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd("穿山甲全屏视频 " + slot.codeId);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (missing(slot)) {
                    listener.onError(40006, "code id is empty");
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd("穿山甲激励视频 " + slot.codeId);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    /**
     * The timeout is ignored, so this load never times out or fails for any reason but a missing
     * code id.
     */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (missing(slot)) {
                    listener.onSplashLoadFail(new CSJAdError(40006, "code id is empty"));
                    return;
                }
                listener.onSplashLoadSuccess();
                listener.onSplashRenderSuccess(new CSJSplashAd("穿山甲开屏 " + slot.codeId));
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /** The older splash loader: a request without a code id fails; any other "loads" a placeholder splash. */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener) {
        // onTimeout is never called by this loader.
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (missing(slot)) {
                    listener.onError(40006, "code id is empty");
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(context, "穿山甲开屏 " + slot.codeId));
            }
        });
    }
}
