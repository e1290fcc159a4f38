package com.ads.sdk.core.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * Which channel class serves a server unit_id. Each channel keeps its original number (sN, as its
 * classes still name themselves): unit_id N is channel sN.
 */
public class AdapterRegistry {
    public static final AdapterRegistry INSTANCE = new AdapterRegistry();

    private static final Map<String, Class<?>> CHANNELS = new HashMap<>();

    static {
        CHANNELS.put("1", com.ads.sdk.channel.s1.Budget.class);
        CHANNELS.put("2", com.ads.sdk.channel.s2.Budget.class);
        CHANNELS.put("3", com.ads.sdk.channel.s3.Budget.class);
        CHANNELS.put("4", com.ads.sdk.channel.s4.Budget.class);
        CHANNELS.put("5", com.ads.sdk.channel.s5.Budget.class);
        CHANNELS.put("6", com.ads.sdk.channel.s6.Budget.class);
        CHANNELS.put("7", com.ads.sdk.channel.s7.Budget.class);
        CHANNELS.put("8", com.ads.sdk.channel.anythink.Budget.class);
        CHANNELS.put("9", com.ads.sdk.channel.s9.Budget.class);
        CHANNELS.put("10", com.ads.sdk.channel.s10.Budget.class);
        CHANNELS.put("11", com.ads.sdk.channel.budget.Budget.class);
        CHANNELS.put("12", com.ads.sdk.channel.windmill.Budget.class);
        CHANNELS.put("13", com.ads.sdk.channel.gromore.Budget.class);
        CHANNELS.put("14", com.ads.sdk.channel.budget2.Budget.class);
    }

    /** The channel class for the unit_id, or null when no channel has it. */
    public static Class<?> getAdapterClass(String unitId) {
        return CHANNELS.get(unitId);
    }

    public static Class<?> findAdapterClass(String unitId) {
        return getAdapterClass(unitId);
    }
}
