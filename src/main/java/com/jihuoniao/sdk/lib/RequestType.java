package com.jihuoniao.sdk.lib;

/**
 * The content and cpu space types under the name their managers use; see AdSlotType.
 */
public final class RequestType {
    public static final AdSlotType CONTENT = AdSlotType.CONTENT;
    public static final AdSlotType CPU = AdSlotType.CPU;

    private RequestType() {
    }
}
