/*
 * builder, newBuilder, start and stringBuilder each return a new StringBuilder seeded with the
 * prefix. Callers append more text, then pass the builder to appendAndLog or one of its aliases,
 * which append the message and send the whole text to Logger.e. These lines are therefore logged
 * at error level and uploaded when test-log upload is on. logEvent instead labels a SortBean with
 * its ad kind and logs it at debug level.
 */
package com.od.util;

import com.kc.openset.ad.SortBean;
import com.od.log.Logger;
import com.od.uploadlog.LogUploadBean;

/**
 * 拼接日志：builder系列以前缀新建StringBuilder，log系列把内容接在后面并输出
 */
public class LogHelper {
    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder newBuilder(String prefix) {
        return builder(prefix);
    }

    public static StringBuilder start(String prefix) {
        return builder(prefix);
    }

    public static StringBuilder stringBuilder(String prefix) {
        return builder(prefix);
    }

    public static void appendAndLog(StringBuilder builder, Object message, String tag) {
        // append changes the caller's builder, so logging the same builder again repeats the
        // earlier text.
        Logger.e(tag, builder.append(message).toString());
    }

    public static void log(StringBuilder builder, Object message, String tag) {
        appendAndLog(builder, message, tag);
    }

    public static void logAppend(StringBuilder builder, Object message, String tag) {
        appendAndLog(builder, message, tag);
    }

    public static void appendObjectAndLog(StringBuilder builder, Object message, String tag) {
        appendAndLog(builder, message, tag);
    }

    /**
     * 标记广告的类别（竞价、普通、FP）并记录
     */
    public static void logEvent(LogUploadBean.AdKind kind, SortBean sortBean) {
        // The category is the enum constant's name in lower case.
        sortBean.setCategory(kind.name().toLowerCase());
        Logger.d("LogHelper", String.valueOf(sortBean));
    }
}
