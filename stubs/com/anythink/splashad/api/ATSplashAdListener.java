// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: the splash listener type the channel
// names.
package com.anythink.splashad.api;

public class ATSplashAdListener {
}
