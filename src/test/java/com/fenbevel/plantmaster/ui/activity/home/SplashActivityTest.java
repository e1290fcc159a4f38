package com.fenbevel.plantmaster.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.constant.Constants;
import com.fenbevel.plantmaster.constant.ConstantsValue;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import adserver.AdStrategyServer;
import server.BackendServer;
import server.OsetServer;

// issue 6: the start: SplashActivity's agreement, emulator notice, installThird and splash ad, on to MainActivity
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void servers() {
        CrashReport.setServerUrl(BackendServer.start() + "bugly"); // Bugly's reports stay on this machine
        ShadowProcess.setPid((int) ProcessHandle.current().pid()); // Bugly reads /proc/<pid>
        AdStrategyServer.start();
        OsetServer.start();
    }

    /** Runs the main looper in step with the clock (the stand-ins answer on their own threads) until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Clicks are debounced for 500 ms across the app (one clock for all views), so each waits that out first. */
    static void click(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    /** A view of the window (popups included) if it is showing. */
    static View shown(android.app.Activity activity, int id) {
        View v = activity.getWindow().getDecorView().findViewById(id);
        return v != null && v.isShown() ? v : null;
    }

    @Test
    public void agreeingRunsTheSplashAdThenMainOnItsHomeTab() throws InterruptedException {
        int reports = BackendServer.deviceLogs().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(shown(splash, R.id.btn_agree));
        assertTrue(MMKV.defaultMMKV().getBoolean("AGREEMENT_STATUS", false));
        ViewGroup container = splash.findViewById(R.id.container);
        waitFor(() -> container.getChildCount() > 0 && BackendServer.deviceLogs().size() > reports);
        assertEquals(1, container.getChildCount()); // the ad
        assertEquals(reports + 1, BackendServer.deviceLogs().size()); // savePhoneInfo

        waitFor(splash::isFinishing); // the placeholder ad closes by itself
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.mViewModel.getConfigs().getValue() != null);
        assertEquals(0, main.<ViewPager2>findViewById(R.id.viewpager2).getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_tab_one).isSelected());
        assertEquals("客服时间 9:00-18:00", ConstantsValue.INSTANCE.getSERVICE_TEXT());
        assertEquals("http://h5.example/trees/#/", Constants.INSTANCE.getWEB_WELFARE());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shown(again, R.id.btn_refused)); // agreed once: the next start goes straight on
        click(again.findViewById(R.id.tv_seconds)); // skip
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingFinishesAndStoresNothing() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = (TextView) shown(splash, R.id.tv_Agreement);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("license.html"));

        click(shown(splash, R.id.btn_refused));
        assertTrue(splash.isFinishing());
        assertTrue(splash.getSharedPreferences("mmkv_default", 0).getAll().isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void onAnEmulatorOnlyTheBlockingNoticeShowsAndItsButtonFinishes() throws InterruptedException {
        System.setProperty("antifake.emulator", "true");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertNull(shown(splash, R.id.btn_refused));
            assertEquals("您的操作不在服务区", ((TextView) shown(splash, R.id.tv_content)).getText().toString());
            click(shown(splash, R.id.btn_agree));
            assertTrue(splash.isFinishing());
            assertFalse(MMKV.defaultMMKV().getBoolean("AGREEMENT_STATUS", false));
        } finally {
            System.clearProperty("antifake.emulator");
        }
    }
}
