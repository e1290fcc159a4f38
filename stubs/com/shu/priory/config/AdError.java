// Stand-in for the iFLYTEK ad SDK (shu.priory), which cannot be had: AdError, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.shu.priory.config;

public class AdError {
    public int getErrorCode() { return 0; }

    public String getErrorDescription() { return null; }

    public String getMessage() { return null; }

}
