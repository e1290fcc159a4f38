package com.kc.openset;

/**
 * 十二星座页面回调
 */
public interface OSETConstellatoryListener {
}
