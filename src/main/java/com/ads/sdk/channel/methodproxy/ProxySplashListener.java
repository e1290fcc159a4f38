package com.ads.sdk.channel.methodproxy;

/**
 * The target of a GDT splash listener made by Invoker; onRequest is the module's own request notice.
 */
public abstract class ProxySplashListener {
    public abstract void onRequest();

    public abstract void onADLoaded(long expireTimestamp);

    public abstract void onADPresent();

    public abstract void onADExposure();

    public abstract void onADClicked();

    public abstract void onADTick(long millisUntilFinished);

    public abstract void onADDismissed();

    public abstract void onNoAD(int code, String message);
}
