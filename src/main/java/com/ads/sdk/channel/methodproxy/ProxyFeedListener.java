/*
 * Declares the target methods that Invoker routes express-feed callbacks to by name, so each name
 * must equal the network callback it receives. onNoAD's (int, String) form takes an error object
 * split by getErrorCode and getErrorMsg.
 */
package com.ads.sdk.channel.methodproxy;

import java.util.List;

/**
 * The target of a GDT express feed listener made by Invoker; onRequest is the module's own request notice.
 */
public abstract class ProxyFeedListener {
    public abstract void onRequest();

    /**
     * adapt checks only the raw List type, because generics are erased, so the element type is not
     * verified.
     */
    public abstract void onADLoaded(List<com.qq.e.ads.nativ.NativeExpressADView> views);

    public abstract void onRenderSuccess(com.qq.e.ads.nativ.NativeExpressADView view);

    public abstract void onRenderFail(com.qq.e.ads.nativ.NativeExpressADView view);

    public abstract void onADExposure(com.qq.e.ads.nativ.NativeExpressADView view);

    public abstract void onADClicked(com.qq.e.ads.nativ.NativeExpressADView view);

    public abstract void onADClosed(com.qq.e.ads.nativ.NativeExpressADView view);

    public abstract void onADLeftApplication(com.qq.e.ads.nativ.NativeExpressADView view);

    public abstract void onADOpenOverlay(com.qq.e.ads.nativ.NativeExpressADView view);

    public abstract void onADCloseOverlay(com.qq.e.ads.nativ.NativeExpressADView view);

    public abstract void onNoAD(int code, String message);
}
