/*
 * onCreate reads the prize texts and limits from the intent, builds the page, shows the banner and
 * the interstitial, and starts loading the reward video. Each click on the draw button re-reads
 * the stored draw count and draws at once, starts the reward video, or only refreshes the label.
 * The prize is drawn in drawPrize, reached either from a free draw or from the reward listener's
 * onReward. drawPrize writes the new count back.
 */
package com.kc.openset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kc.openset.OSETBanner;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.BaseAdCache;
import com.od.ads.InsertAdCache;
import com.od.ads.RewardAdCache;
import com.od.api.AdApi;

import java.util.Random;

/**
 * 转盘抽奖页面：每次以topPrizeChance%的概率抽中大奖，否则小奖。已抽次数存于oset_dial_num，
 * 前freeCount次免费，之后每次先看完激励视频，满maxCount次后不能再抽。
 * 页面下方显示Banner，打开时展示一次插屏；插屏与激励视频用本页自己的缓存，不动开发者的缓存。
 */
public class OSETDialActivity extends Activity {
    /**
     * nextInt(100) yields 0 to 99, which drawPrize compares with topPrizeChance.
     */
    private final Random random = new Random();
    private final InsertAdCache insert = new InsertAdCache();
    private final RewardAdCache reward = new RewardAdCache();
    private String topPrizeStr;
    private String smallAwardStr;
    /**
     * This is a percentage: 0 never gives the top prize, and 100 or more always does.
     */
    private int topPrizeChance;
    private int freeCount;
    private int maxCount;
    private TextView count;
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        topPrizeStr = intent.getStringExtra("topPrizeStr");
        smallAwardStr = intent.getStringExtra("smallAwardStr");
        // Missing extras default to 0; with maxCount 0 the label reads as used up and every draw
        // does nothing.
        topPrizeChance = intent.getIntExtra("topPrizeChance", 0);
        freeCount = intent.getIntExtra("freeCount", 0);
        maxCount = intent.getIntExtra("maxCount", 0);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView prizes = new TextView(this);
        prizes.setText("大奖：" + topPrizeStr + "\n小奖：" + smallAwardStr);
        count = new TextView(this);
        count.setText(count(used()));
        result = new TextView(this);
        Button draw = new Button(this);
        draw.setText("抽奖");
        draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                draw();
            }
        });
        FrameLayout banner = new FrameLayout(this);
        page.addView(prizes);
        page.addView(count);
        page.addView(result);
        page.addView(draw);
        page.addView(banner);
        setContentView(page);
        OSETBanner.getInstance().show(this, intent.getStringExtra("bannerId"), banner, null);
        insert.setContext(this);
        insert.setPosId(intent.getStringExtra("insertId"));
        // The interstitial plays when the page opens, at once if cached or as soon as it loads.
        show(insert);
        reward.setContext(this);
        // The reward slot is read from the extra key "reawardId" exactly as written, so the sender
        // must use that key.
        reward.setPosId(intent.getStringExtra("reawardId"));
        // Only onReward and onError act; the other events are ignored.
        reward.setOSETAdListener(new OSETVideoListener() {
            @Override
            public void onLoad() {
            }

            @Override
            public void onShow(String key) {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose(String key) {
            }

            @Override
            public void onVideoEnd(String key) {
            }

            // 视频看完才算一次抽奖
            @Override
            public void onReward(String key) {
                drawPrize();
            }

            @Override
            public void onError(String code, String message) {
                // A load or play error is shown in the result line in place of a prize.
                result.setText(message);
            }
        });
        // Loading early lets a later draw find cacheData set and play without waiting.
        reward.startLoad();
    }

    /**
     * 有缓存的广告立即展示，否则加载完成后展示
     */
    private void show(BaseAdCache cache) {
        // With a cached ad, showAd plays it now; otherwise showWhenLoaded makes the load that
        // startLoad begins end in playback.
        if (cache.cacheData != null) {
            cache.showAd(this);
        } else {
            cache.showWhenLoaded = true;
            cache.startLoad();
        }
    }

    private int used() {
        String num = AdApi.getValue(this, "oset_dial_num");
        // An empty stored value means no draws yet; a stored value that is not a number makes
        // parseInt throw.
        return num.isEmpty() ? 0 : Integer.parseInt(num);
    }

    /**
     * Example with freeCount 3 and maxCount 5: used 1 gives 2 free draws left, used 3 gives 2
     * video draws left, and used 5 reads as used up.
     */
    private String count(int used) {
        if (used >= maxCount) {
            return "抽奖次数已用完";
        }
        return used < freeCount ? "剩余免费次数：" + (freeCount - used) : "看视频抽奖，剩余次数：" + (maxCount - used);
    }

    /**
     * 免费次数内直接抽，之后先播激励视频，次数用完时只提示
     */
    private void draw() {
        // Reading the stored count on each click keeps the label in step with draws made on
        // earlier visits.
        int used = used();
        count.setText(count(used));
        if (used >= maxCount) {
            return;
        }
        if (used < freeCount) {
            drawPrize();
        } else {
            // Past the free draws, no prize is given here; drawPrize runs only when the reward
            // video's onReward fires.
            show(reward);
        }
    }

    private void drawPrize() {
        // The count is saved before the result is shown; a stored "2" becomes "3" and drives the
        // next used().
        int used = used() + 1;
        AdApi.putValue(this, "oset_dial_num", String.valueOf(used));
        // With topPrizeChance 30, draws of 0 to 29 win the top prize, which is 30 of the 100
        // values.
        result.setText("恭喜抽中：" + (random.nextInt(100) < topPrizeChance ? topPrizeStr : smallAwardStr));
        count.setText(count(used));
    }

    @Override
    protected void onDestroy() {
        // Only the page's own insert and reward caches are destroyed, before the activity itself.
        insert.destroy();
        reward.destroy();
        super.onDestroy();
    }
}
