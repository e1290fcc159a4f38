// Stand-in for the telrono ad library (com.telrono.advlib), which cannot be had: the ad manager; init keeps nothing
// and it makes no ad request (null). Its com.ads channel (budget2) stops at init: it looks up lib.ChannelInfo's
// package (the Octopus network's) as a class.
package com.telrono.advlib.api;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    public static AiClkAdManager getInstance() { return INSTANCE; }

    public com.telrono.advlib.core.IMultiAdRequest createAdRequest() { return null; }

    public void init(com.telrono.advlib.core.QMConfig a0) { }
}
