package com.ads.sdk.channel.methodproxy;

/**
 * The target of a GDT banner listener made by Invoker; onRequest is the module's own request notice.
 */
public abstract class ProxyBannerListener {
    public abstract void onRequest();

    public abstract void onADReceive();

    public abstract void onADExposure();

    public abstract void onADClicked();

    public abstract void onADClosed();

    public abstract void onNoAD(int code, String message);
}
