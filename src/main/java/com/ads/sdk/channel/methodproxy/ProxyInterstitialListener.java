package com.ads.sdk.channel.methodproxy;

/**
 * The target of a GDT interstitial listener made by Invoker; onRequest and adApiError are the module's own notices.
 */
public abstract class ProxyInterstitialListener {
    public abstract void onRequest();

    public abstract void adApiError();

    public abstract void onADReceive();

    public abstract void onVideoCached();

    public abstract void onRenderSuccess();

    public abstract void onRenderFail();

    public abstract void onADOpened();

    public abstract void onADExposure();

    public abstract void onADClicked();

    public abstract void onADLeftApplication();

    public abstract void onADClosed();

    public abstract void onNoAD(int code, String message);
}
