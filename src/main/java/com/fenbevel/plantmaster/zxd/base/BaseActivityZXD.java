/*
 * Fixes the setup order for subclass screens. initUI must set the content view, because onCreate
 * then wires the title bar's back button to finish() before initListener and initData run.
 */
package com.fenbevel.plantmaster.zxd.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.utils.ToastUtil;

/**
 * 基类：onCreate 里依次调用 initUI（设置布局）、initListener、initData；
 * 布局里的标题栏（base_title_bar_back / base_title_bar_name）由这里处理
 */
public abstract class BaseActivityZXD extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        initUI();
        // Every subclass layout must contain base_title_bar_back, or findViewById returns null and
        // this line throws.
        findViewById(R.id.base_title_bar_back).setOnClickListener(v -> finish());
        initListener();
        initData();
    }

    protected abstract void initUI();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Needs base_title_bar_name in the layout, and initUI must already have run.
     */
    public void setTitleName(String name) {
        ((TextView) findViewById(R.id.base_title_bar_name)).setText(name);
    }

    public void showToast(String msg) {
        ToastUtil.INSTANCE.showToast(this, msg, Toast.LENGTH_SHORT);
    }
}
