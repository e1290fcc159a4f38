// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which cannot be had: TTAdConstant, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        GAME_GIFT_BONUS, CUSTOMIZE_SCENES
    }
}
