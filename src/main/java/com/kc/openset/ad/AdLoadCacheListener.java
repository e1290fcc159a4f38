/*
 * Reports each platform's load outcome back to the cache, keyed by sub-request id.
 */
package com.kc.openset.ad;

/**
 * 单个平台广告的加载结果，回调给缓存
 */
public interface AdLoadCacheListener {
    void onSuccess(CacheData data);

    void onFail(String requestId, String key);
}
