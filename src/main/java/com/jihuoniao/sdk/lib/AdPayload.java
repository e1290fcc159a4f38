package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;

import java.util.Collections;
import java.util.List;

/**
 * Feed ads and the channel they came from, as the feed manager posts them to the main thread.
 */
public class AdPayload {
    private final List<FeedData> dataList;
    private final FeedData data;
    private final AdModel model;

    public AdPayload(List<FeedData> dataList, AdModel model) {
        this.dataList = dataList;
        this.data = dataList == null || dataList.isEmpty() ? null : dataList.get(0);
        this.model = model;
    }

    public AdPayload(FeedData data, AdModel model) {
        this(data == null ? null : Collections.singletonList(data), model);
    }

    public List<FeedData> getDataList() {
        return dataList;
    }

    public FeedData getData() {
        return data;
    }
}
