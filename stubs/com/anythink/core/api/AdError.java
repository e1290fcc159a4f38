// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: a load or play error (no details).
package com.anythink.core.api;

public class AdError {
    public String getCode() { return null; }

    public String getDesc() { return null; }

    public String getFullErrorInfo() { return null; }

}
