/*
 * Tests SplashActivity's first start. The agreement dialog is shown until the user agrees; a
 * refusal finishes the screen and stores nothing; resuming the screen keeps a single dialog; and
 * on an emulator a blocking notice replaces the agreement. After agreeing, the test waits for the
 * splash ad view and a device-info report at BackendServer. It then waits for the splash to
 * finish, follows its Intent to MainActivity and checks the home tab and two values from the
 * configs. A second start, with the agreement already stored, shows no dialog and can be skipped
 * straight to MainActivity.
 */
package com.fenbevel.plantmaster.ui.activity.home;

import static com.fenbevel.plantmaster.ui.Screens.shown;
import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.waitClocked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.constant.Constants;
import com.fenbevel.plantmaster.constant.ConstantsValue;
import com.fenbevel.plantmaster.ui.dialog.AgreementDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.stream.IntStream;

import adserver.AdStrategyServer;
import server.BackendServer;
import server.OsetServer;

// the start: SplashActivity's agreement, emulator notice, installThird and splash ad, on to MainActivity
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void servers() {
        // BackendServer.start returns the server's base URL, and bugly is appended to it as the
        // report path.
        CrashReport.setServerUrl(BackendServer.start() + "bugly"); // Bugly's reports stay on this machine
        ShadowProcess.setPid((int) ProcessHandle.current().pid()); // Bugly reads /proc/<pid>
        AdStrategyServer.start();
        OsetServer.start();
    }

    @Test
    public void agreeingRunsTheSplashAdThenMainOnItsHomeTab() throws InterruptedException {
        // The log count is taken before anything runs, so the later check only counts reports this
        // test adds.
        int reports = BackendServer.deviceLogs().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(shown(splash, R.id.btn_agree));
        assertTrue(MMKV.defaultMMKV().getBoolean("AGREEMENT_STATUS", false));
        ViewGroup container = splash.findViewById(R.id.container);
        // The ad view and the savePhoneInfo report arrive on their own, so the test waits until
        // both are there.
        waitClocked(() -> container.getChildCount() > 0 && BackendServer.deviceLogs().size() > reports, 15000);
        assertEquals(1, container.getChildCount()); // the ad
        assertEquals(reports + 1, BackendServer.deviceLogs().size()); // savePhoneInfo

        waitClocked(splash::isFinishing, 15000); // the placeholder ad closes by itself
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // configs is a LiveData filled from the server; the constants below are checked only after
        // it holds a value.
        waitClocked(() -> main.mViewModel.getConfigs().getValue() != null, 15000);
        assertEquals(0, main.<ViewPager2>findViewById(R.id.viewpager2).getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_tab_one).isSelected());
        assertEquals("客服时间 9:00-18:00", ConstantsValue.INSTANCE.getSERVICE_TEXT());
        assertEquals("http://h5.example/trees/#/", Constants.INSTANCE.getWEB_WELFARE());

        // This second splash starts with AGREEMENT_STATUS already stored by the tap above, so no
        // refuse button appears.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shown(again, R.id.btn_refused)); // agreed once: the next start goes straight on
        tap(again.findViewById(R.id.tv_seconds)); // skip
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingFinishesAndStoresNothing() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement text is a Spanned with two ClickableSpans. The first one opens WebActivity
        // with a url extra ending in license.html.
        TextView text = (TextView) shown(splash, R.id.tv_Agreement);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The span's onClick is called directly, with the TextView, because tapping one span's
        // position in the text is not simulated here.
        links[0].onClick(text);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("license.html"));

        tap(shown(splash, R.id.btn_refused));
        assertTrue(splash.isFinishing());
        // Refusing leaves the mmkv_default preferences empty and starts no other screen.
        assertTrue(splash.getSharedPreferences("mmkv_default", 0).getAll().isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingAndComingBackBeforeAgreeingKeepsOneAgreementDialog() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The screen goes through stop and restart without the user agreeing. If the dialog were
        // added again on start or resume, a second AgreementDialog would be counted.
        splash.pause().stop().restart().start().resume(); // off to another screen and back
        ViewGroup decor = (ViewGroup) splash.get().getWindow().getDecorView();
        // AgreementDialog views are added straight to the decor view, so counting its direct
        // children of that type counts the dialogs.
        long dialogs = IntStream.range(0, decor.getChildCount()).filter(i -> decor.getChildAt(i) instanceof AgreementDialog).count();
        assertEquals(1, dialogs);
    }

    @Test
    public void onAnEmulatorOnlyTheBlockingNoticeShowsAndItsButtonFinishes() throws InterruptedException {
        // The property is set before the activity is built, because SplashActivity's check reads
        // it at start. The finally block clears it so later tests in the same JVM do not run as an
        // emulator.
        System.setProperty("antifake.emulator", "true");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertNull(shown(splash, R.id.btn_refused));
            assertEquals("您的操作不在服务区", ((TextView) shown(splash, R.id.tv_content)).getText().toString());
            // The notice has btn_agree as its only button. Tapping it finishes the screen without
            // storing AGREEMENT_STATUS, unlike the agree path.
            tap(shown(splash, R.id.btn_agree));
            assertTrue(splash.isFinishing());
            assertFalse(MMKV.defaultMMKV().getBoolean("AGREEMENT_STATUS", false));
        } finally {
            System.clearProperty("antifake.emulator");
        }
    }
}
