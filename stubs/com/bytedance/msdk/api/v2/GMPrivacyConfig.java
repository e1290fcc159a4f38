// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: GMPrivacyConfig, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.msdk.api.v2;

public interface GMPrivacyConfig {
    default com.bytedance.msdk.api.v2.GMAdConstant.ADULT_STATE getAgeGroup() { return null; }

    default String getMacAddress() { return null; }

    default boolean isCanUsePhoneState() { return false; }

}
