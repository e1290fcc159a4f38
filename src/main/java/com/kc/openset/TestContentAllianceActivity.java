package com.kc.openset;

import android.app.Activity;

/**
 * 快手短视频内容页
 */
public class TestContentAllianceActivity extends Activity {
}
