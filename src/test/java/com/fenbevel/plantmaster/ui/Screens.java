package com.fenbevel.plantmaster.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BackendServer;

// issues 10 and 15: shared steps of the home, notice, web and ad screen tests
public final class Screens {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Runs the main looper until done (answers arrive on OkHttp threads). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Clicks are debounced for 500 ms across the app, so each one waits that out first. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a phone in by SMS code, as LoginActivity does, and stores the token where the app reads it. */
    public static void login(String phone) throws IOException {
        post("earth-auth/oauth/login-sms-code", new FormBody.Builder().add("phoneNumber", phone).build()).close();
        JsonObject t = JsonParser.parseString(post("earth-auth/oauth/token", new FormBody.Builder().add("grant_type", "sms_code")
                .add("mobile", phone).add("code", BackendServer.smsCode(phone)).build()).body().string()).getAsJsonObject().getAsJsonObject("data");
        MMKV.defaultMMKV().encode("token", t.get("token_type").getAsString() + " " + t.get("access_token").getAsString());
    }

    /** The signed-in member as the backend stand-in holds it. */
    public static JsonObject me() throws IOException {
        Request r = new Request.Builder().url(BackendServer.start() + "api/mall-ums/app-api/v1/members/me")
                .header("Authorization", MMKV.defaultMMKV().getString("token", "")).build();
        return JsonParser.parseString(HTTP.newCall(r).execute().body().string()).getAsJsonObject().getAsJsonObject("data");
    }

    private static okhttp3.Response post(String path, FormBody body) throws IOException {
        return HTTP.newCall(new Request.Builder().url(BackendServer.start() + "api/" + path).post(body).build()).execute();
    }
}
