/*
 * Three group kinds for ad sources; their ordinals follow declaration order, with BIDDING first.
 */
package com.od.ads;

/**
 * 广告分组的类型：竞价组、普通组、FP兜底组
 */
public enum AdSortType {
    BIDDING,
    NORMAL,
    FP
}
