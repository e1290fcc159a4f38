package com.jihuoniao.sdk.lib;

/**
 * Ad formats, by the label that the managers hand to AdPuller and to the channel launchers, which
 * pick the channel method by it.
 */
public enum AdType {
    SPLASH("splash"),
    REWARD("reward"),
    INTERSTITIAL("interstitial"),
    FEEDAD("feed"),
    FULLSCREENAD("fullscreen"),
    CONTENTAD("content"),
    CPUAD("cpu");

    public final String value;
    public final String typeName;
    public final String label;
    public final String desc;

    AdType(String value) {
        this.value = value;
        this.typeName = value;
        this.label = value;
        this.desc = value;
    }

    public static AdType of(String value) {
        for (AdType t : values()) {
            if (t.value.equals(value)) return t;
        }
        return null;
    }
}
