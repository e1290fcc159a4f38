// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which cannot be had: the reward info a closed video reports.
package com.mbridge.msdk.out;

public class RewardInfo {
}
