/*
 * Names the target methods that Invoker routes full-screen callbacks to. onADTick's primitive long
 * never accepts a null argument, and onNoAD receives an error object split into code and message.
 */
package com.ads.sdk.channel.methodproxy;

/**
 * The target of a GDT full-screen listener made by Invoker.
 */
public abstract class ProxyFullScreenListener {
    public abstract void onADReceive();

    public abstract void onVideoCached();

    public abstract void onRenderSuccess();

    public abstract void onRenderFail();

    public abstract void onADOpened();

    public abstract void onADExposure();

    public abstract void onADTick(long millisUntilFinished);

    public abstract void onADClicked();

    public abstract void onADLeftApplication();

    public abstract void onADClosed();

    public abstract void onNoAD(int code, String message);
}
