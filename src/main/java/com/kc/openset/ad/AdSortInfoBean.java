/*
 * Pairs a sort type with the queue of entries requested together; BaseAdCache polls these groups
 * and loads each group's entries at once.
 */
package com.kc.openset.ad;

import com.od.ads.AdSortType;

import java.util.Queue;

/**
 * 一组同时请求的广告
 */
public class AdSortInfoBean {
    public final AdSortType type;
    public final Queue<SortBean> queue;

    public AdSortInfoBean(AdSortType type, Queue<SortBean> queue) {
        this.type = type;
        this.queue = queue;
    }

    @Override
    public String toString() {
        return "AdSortInfoBean{type=" + type + ", queue=" + queue + '}';
    }
}
