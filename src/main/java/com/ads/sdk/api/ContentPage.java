package com.ads.sdk.api;

/**
 * A loaded content page: its kind, the network's page object and the item it opened on.
 */
public class ContentPage<T> {
    private int type;
    private T item;
    private ContentItem contentItem;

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
