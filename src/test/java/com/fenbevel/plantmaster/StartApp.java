/*
 * Walks the app from its launcher activity as a user would, running the main looper with
 * waitClocked so that both timers and the servers' answers on other threads move on. Each step
 * depends on what is showing: the emulator notice ends the run, refusing ends it after the
 * agreement, and agreeing continues through the splash ad, MainActivity, an optional popup, the
 * guide and four tabs. Each show call numbers a screenshot, saves it, and prints the visible texts
 * plus any toast since the previous call.
 */
package com.fenbevel.plantmaster;

import static com.fenbevel.plantmaster.ui.Screens.shown;
import static com.fenbevel.plantmaster.ui.Screens.waitClocked;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kc.openset.ad.CacheData;
import com.od.ads.RewardAdCache;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import adserver.AdStrategyServer;
import server.BackendServer;
import server.OsetServer;

// the start command (not a test: CI runs *Test only). Runs the app under Robolectric, its host: starts the
// backend and ad stand-ins, launches the manifest's launcher activity and follows the app, printing the texts each
// screen shows and saving it as a PNG (-Dstart.screens, default target/screens). -Dstart.agree=true accepts the
// agreement (then splash ad, MainActivity, its four tabs); without it the agreement is refused and the app ends.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final File dir = new File(System.getProperty("start.screens", "target/screens"));
    /**
     * Counts screenshots and numbers their files in order.
     */
    private int shots;
    /**
     * The toast count at the previous show call, so each toast is printed only once.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        System.out.println("[start] backend " + BackendServer.start() + ", ad strategy " + AdStrategyServer.start()
                + ", OSET " + OsetServer.start());
        // start() is used here for the base URL it returns, with "bugly" appended.
        CrashReport.setServerUrl(BackendServer.start() + "bugly"); // Bugly's reports stay on this machine
        dir.mkdirs();
        // Old PNGs are deleted so the folder holds only this run's numbered screens.
        for (File old : dir.listFiles((d, n) -> n.endsWith(".png"))) old.delete();
        ShadowProcess.setPid((int) ProcessHandle.current().pid()); // Bugly reads /proc/<pid>
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest's launch intent, not from a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        // Allows up to three seconds of clock for the agree button to show.
        waitClocked(() -> shown(splash, R.id.btn_agree) != null, 3000);
        if (shown(splash, R.id.btn_refused) == null) { // -Dantifake.emulator=true: the notice whose button ends the app
            show(splash, "emulator");
            shown(splash, R.id.btn_agree).performClick();
            System.out.println("[start] " + name(splash) + (splash.isFinishing() ? " finished" : " still running"));
            return;
        }
        show(splash, "agreement");
        // Boolean.getBoolean is true only when the property equals "true"; any other value, or
        // none, takes the refusal path.
        if (!Boolean.getBoolean("start.agree")) {
            System.out.println("[start] refusing (run with -Dstart.agree=true to agree)");
            shown(splash, R.id.btn_refused).performClick();
            waitClocked(splash::isFinishing, 1000);
            System.out.println("[start] " + name(splash) + (splash.isFinishing() ? " finished" : " still running")
                    + "; AGREEMENT_STATUS: " + MMKV.defaultMMKV().getBoolean("AGREEMENT_STATUS", false));
            return;
        }
        shown(splash, R.id.btn_agree).performClick();
        ViewGroup container = splash.findViewById(R.id.container);
        // Allows up to fifteen seconds for a splash ad to add a view to the container, or for the
        // activity to finish without one.
        waitClocked(() -> container.getChildCount() > 0 || splash.isFinishing(), 15000);
        show(splash, "splash-ad");
        waitClocked(splash::isFinishing, 10000);
        System.out.println("[start] device reports at the backend (savePhoneInfo): " + BackendServer.deviceLogs().size());
        // Robolectric only records the started intent, so the next activity is built from it here.
        Activity main = open(shadowOf(splash).getNextStartedActivity());
        // The condition is never true, so this is a fixed three-second run of the clock in 20 ms
        // steps.
        waitClocked(() -> false, 3000);
        // Reports the platform of the rewarded video cached during startup, or none.
        CacheData reward = RewardAdCache.getInstance().cacheData;
        System.out.println("[start] reward video preloaded: " + (reward == null ? "none" : reward.getPlat()));
        show(main, "main");
        // An agree button showing on MainActivity belongs to a popup over the home tab.
        if (shown(main, R.id.btn_agree) != null) { // a popup over the home tab (the announcement): close it
            shown(main, R.id.btn_agree).performClick();
            waitClocked(() -> false, 300);
        }
        View guide = main.findViewById(R.id.img_new_guide);
        // Taps the guide at most five times while it is showing, and takes a screenshot before the
        // second tap.
        for (int i = 1; i <= 5 && guide.isShown(); i++) {
            if (i == 2) show(main, "main-guide-2");
            waitClocked(() -> false, 600);
            guide.performClick();
        }
        // Tab ids and names pair by index; for example, ll_tab_four is saved as main-promote.
        int[] tabs = {R.id.ll_tab_one, R.id.ll_tab_two, R.id.ll_tab_four, R.id.ll_tab_five};
        String[] names = {"home", "good-things", "promote", "my"};
        for (int i = 0; i < tabs.length; i++) {
            waitClocked(() -> false, 600);
            main.findViewById(tabs[i]).performClick();
            // Each tab gets two and a half seconds of clock to load before its screenshot.
            waitClocked(() -> false, 2500);
            show(main, "main-" + names[i]);
        }
        // Two back presses: the first press's toast is printed, and after the second the activity
        // is reported as finished or still running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("[start] back: " + ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("[start] back again: " + name(main) + (main.isFinishing() ? " finished" : " still running"));
    }

    private Activity open(Intent intent) throws Exception {
        // The class is resolved from the intent's component, so any activity the intent names can
        // be built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[start] launching " + type.getSimpleName());
        // setup() takes the activity through create, start and resume, with the intent it was
        // given.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    /** Prints the visible texts of the activity's window (popups included) and saves it as a PNG. */
    private void show(Activity activity, String label) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        // The pre-incremented counter gives two-digit names; the third shot, labelled main, is
        // saved as 03-main.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shots, label));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The native graphics mode set on the class makes this draw produce real pixels.
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen " + shots + "] " + name(activity) + " (" + label + ") -> " + png);
        for (String text : texts) System.out.println("    | " + text);
        if (ShadowToast.shownToastCount() > toasts) System.out.println("    toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
    }

    private static void collect(View view, List<String> texts) {
        // Skips hidden views and views with no part on screen, together with everything under
        // them.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            // Newlines become spaces so each text prints on one indented line.
            if (!text.isEmpty()) texts.add(text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Descends in child order, so texts print top to bottom in view-tree order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
