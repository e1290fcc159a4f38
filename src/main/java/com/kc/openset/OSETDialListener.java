package com.kc.openset;

/**
 * 转盘抽奖页面回调
 */
public interface OSETDialListener {
}
