// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the privacy answers the app gives the SDK.
package com.bytedance.msdk.api.v2;

public interface GMPrivacyConfig {
    default com.bytedance.msdk.api.v2.GMAdConstant.ADULT_STATE getAgeGroup() { return null; }

    default String getMacAddress() { return null; }

    default boolean isCanUsePhoneState() { return false; }

}
