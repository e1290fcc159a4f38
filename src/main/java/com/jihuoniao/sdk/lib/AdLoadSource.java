package com.jihuoniao.sdk.lib;

/**
 * The load environment (the AdPuller running the load) as the content and cpu managers receive it.
 */
public interface AdLoadSource {
}
