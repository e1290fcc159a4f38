/*
 * Adapts information-feed callbacks to an OSETBanner. On load, it swaps the first returned view
 * into the banner's container, which is held through a reference that may have been cleared.
 * Click, show, close and error are forwarded to the banner's listener only when one is set. An
 * empty result, a missing container or a render failure reports onerror to the banner's
 * loadListener instead.
 */
package com.od.core;

import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.OSETBanner;
import com.kc.openset.OSETInformationListener;

import java.util.List;

/**
 * 以信息流形式加载的Banner：把广告视图放进Banner的容器，事件转给Banner的回调
 */
public class BannerCallback implements OSETInformationListener {
    public final OSETBanner banner;

    public BannerCallback(OSETBanner banner) {
        this.banner = banner;
    }

    @Override
    public void loadSuccess(List<View> views) {
        ViewGroup container = banner.containerRef == null ? null : banner.containerRef.get();
        if (container == null || views == null || views.isEmpty()) {
            banner.loadListener.onerror();
            return;
        }
        container.removeAllViews();
        // Only the first view is shown; any others are ignored.
        container.addView(views.get(0));
    }

    @Override
    public void onClick(View view) {
        if (banner.listener != null) {
            banner.listener.onClick();
        }
    }

    @Override
    public void onShow(View view) {
        if (banner.listener != null) {
            banner.listener.onShow();
        }
    }

    @Override
    public void onClose(View view) {
        ViewGroup container = banner.containerRef == null ? null : banner.containerRef.get();
        if (container != null) {
            // The container is cleared before the listener is told, so the ad is already gone when
            // onClose runs.
            container.removeAllViews();
        }
        if (banner.listener != null) {
            banner.listener.onClose();
        }
    }

    @Override
    public void onRenderFail(View view) {
        banner.loadListener.onerror();
    }

    /**
     * Nothing happens here; the view was already attached in loadSuccess.
     */
    @Override
    public void onRenderSuess(View view) {
    }

    @Override
    public void onError(String code, String message) {
        if (banner.listener != null) {
            banner.listener.onError(code, message);
        }
    }
}
