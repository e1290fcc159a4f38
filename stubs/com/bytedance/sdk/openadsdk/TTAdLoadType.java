// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): what a request is for.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
