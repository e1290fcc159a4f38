// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: the SDK's name, which the channel
// reports with a won bid.
package com.mediamain.android;

public class FoxSDK {
    public static String getSDKName() { return "FoxADX"; }

}
