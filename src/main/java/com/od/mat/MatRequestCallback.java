/*
 * OkHttp callback that parses a material response into a shared MatAdCache and reports through
 * that cache's rewardListener. Network and body-read errors report "70001". A code other than 1,
 * or missing or empty data, passes on the server's code and message. Any parse exception reports
 * "71000". On success only the first element of data is used, and onLoad fires after all fields
 * are set.
 */
package com.od.mat;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 素材接口的返回：取第一条素材填入缓存，回调onLoad，否则onError
 */
public class MatRequestCallback implements Callback {
    public final MatAdCache cache;

    public MatRequestCallback(MatAdCache cache) {
        this.cache = cache;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        cache.rewardListener.onError("70001", "网络请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        } finally {
            // The finally block closes the response whether or not the body was read.
            response.close();
        }
        try {
            JSONObject json = new JSONObject(body);
            JSONArray data = json.optJSONArray("data");
            // optInt gives 0 when code is absent, so such a reply fails and is reported with code
            // "0".
            if (json.optInt("code") != 1 || data == null || data.length() == 0) {
                cache.rewardListener.onError(String.valueOf(json.optInt("code")), json.optString("message"));
                return;
            }
            JSONObject mat = data.getJSONObject(0);
            cache.matId = mat.optString("mat_id");
            cache.url = mat.optString("url");
            cache.title = mat.optString("title");
            cache.desc = mat.optString("desc");
            cache.landingPage = mat.optString("landing_page");
            cache.rewardListener.onLoad();
        } catch (Exception e) {
            cache.rewardListener.onError("71000", "解析失败");
        }
    }
}
