// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WindMillError, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk;

public class WindMillError {
    public int getErrorCode() { return 0; }

    public String getMessage() { return null; }

}
