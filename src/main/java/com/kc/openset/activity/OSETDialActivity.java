package com.kc.openset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 转盘抽奖页面，显示传入的大奖与小奖
 */
public class OSETDialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView prizes = new TextView(this);
        prizes.setText(getIntent().getStringExtra("topPrizeStr") + "\n" + getIntent().getStringExtra("smallAwardStr"));
        setContentView(prizes);
    }
}
