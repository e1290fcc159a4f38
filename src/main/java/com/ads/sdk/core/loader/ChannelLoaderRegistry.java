package com.ads.sdk.core.loader;

/**
 * The channel registry under the name the feed and full-screen managers use; see AdapterRegistry.
 */
public class ChannelLoaderRegistry {
    public static final ChannelLoaderRegistry INSTANCE = new ChannelLoaderRegistry();

    public Class<?> getLoaderClass(String unitId) {
        return AdapterRegistry.getAdapterClass(unitId);
    }
}
