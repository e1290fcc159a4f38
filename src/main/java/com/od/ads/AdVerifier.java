/*
 * Verifies a reward credential with the server through a lazily created singleton. verify posts
 * the app key and credential via AdApi.post, which uses AdApi.context, so that context must be set
 * first. Both the failure path and the response path end in result, which posts the boolean to the
 * main thread. A reply counts as verified only when its JSON code is 1; an unreadable body or bad
 * JSON yields false.
 */
package com.od.ads;

import android.os.Handler;
import android.os.Looper;

import com.kc.openset.OnVerifyResultListener;
import com.od.api.AdApi;
import com.od.config.AdConstants;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 向服务端验证激励凭证，结果在主线程回调
 */
public class AdVerifier {
    public static final String VERIFY_URL = "https://api.adsdk.example/reward/ad/verify/v3";
    public static AdVerifier instance;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread even though OkHttp
     * calls back on a worker thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static AdVerifier getInstance() {
        if (instance == null) {
            instance = new AdVerifier();
        }
        return instance;
    }

    public void verify(String credential, final OnVerifyResultListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConstants.appKey);
        params.put("credential", credential);
        AdApi.post(AdApi.context, VERIFY_URL, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result(listener, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body can be read only once, so it is read in full here before the
                    // finally block closes the response.
                    body = response.body().string();
                } catch (IOException e) {
                    // A read error is sent down the failure path, so the listener still receives
                    // false.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                boolean verified;
                try {
                    // optInt returns 0 when code is absent, so a missing field means not verified;
                    // for example, a body with code 1 gives true and one with code 0 gives false.
                    verified = new JSONObject(body).optInt("code") == 1;
                } catch (Exception e) {
                    verified = false;
                }
                result(listener, verified);
            }
        });
    }

    private void result(final OnVerifyResultListener listener, final boolean verified) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null listener is allowed, in which case the result is simply dropped.
                if (listener != null) {
                    listener.onVerifyResult(verified);
                }
            }
        });
    }
}
