/*
 * A mutable record for one entry of an ad-slot sequence: the platform, its key and token, sub- and
 * parent request ids, the slot id, a price, a bidding flag and layout values (count, width,
 * height, scale, container). Both parse methods fill the identity and price fields. The layout
 * fields and category are set elsewhere; for example, the setOtherInfo hook sets the container for
 * splash.
 */
package com.kc.openset.ad;

import android.view.ViewGroup;

/**
 * 广告位下发序列中的一项：平台、上游广告位id、子请求id、价格等
 */
public class SortBean {
    private String advertisingAgency;
    private String key;
    private String token;
    /**
     * BaseAdCache tracks this id in waiting, and BaseAdCache.parse derives one from the parent id
     * and position when the server leaves it empty.
     */
    private String requestId;
    private String parentRequestId;
    private String adSpotId;
    private String category;
    /**
     * The server price times 100, as both parse methods store it, so 12 is kept as 1200.
     */
    private int price;
    private boolean bidding;
    private int count;
    private int width;
    private int height;
    private double scale;
    private ViewGroup container;

    public String getAdvertisingAgency() {
        return advertisingAgency;
    }

    public void setAdvertisingAgency(String advertisingAgency) {
        this.advertisingAgency = advertisingAgency;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * parentRequestId, adSpotId and category have setters only; their values are read back only
     * through toString.
     */
    public void setParentRequestId(String parentRequestId) {
        this.parentRequestId = parentRequestId;
    }

    public void setAdSpotId(String adSpotId) {
        this.adSpotId = adSpotId;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * Leaves out the token and the layout fields.
     */
    @Override
    public String toString() {
        return "SortBean{advertisingAgency='" + advertisingAgency + "', key='" + key + "', requestId='" + requestId
                + "', parentRequestId='" + parentRequestId + "', adSpotId='" + adSpotId + "', category='" + category
                + "', price=" + price + ", bidding=" + bidding + '}';
    }
}
