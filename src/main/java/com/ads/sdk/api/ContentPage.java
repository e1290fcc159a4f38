package com.ads.sdk.api;

/**
 * A loaded content page: its kind, the network's page object (to show) and the item of its latest page or video
 * event.
 */
public class ContentPage<T> {
    private int type;
    private T item;
    private ContentItem contentItem;

    public int getType() {
        return type;
    }

    public T getItem() {
        return item;
    }

    public ContentItem getContentItem() {
        return contentItem;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setContentItem(ContentItem contentItem) {
        this.contentItem = contentItem;
    }
}
