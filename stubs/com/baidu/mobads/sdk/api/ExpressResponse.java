// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a template feed ad: a placeholder view; render reports success,
// on a window it reports the impression, a tap reports a click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.Placeholder;

public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener listener;

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    ExpressResponse(Context context, String word) {
        view = Placeholder.view(context, word, RewardVideoAd.COLOR, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClick();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped here, so no dislike callback ever comes, whereas the Baidu SDK
     * reports its dislike window through it.
     */
    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    public void render() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }
}
