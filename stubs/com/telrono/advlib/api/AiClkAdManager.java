// Stand-in for the telrono ad library (com.telrono.advlib), which cannot be had: AiClkAdManager, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.telrono.advlib.api;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    public static AiClkAdManager getInstance() { return INSTANCE; }

    public com.telrono.advlib.core.IMultiAdRequest createAdRequest() { return null; }

    public void init(com.telrono.advlib.core.QMConfig a0) { }
}
