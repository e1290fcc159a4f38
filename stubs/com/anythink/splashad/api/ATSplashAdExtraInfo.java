// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: the extra info of a dismissed splash.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
