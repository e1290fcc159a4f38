package com.ads.sdk.api;

/**
 * One feed ad for the app: its kind (as the module sets it) and the view or network object to show.
 */
public class FeedData<T> {
    private final int type;
    private T views;

    public FeedData(int type) {
        this.type = type;
    }

    public T getViews() {
        return views;
    }

    public void setViews(T views) {
        this.views = views;
    }
}
