/*
 * AdApi.getHttpClient installs this interceptor, so every SDK request passes through it and the
 * property is read again on each request.
 */
package com.od.ads;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 系统属性oset.server.url（如http://127.0.0.1:8080）设置时，把请求的协议、主机与端口换成它，路径与参数不变
 */
public class HttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty("oset.server.url");
        // HttpUrl.parse returns null for an unparsable value, which leaves the request unchanged.
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target != null) {
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
