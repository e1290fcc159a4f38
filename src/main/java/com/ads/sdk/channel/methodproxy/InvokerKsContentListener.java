package com.ads.sdk.channel.methodproxy;

/**
 * The target of the Kuaishou content page's page and video listeners made by Invoker; each gets the item object.
 */
public abstract class InvokerKsContentListener {
    public abstract void onPageEnter(Object item);

    public abstract void onPageResume(Object item);

    public abstract void onPagePause(Object item);

    public abstract void onPageLeave(Object item);

    public abstract void onVideoPlayStart(Object item);

    public abstract void onVideoPlayPaused(Object item);

    public abstract void onVideoPlayResume(Object item);

    public abstract void onVideoPlayCompleted(Object item);

    public abstract void onVideoPlayError(Object item);
}
