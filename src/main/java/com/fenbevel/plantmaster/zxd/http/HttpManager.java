/*
 * Builds and caches Retrofit services for the ApiServiceZXD interface, one per effective base URL,
 * behind a lazily created singleton. The OkHttp client of each service reads the stored token on
 * every request. A token saved after the service was built is therefore still sent.
 */
package com.fenbevel.plantmaster.zxd.http;

import com.fenbevel.plantmaster.base.App;
import com.fenbevel.plantmaster.zxd.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RxJava2 的 Retrofit 客户端，每个地址一个实例。系统属性 plantmaster.http.url 可替换调用方给的地址；
 * 登录时存入 SPUtils 的 token 放在请求头 token 里
 */
public class HttpManager {

    private static HttpManager instance;
    private final Map<String, ApiServiceZXD> services = new HashMap<>();

    /**
     * Synchronized so that two threads racing on first use cannot create two managers, each with
     * its own service cache.
     */
    public static synchronized HttpManager getInstence() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public synchronized ApiServiceZXD getApiService(String baseUrl) {
        // When this system property is set, it replaces every caller's URL. All callers then share
        // one cached service, whatever URL they pass.
        String url = System.getProperty("plantmaster.http.url", baseUrl);
        ApiServiceZXD service = services.get(url);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read per request rather than once at build time. An absent
                        // token comes back as an empty string, and the request is then sent
                        // without the header.
                        String token = SPUtils.getPreference(App.Companion.getInstance()).getString("token");
                        Request request = token.isEmpty() ? chain.request()
                                : chain.request().newBuilder().header("token", token).build();
                        return chain.proceed(request);
                    })
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiServiceZXD.class);
            services.put(url, service);
        }
        return service;
    }
}
