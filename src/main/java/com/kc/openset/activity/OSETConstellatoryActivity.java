package com.kc.openset.activity;

import android.app.Activity;

/**
 * 十二星座页面
 */
public class OSETConstellatoryActivity extends Activity {
}
