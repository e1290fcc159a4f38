package com.jihuoniao.sdk.lib;

/**
 * A channel under the name the telrono and BeiZi channels use.
 */
public interface ChannelApi extends AdChannelApi {
}
