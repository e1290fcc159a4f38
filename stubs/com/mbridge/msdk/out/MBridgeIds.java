// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which cannot be had: the ids of the ad a callback is about.
package com.mbridge.msdk.out;

public class MBridgeIds {
}
