// Stand-in for the Mintegral ad SDK, which cannot be had: MBridgeIds, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mbridge.msdk.out;

public class MBridgeIds {
}
