/*
 * Process-wide static flags, one per ad platform plus uploadTestLog, each false by default until
 * assigned.
 */
package com.od.util;

/**
 * 各平台初始化完成的标记
 */
public class AdConfig2 {
    public static boolean isChuanShanJiaInit;
    public static boolean isAdScopeInit;
    public static boolean isSigMobInit;
    public static boolean opendspInit;
    public static boolean isBaiduInit;
    public static boolean isGuangDianTongInit;
    public static boolean isGroMoreInit;
    public static boolean isKuaiShouInit;
    public static boolean uploadTestLog;
}
