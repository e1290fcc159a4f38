package com.kc.openset.activity;

/**
 * 转盘抽奖H5页面，打开intent中的url
 */
public class OSETDiaH5Activity extends OSETWebViewActivity {
}
