/*
 * Holds a parsed ad-slot sequence: the request id, timing and grouping settings, and the entries
 * split into bidding and normal lists.
 */
package com.kc.openset.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位序列接口的返回
 */
public class AdInfoBean {
    public String requestId;
    public int fullPadding;
    public int timeOut;
    public int groupNumber;
    public int groupType;
    public final List<SortBean> biddingList = new ArrayList<>();
    public final List<SortBean> normalList = new ArrayList<>();
}
