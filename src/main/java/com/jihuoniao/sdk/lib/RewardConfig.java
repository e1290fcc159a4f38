package com.jihuoniao.sdk.lib;

/**
 * How a reward load runs: enabled shows the ad as soon as it loads; disabled only caches it for
 * RewardEvent.isReady().
 */
public class RewardConfig {
    private final boolean enabled;

    public RewardConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
