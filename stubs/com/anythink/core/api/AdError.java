// Stand-in for the TopOn (AnyThink) ad SDK, which cannot be had: AdError, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.anythink.core.api;

public class AdError {
    public String getCode() { return null; }

    public String getDesc() { return null; }

    public String getFullErrorInfo() { return null; }

}
