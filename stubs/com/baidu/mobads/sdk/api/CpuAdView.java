// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the content-union (CPU) page. An empty channel id fails to
// load; otherwise loadAd fills the view with a placeholder page, reported loaded on the main thread, and a page that
// has stayed on a window for its reading time (Placeholder.SPLASH_MS) earns the reader's reward, once.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.Placeholder;

public class CpuAdView extends FrameLayout {
    private final String channelId;
    private CpuAdListener listener;
    private boolean rewarded;

    public interface CpuAdListener {
        void onContentLoaded();

        void onContentFailed(int code, String msg);

        void onReadReward();
    }

    public CpuAdView(Context context, String channelId) {
        super(context);
        this.channelId = channelId;
    }

    public void loadAd(final CpuAdListener listener) {
        this.listener = listener;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (channelId == null || channelId.isEmpty()) {
                    listener.onContentFailed(1040001, "channel id is empty");
                    return;
                }
                removeAllViews();
                addView(Placeholder.view(getContext(), "百度内容 " + channelId, 0xFF1565C0, null));
                listener.onContentLoaded();
                if (isAttachedToWindow()) startReading();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && getChildCount() > 0) startReading();
    }

    private void startReading() {
        Placeholder.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!rewarded && isAttachedToWindow()) {
                    rewarded = true;
                    listener.onReadReward();
                }
            }
        }, Placeholder.SPLASH_MS);
    }
}
