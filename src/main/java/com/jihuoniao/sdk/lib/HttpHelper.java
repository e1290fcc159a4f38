/*
 * A single shared client. Each request runs as one task on a pool of daemon threads, builds a JSON
 * POST from the parameter map and reports the outcome to exactly one callback method. The callback
 * runs on the worker thread, so any UI work has to be posted elsewhere by the caller.
 */
package com.jihuoniao.sdk.lib;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's HTTP client: POSTs the parameters as a JSON object on a background thread and answers
 * through the callback on that thread (onResponse for 2xx, onFail for another status, onError for a
 * bad URL, onException when the exchange fails).
 */
public class HttpHelper {
    /**
     * Every caller shares this one instance and therefore its one thread pool.
     */
    private static final HttpHelper INSTANCE = new HttpHelper();
    /**
     * Applied to the connect and to the read separately, so a slow server can take about twice
     * this before the request fails.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * A cached pool opens a new thread whenever none is idle, with no cap. Daemon threads named
     * "ad-http" do not keep the process from exiting.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ad-http");
            t.setDaemon(true);
            return t;
        }
    });

    public interface Callback {
        void onFail(String url, int code, String message);

        void onError(String url, int code, String message);

        void onException(String url, int code, String message);

        void onResponse(String url, HttpResponse response);
    }

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    public void request(String url, Map<String, Object> params, Callback callback) {
        // Sends no extra headers.
        request(url, params, Collections.<String, Object>emptyMap(), callback);
    }

    public void request(final String url, final Map<String, Object> params, final Map<String, Object> headers, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // This is set before the custom headers, so a header named Content-Type in the
                    // map replaces it.
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    if (headers != null) {
                        for (Map.Entry<String, Object> h : headers.entrySet()) {
                            // Values are turned into text with String.valueOf, so a null value is
                            // sent as the text "null".
                            conn.setRequestProperty(h.getKey(), String.valueOf(h.getValue()));
                        }
                    }
                    // A null map is sent as an empty JSON object, "{}".
                    byte[] body = new JSONObject(params == null ? Collections.emptyMap() : params).toString().getBytes(StandardCharsets.UTF_8);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                    int code = conn.getResponseCode();
                    // Any status from 200 to 299 counts as success: 204 gives onResponse with an
                    // empty body.
                    if (code / 100 == 2) {
                        callback.onResponse(url, new HttpResponse(code, read(conn.getInputStream())));
                    } else {
                        // For other statuses the body is not read; only the status line's message
                        // is passed on.
                        callback.onFail(url, code, conn.getResponseMessage());
                    }
                } catch (MalformedURLException e) {
                    // This catch must come before the IOException one, because
                    // MalformedURLException is a subclass of it.
                    callback.onError(url, -1, e.getMessage());
                } catch (IOException | RuntimeException e) {
                    // Timeouts and connection failures land here with code -1. A RuntimeException
                    // thrown by the callback itself inside the try is caught here too.
                    callback.onException(url, -1, String.valueOf(e));
                } finally {
                    // Releases the connection on every path, including after a callback has
                    // thrown.
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    /**
     * Reads to end of stream in 4 KB chunks and closes the stream. It always decodes the bytes as
     * UTF-8, whatever charset the server declares.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = is.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
