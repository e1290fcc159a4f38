// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk): its constants (the scenes a video is shown in).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        GAME_GIFT_BONUS, CUSTOMIZE_SCENES
    }
}
