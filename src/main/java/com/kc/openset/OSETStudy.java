/*
 * Starts the question activity with three ad position ids, an answer count and a fixed page url,
 * first storing the video listener in a static AdConstants field. verify passes a key and listener
 * straight to the RewardAdLoader singleton.
 */
package com.kc.openset;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.activity.OSETTreasureActivity;
import com.od.config.AdConstants;
import com.od.loader.RewardAdLoader;
import com.od.log.Logger;

public class OSETStudy {

    public void showStudy(Activity activity, String rewardId, String insertId, String bannerId, int answerCount, OSETVideoListener listener) {
        Logger.print("OSETStudy", "进入学习天地");
        // This is a single static slot, so a later showStudy call replaces an earlier listener.
        AdConstants.videoListener = listener;
        Intent intent = new Intent(activity, OSETTreasureActivity.class);
        intent.putExtra("rewardId", rewardId);
        intent.putExtra("insertId", insertId);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("answerCount", answerCount);
        intent.putExtra("url", "https://question.adsdk.example");
        activity.startActivity(intent);
    }

    public void verify(String key,OnVerifyResultListener listener){
        RewardAdLoader.getInstance().verify(key,listener);
    }
}
