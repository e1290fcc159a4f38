/*
 * Feed ad views come in one list; each later event names the view it concerns, including render
 * failure or success.
 */
package com.kc.openset;

import android.view.View;

import java.util.List;

/**
 * 信息流广告回调
 */
public interface OSETInformationListener extends OSETBaseListener {
    void loadSuccess(List<View> views);

    void onClick(View view);

    void onShow(View view);

    void onClose(View view);

    void onRenderFail(View view);

    void onRenderSuess(View view);
}
