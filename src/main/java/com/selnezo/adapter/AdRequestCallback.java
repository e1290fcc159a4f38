/*
 * Turns the HTTP reply to a floating-ad request into fields on the shared SuspendAdSdk, then
 * signals that object's main-thread handler. Message 1 means success and message 2 means failure.
 * The handler reads errorCode, message, imageUrl and linkUrl after it gets the message, so every
 * branch writes those fields before it sends.
 */
package com.selnezo.adapter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.od.log.Logger;

public class AdRequestCallback implements Callback {
    public final SuspendAdSdk sdk;

    public AdRequestCallback(final SuspendAdSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body is read in full into a string before the response is closed, because an
            // OkHttp body cannot be read after the response is closed.
            String result = response.body().string();
            response.close();
            Logger.d("httpresponse-内", result);
            JSONObject jsonObject = new JSONObject(result);
            sdk.errorCode=jsonObject.optInt("code");
            sdk.message=jsonObject.optString("message");
            // Only code 1 counts as success. A missing code reads as 0 through optInt and takes
            // the failure branch.
            if (sdk.errorCode==1){
                sdk.imageUrl=jsonObject.optString("adm");
                sdk.linkUrl=jsonObject.optString("link");
                // 发送成功消息
                sdk.handler.sendEmptyMessage(1);
            }else{
                // 发送失败消息
                sdk.handler.sendEmptyMessage(2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sdk.errorCode=71000;
            sdk.message="解析失败";
            sdk.handler.sendEmptyMessage(2);
        } catch (IOException e) {
            // A read error on the body is handled the same way as a network failure.
            onFailure(call, e);
        }
    }



    @Override
    public void onFailure(Call call, IOException e) {
        sdk.errorCode=70001;
        sdk.message="网络请求失败";
        // 发送失败消息
        sdk.handler.sendEmptyMessage(2);
        Logger.d("httpresponse-内", "网络错误:" + e.getMessage());
    }
}
