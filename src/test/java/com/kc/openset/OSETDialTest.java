package com.kc.openset;

import static com.fenbevel.plantmaster.ui.Screens.await;
import static com.fenbevel.plantmaster.ui.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevel.plantmaster.ui.Screens;
import com.kc.openset.activity.OSETDialActivity;
import com.kc.openset.listener.OSETInitListener;
import com.od.api.AdApi;
import com.od.util.AdConfig2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import server.OsetServer;

// the dial page of OSETDial.show: banner and insert, free draws, draws after the reward video, the limit, clearNum;
// against the OSET server stand-in (stubs/server/oset.json) and the network stand-ins
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OSETDialTest {
    private Activity host;
    private ViewGroup page;

    @Before
    public void initAndOpenAScreen() {
        OsetServer.start();
        AtomicBoolean ready = new AtomicBoolean();
        OSETSDK.getInstance().init(RuntimeEnvironment.getApplication(), "YOUR_AD_APP_ID", new OSETInitListener() {
            @Override
            public void onSuccess() {
                ready.set(true);
            }

            @Override
            public void onError(String message) {
            }
        });
        await("OSET init", () -> ready.get() && AdConfig2.opendspInit);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /** OSETDial.show from the host with the stand-in's positions; the page opened. */
    private OSETDialActivity dial(int topPrizeChance, int freeCount, int maxCount) {
        OSETDial.getInstance().show(host, "手机", topPrizeChance, "红包", "YOUR_BANNER_AD_ID", "YOUR_INSERT_AD_ID",
                "YOUR_INCENTIVE_AD_ID", freeCount, maxCount, null);
        OSETDialActivity dial = Screens.open(OSETDialActivity.class, Screens.started(host, OSETDialActivity.class));
        page = (ViewGroup) ((ViewGroup) dial.findViewById(android.R.id.content)).getChildAt(0);
        return dial;
    }

    private void draw() {
        page.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int child) {
        return ((TextView) page.getChildAt(child)).getText().toString();
    }

    private String used() {
        return AdApi.getValue(host, "oset_dial_num");
    }

    @Test
    public void freeDrawsThenDrawsAfterTheRewardVideoAndClearNumStartsAgain() {
        OSETDialActivity dial = dial(100, 1, 2);
        View decor = dial.getWindow().getDecorView();
        await("banner", () -> ((ViewGroup) page.getChildAt(4)).getChildCount() > 0);
        await("insert", () -> find(decor, "快手插屏") != null);
        Screens.tap(dial, "Close");

        draw();
        assertEquals("恭喜抽中：手机", text(2));
        assertEquals("1", used());
        assertEquals("看视频抽奖，剩余次数：1", text(1));

        draw();
        await("reward video", () -> find(decor, "Close") != null);
        assertEquals("1", used());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await("draw after the video", () -> "2".equals(used()));
        Screens.tap(dial, "Close");
        assertEquals("抽奖次数已用完", text(1));

        OSETDial.getInstance().clearNum(dial);
        draw();
        assertEquals("1", used());
        assertEquals("恭喜抽中：手机", text(2));
    }

    @Test
    public void refusesPastMaxCount() {
        dial(0, 2, 2);
        draw();
        draw();
        assertEquals("恭喜抽中：红包", text(2));
        assertEquals("2", used());
        draw();
        assertEquals("2", used());
        assertEquals("抽奖次数已用完", text(1));
    }
}
