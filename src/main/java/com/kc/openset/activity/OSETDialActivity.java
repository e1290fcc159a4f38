package com.kc.openset.activity;

import android.app.Activity;

/**
 * 转盘抽奖页面
 */
public class OSETDialActivity extends Activity {
}
