package com.fenbevel.plantmaster.ui.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenbevel.plantmaster.ui.Screens;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.BackendServer;

// issue 11: steps the goods, order and pay tests share (besides ui.Screens): an order on the backend stand-in, looper
// waits, taps by text, and following the app to the screen it starts
final class GoodsSteps {
    private GoodsSteps() {}

    /** An unpaid order of one SKU, to be fetched at pickup point p1; returns its id. */
    static String pickupOrder(int skuId, String phone) throws IOException {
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
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 200, o.get("code").getAsInt());
            return o;
        }
    }

    /** Runs the main looper until done (answers arrive on OkHttp threads). */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("never: " + what);
    }

    /** Taps the row, tag or button that shows this text (popups included). */
    static void tap(Activity a, String text) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) fail("no view shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        Screens.tap(v);
    }

    static View find(View v, String text) {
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

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The intent of the screen that a started (waiting for it). */
    static Intent started(Activity a, Class<? extends Activity> cls) throws InterruptedException {
        await(cls.getSimpleName() + " started", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup();
    }

    /** Hands the result that the screen opened by request set back to the screen that opened it. */
    static void back(Activity from, Intent request, Activity opened) {
        shadowOf(from).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
