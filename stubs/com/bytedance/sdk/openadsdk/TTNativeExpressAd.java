// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): a template ad (feed, banner, draw feed): a placeholder view;
// render reports success, being attached to a window reports the impression, a tap reports a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstub.Placeholder;

public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    TTNativeExpressAd(Context context, String word) {
        view = Placeholder.view(context, word, TTAdNative.COLOR, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(view, 1);
                }
            }
        });
        // Reported on each attach to a window, not on real visibility, so reattaching reports it
        // again.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(view, 1);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This and the next two setters have empty bodies, so no dislike dialog or video events.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void render() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Never fails; reports the view's current pixel size, zero before layout.
                    listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    private TTAppDownloadListener downloadListener;

    /** The placeholder opens no app download: 2, a landing page. */
    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
