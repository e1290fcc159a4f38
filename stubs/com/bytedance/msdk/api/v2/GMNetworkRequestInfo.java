// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which cannot be had: a network request hint for
// splash loads (the channel code passes none).
package com.bytedance.msdk.api.v2;

public class GMNetworkRequestInfo {
}
