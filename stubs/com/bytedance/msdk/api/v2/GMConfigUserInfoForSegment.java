// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which cannot be had: user info for segments
// (never filled by the channel code).
package com.bytedance.msdk.api.v2;

public class GMConfigUserInfoForSegment {
}
