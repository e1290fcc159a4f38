package com.fenbevel.plantmaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.activity.home.MainActivity;
import com.fenbevel.plantmaster.ui.fragment.home.MyFragment;
import com.fenbevel.plantmaster.ui.viewmodel.home.MyFmViewModel;
import com.fenbevel.plantmaster.ui.viewmodel.user.LonginViewModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.BackendServer;
import server.OsetServer;

// steps the screen and ad tests share: looper waits, taps, logins, popups, orders
public final class Screens {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Screens() {}

    /** Runs the main looper until done (answers arrive on OkHttp threads), 250 rounds at most; says if done. */
    public static boolean waitFor(BooleanSupplier done) { return waitFor(done, 5000); }

    public static boolean waitFor(BooleanSupplier done, long ms) {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        return done.getAsBoolean();
    }

    /** As waitFor, but fails the test if it never comes. */
    public static void await(String what, BooleanSupplier done) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!waitFor(done)) fail("never: " + what);
    }

    /** Runs the main looper in step with the clock (the stand-ins answer on their own threads) until done or ms. */
    public static void waitClocked(BooleanSupplier done, long ms) {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** Taps the row, tag or button that shows this text (popups included). */
    public static void tap(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) fail("no view shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {  // popups lie last
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    public static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    /** Starts an activity (intent may be null) and keeps it for closeAll. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = build(type, intent);
        OPEN.add(c);
        return c;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) { return start(type, intent).get(); }

    public static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Destroys what a test started: EventBus keeps live subscribers from one test to the next. */
    public static void closeAll() {
        for (ActivityController<?> c : OPEN) c.destroy();
        OPEN.clear();
    }

    /** Taps and returns the intent of the activity that the tap started (from the activity a). */
    public static Intent opens(Activity a, View v) { return opens(a, v, 500); }

    public static Intent opens(Activity a, View v, long debounce) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        tap(v, debounce);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The intent of the screen that a started (waiting for it). */
    public static Intent started(Activity a, Class<? extends Activity> cls) {
        await(cls.getSimpleName() + " started", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    public static String target(Intent i) { return i.getComponent().getClassName(); }

    /** Hands the result that the screen opened by request set back to the screen that opened it. */
    public static void back(Activity from, Intent request, Activity opened) {
        shadowOf(from).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps and waits for a toast with that text. */
    public static boolean toasts(View v, String text) { return toasts(v, text, 500); }

    public static boolean toasts(View v, String text, long debounce) {
        ShadowToast.reset();
        tap(v, debounce);
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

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

    /** A view of the window (popups included) if it is showing. */
    public static View shown(Activity a, int id) {
        View v = popup(a, id);
        return v != null && v.isShown() ? v : null;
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

    /** Signs a phone in by SMS code, as LoginActivity does, and stores the token where the app reads it. */
    public static void login(String phone) throws IOException {
        post("earth-auth/oauth/login-sms-code", new FormBody.Builder().add("phoneNumber", phone).build()).close();
        JsonObject t = JsonParser.parseString(post("earth-auth/oauth/token", new FormBody.Builder().add("grant_type", "sms_code")
                .add("mobile", phone).add("code", BackendServer.smsCode(phone)).build()).body().string()).getAsJsonObject().getAsJsonObject("data");
        MMKV.defaultMMKV().encode("token", t.get("token_type").getAsString() + " " + t.get("access_token").getAsString());
    }

    /** Logs a phone in through the app's own LonginViewModel (SMS code from the backend stand-in) and loads the
     *  member as the My tab does (MMKV token, userId, userInfo). */
    public static void signIn(String phone) {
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

    /** The signed-in member as the backend stand-in holds it. */
    public static JsonObject me() throws IOException {
        Request r = new Request.Builder().url(BackendServer.start() + "api/mall-ums/app-api/v1/members/me")
                .header("Authorization", MMKV.defaultMMKV().getString("token", "")).build();
        return JsonParser.parseString(HTTP.newCall(r).execute().body().string()).getAsJsonObject().getAsJsonObject("data");
    }

    private static Response post(String path, FormBody body) throws IOException {
        return HTTP.newCall(new Request.Builder().url(BackendServer.start() + "api/" + path).post(body).build()).execute();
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

    /** An unpaid order of one SKU, to be fetched at pickup point p1; returns its id. */
    public static String pickupOrder(int skuId, String phone) throws IOException {
        String orders = BackendServer.start() + "api/mall-oms/app-api/v1/orders/";
        String token = call(orders + "_confirm", "skuId=" + skuId, false).getAsJsonObject("data").get("orderToken").getAsString();
        String body = "{\"orderToken\":\"" + token + "\",\"orderItems\":[{\"count\":1}],\"deliveryAddress\":"
                + "{\"type\":2,\"extractId\":\"p1\",\"consigneeName\":\"花友\",\"consigneeMobile\":\"" + phone + "\"}}";
        return call(orders + "_submit", body, true).getAsJsonObject("data").get("orderId").getAsString();
    }

    private static JsonObject call(String url, String body, boolean json) throws IOException {
        MediaType type = MediaType.get(json ? "application/json" : "application/x-www-form-urlencoded");
        Request.Builder b = new Request.Builder().url(url).post(RequestBody.create(type, body));
        String token = MMKV.defaultMMKV().getString("token", null);
        if (token != null) b.header("Authorization", token);
        try (Response r = HTTP.newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 200, o.get("code").getAsInt());
            return o;
        }
    }
}
