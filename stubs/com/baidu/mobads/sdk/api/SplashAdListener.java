// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which cannot be had: SplashAdListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.baidu.mobads.sdk.api;

public class SplashAdListener {
}
