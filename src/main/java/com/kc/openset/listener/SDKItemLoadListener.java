/*
 * Reports one platform's load outcome: success names the platform, while the error callback
 * carries no detail.
 */
package com.kc.openset.listener;

/**
 * 单个平台的加载结果，onerror时轮询下一个平台
 */
public interface SDKItemLoadListener {
    void onLoad(String platform);

    void onerror();
}
