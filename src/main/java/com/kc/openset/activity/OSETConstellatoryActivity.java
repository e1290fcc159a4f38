/*
 * Makes one FrameLayout the whole page and asks OSETBanner to fill it, using the "bannerId" extra
 * and no listener.
 */
package com.kc.openset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.kc.openset.OSETBanner;

/**
 * 十二星座页面，显示传入广告位的Banner
 */
public class OSETConstellatoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout banner = new FrameLayout(this);
        setContentView(banner);
        OSETBanner.getInstance().show(this, getIntent().getStringExtra("bannerId"), banner, null);
    }
}
