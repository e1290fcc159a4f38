/*
 * Handles the asynchronous reply to the init POST sent by OSETSDK.init. A transport failure, or a
 * body whose "code" is not 1, is reported through listener.onError. On success, each agency config
 * in "data" is sent to sdk.initHandler, and then the version warning and the position preload are
 * queued on that same main-looper handler. Because these messages share one looper queue, the
 * agency initialisations run before VersionToastTask reads sdk.versionOk.
 */
package com.kc.openset;

import android.app.Application;
import android.os.Message;
import android.text.TextUtils;

import com.kc.openset.listener.OSETInitListener;
import com.od.api.AdApi;
import com.od.util.LogHelper;
import com.od.util.AdConfig2;
import com.od.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitRequestCallback implements Callback {

    public final OSETSDK sdk;
    public final OSETInitListener listener;
    public final Application application;

    public InitRequestCallback(OSETSDK sdk, OSETInitListener listener, Application application) {
        this.sdk = sdk;
        this.listener = listener;
        this.application = application;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The error text is the fixed prefix followed by the exception message; OkHttp calls this
        // on its own callback thread, not the main thread.
        listener.onError(LogHelper.newBuilder("初始化网络请求失败,信息如下:").append(e.getMessage()).toString());
        sdk.callbackHandler.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A response body can be read only once, so it is kept as a string before the response
            // is closed; the same string is passed to onError when code is not 1.
            String body = response.body().string();
            response.close();
            Logger.log("httpresponse", body);
            JSONObject json = new JSONObject(body);
            if (json.optInt("code") == 1) {
                JSONArray data = json.optJSONArray("data");
                sdk.trackHandler.sendEmptyMessage(1);
                int fullPadding = json.optInt("full_padding");
                int uploadTestLog = json.optInt("if_upload_test_log");
                String autoCp = json.optString("auto_cp");
                String autoJl = json.optString("auto_jl");

                // Overwritten on every successful reply; optString gives "" when "ip" is absent.
                AdApi.serverIp = json.optString("ip");

                if (uploadTestLog == 1) {
                    Logger.startTestLogUpload(application);
                    AdConfig2.uploadTestLog = true;
                }
                // Entries with an empty "key" are skipped, and the toast task is queued only when
                // "data" exists, after every config message.
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        if (!TextUtils.isEmpty(data.getJSONObject(i).optString("key"))) {
                            Message message = new Message();
                            message.obj = data.get(i);
                            sdk.initHandler.sendMessage(message);
                        }
                    }
                    sdk.initHandler.post(new VersionToastTask(this));
                }
                // Queued even without "data"; PositionLoadTask ignores empty ids.
                sdk.initHandler.post(new PositionLoadTask(this,autoJl, autoCp));
                if (fullPadding == 1) {
                    sdk.callbackHandler.sendEmptyMessage(1);
                }
                // onSuccess fires immediately, before the queued initialisations have run on the
                // main thread.
                listener.onSuccess();
                return;
            }
            listener.onError(body);
        } catch (Exception e) {
            listener.onError(e.getMessage());
            e.printStackTrace();
        }
    }
}
