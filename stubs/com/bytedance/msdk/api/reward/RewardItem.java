// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the reward granted by a rewarded video.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
