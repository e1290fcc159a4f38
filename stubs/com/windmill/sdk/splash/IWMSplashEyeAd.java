// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: the splash "eye" (zoomed-out) ad a
// closed splash may leave; the placeholder leaves none.
package com.windmill.sdk.splash;

public class IWMSplashEyeAd {
}
