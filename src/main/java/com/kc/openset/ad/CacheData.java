/*
 * Holds one loaded ad together with the adapter that can show it, its platform, sub-request id,
 * key, price and bidding flag. finishGroup ranks these by price and stores the winner in
 * BaseAdCache.cacheData, and showAd hands it back to its adapter.
 */
package com.kc.openset.ad;

import com.kc.openset.sdk.BaseSdk;

/**
 * 一条已加载好的广告：所属平台的适配器、广告对象与价格
 */
public class CacheData {
    private final BaseSdk sdk;
    private final Object ad;
    private final String plat;
    private final String requestId;
    private final String key;
    /**
     * Mutable because finishGroup replaces a bidding ad's price with the platform's ecpm before
     * ranking.
     */
    private int price;
    private final boolean bidding;
    /**
     * Set when the ad wins its group and 0 until then; the adapter checks it before showing.
     */
    private long cacheTime;

    public CacheData(BaseSdk sdk, Object ad, String plat, String requestId, String key, int price, boolean bidding) {
        this.sdk = sdk;
        this.ad = ad;
        this.plat = plat;
        this.requestId = requestId;
        this.key = key;
        this.price = price;
        this.bidding = bidding;
    }

    public BaseSdk getSdk() {
        return sdk;
    }

    public Object getAd() {
        return ad;
    }

    public String getPlat() {
        return plat;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isBidding() {
        return bidding;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
