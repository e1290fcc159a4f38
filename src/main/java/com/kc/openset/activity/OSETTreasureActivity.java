package com.kc.openset.activity;

/**
 * 万年历、学习天地H5页面，打开intent中的url
 */
public class OSETTreasureActivity extends OSETWebViewActivity {
}
