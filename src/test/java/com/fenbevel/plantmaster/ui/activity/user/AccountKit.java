package com.fenbevel.plantmaster.ui.activity.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.activity.home.MainActivity;
import com.fenbevel.plantmaster.ui.fragment.home.MyFragment;
import com.fenbevel.plantmaster.ui.viewmodel.home.MyFmViewModel;
import com.fenbevel.plantmaster.ui.viewmodel.user.LonginViewModel;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.OsetServer;

/** Shared steps of the issue-14 tests: the app's own login, the My tab in MainActivity, taps, popups. */
public final class AccountKit {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private AccountKit() {}

    /** Starts an activity (intent may be null) and keeps it for closeAll. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(c);
        return c;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) { return start(type, intent).get(); }

    /** Destroys what a test opened: EventBus keeps live subscribers from one test to the next. */
    public static void closeAll() {
        for (ActivityController<?> c : OPEN) c.destroy();
        OPEN.clear();
    }

    /** Runs the main looper until done (answers arrive on OkHttp threads). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new IllegalStateException(e); }
    }

    /** Clicks are debounced across the app (500 ms; pay and commit buttons 3 s), so each tap waits that out first. */
    public static void tap(View v, long debounce) {
        sleep(debounce + 100);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View v) { tap(v, 500); }

    /** Taps and returns the intent of the activity that the tap started (from the activity a). */
    public static Intent opens(Activity a, View v) { return opens(a, v, 500); }

    public static Intent opens(Activity a, View v, long debounce) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        tap(v, debounce);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps and waits for a toast with that text. */
    public static boolean toasts(View v, String text) { return toasts(v, text, 500); }

    public static boolean toasts(View v, String text, long debounce) {
        ShadowToast.reset();
        tap(v, debounce);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    public static String target(Intent i) { return i.getComponent().getClassName(); }

    /** Types into an EtInfo / EditDeleteText (their inner EditText) or a plain EditText. */
    public static void type(View field, String text) {
        findEdit(field).setText(text);
    }

    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    /** Logs a phone in through the app's own LonginViewModel (SMS code from the backend stand-in) and loads the
     *  member as the My tab does (MMKV token, userId, userInfo). */
    public static void login(String phone) {
        BackendServer.start();
        for (String key : new String[]{"token", "userId", "userInfo"}) MMKV.defaultMMKV().removeValueForKey(key);
        LonginViewModel vm = new LonginViewModel();
        String before = BackendServer.smsCode(phone);
        vm.getSmsCode(phone);
        waitFor(() -> !Objects.equals(before, BackendServer.smsCode(phone)));
        vm.login(phone, BackendServer.smsCode(phone), "", "", "");
        waitFor(() -> MMKV.defaultMMKV().getString("token", null) != null);
        new MyFmViewModel().getMyInfo();
        waitFor(() -> MMKV.defaultMMKV().getString("userInfo", null) != null);
    }

    /** MainActivity (on the backend and OSET stand-ins), switched to the My tab. */
    public static ActivityController<MainActivity> main() {
        BackendServer.start();
        OsetServer.start();
        ActivityController<MainActivity> c = start(MainActivity.class, null);
        tap(c.get().findViewById(R.id.ll_tab_five));
        waitFor(() -> my(c.get()) != null && my(c.get()).isResumed());
        return c;
    }

    public static MyFragment my(MainActivity main) {
        return (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof MyFragment).findFirst().orElse(null);
    }

    /** The popup of that type shown (last) over the activity's decor view, or null. */
    public static <T extends View> T shown(Activity a, Class<T> type) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--)
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        return null;
    }

    /** A view of a popup shown over the activity's decor view. */
    public static <T extends View> T popup(Activity a, int id) {
        return a.getWindow().getDecorView().findViewById(id);
    }
}
