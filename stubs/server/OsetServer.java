// Stand-in for the OSET ad SDK's servers (com.kc.openset / com.od), which cannot be had: app init, the ad-position
// sequence, MAT materials, suspend-ad materials, reward init / server reward / verify, and the track hosts. A JDK HttpServer on 127.0.0.1
// answers every path the SDK calls from the data file stubs/server/oset.json (apps with their networks, positions
// with their ad sequence, materials, suspend materials). start() runs it in-process and points the SDK at it through the system
// property oset.server.url; main([port]) runs it alone. Track and reward reports are kept in memory (events()).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OsetServer {
    private static OsetServer running;
    private static String baseUrl;

    private final JsonObject data;
    private final HttpServer http;
    private final List<String> events = new ArrayList<>();
    private final Set<String> rewarded = new HashSet<>();

    private OsetServer(JsonObject data, int port) throws IOException {
        this.data = data;
        http = LocalHttp.create(port, 2, "oset-server");
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the stand-in on a free port (once per JVM) and points the SDK at it; returns its base URL. */
    public static String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (running == null) {
            try {
                Path file = Path.of(System.getProperty("oset.seed", "stubs/server/oset.json"));
                running = new OsetServer(JsonParser.parseString(Files.readString(file)).getAsJsonObject(), port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            baseUrl = "http://127.0.0.1:" + running.http.getAddress().getPort();
        }
        System.setProperty("oset.server.url", baseUrl);
        return baseUrl;
    }

    /** Paths of the track and reward reports received so far, oldest first. */
    public static synchronized List<String> events() {
        return new ArrayList<>(running.events);
    }

    public static void main(String[] args) {
        System.out.println("[oset] " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8081));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject in = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        JsonObject out;
        synchronized (OsetServer.class) {
            if (path.startsWith("/app/init/")) {
                out = init(in, body, ex);
            } else if (path.startsWith("/ad/sdk/sequence/")) {
                out = sequence(in);
            } else if (path.startsWith("/ad/mat/")) {
                out = materials(in);
            } else if (path.startsWith("/ad/suspend/")) {
                out = suspend(in);
            } else if (path.startsWith("/reward/ad/verify/")) {
                out = rewarded.contains(str(in, "credential")) ? ok() : fail("凭证无效");
            } else if (path.startsWith("/track/") || path.startsWith("/reward/")) {
                events.add(path);
                if (path.startsWith("/reward/ad/service/")) {
                    rewarded.add(str(in, "encryptReqId"));
                }
                out = ok();
            } else {
                out = fail("未知接口 " + path);
            }
        }
        LocalHttp.send(ex, 200, out.toString());
    }

    /** The app's networks, when the app key is known, the package is its own and the request is signed. */
    private JsonObject init(JsonObject in, String body, HttpExchange ex) {
        JsonObject app = obj(data.getAsJsonObject("apps"), str(in, "appKey"));
        if (app == null) {
            return fail("appKey不存在");
        }
        String query = ex.getRequestURI().getQuery();
        if (query == null || !query.equals("package=" + str(app, "package"))) {
            return fail("包名与appKey不匹配");
        }
        String time = ex.getRequestHeaders().getFirst("time");
        if (time == null || !sign(body + time, str(data, "sign_secret")).equals(ex.getRequestHeaders().getFirst("sign"))) {
            return fail("签名错误");
        }
        JsonObject out = ok();
        for (String field : new String[]{"full_padding", "if_upload_test_log", "auto_cp", "auto_jl", "ip"}) {
            out.add(field, app.get(field));
        }
        out.add("data", app.get("networks"));
        return out;
    }

    /** The position's ad sequence, each entry with its own request id, under a new request id. */
    private JsonObject sequence(JsonObject in) {
        JsonObject position = obj(data.getAsJsonObject("positions"), str(in, "advertId"));
        // a request without an app key is known by its position alone
        String appKey = str(in, "appKey");
        if (position == null || (!appKey.isEmpty() && !str(position, "appKey").equals(appKey))) {
            return fail("广告位不存在");
        }
        JsonObject out = ok();
        String requestId = UUID.randomUUID().toString().replace("-", "");
        out.addProperty("requestId", requestId);
        for (String field : new String[]{"full_padding", "request_time_out", "request_group_number", "request_group_type", "request_ad_cache_number"}) {
            out.add(field, position.get(field));
        }
        JsonArray ads = new JsonArray();
        int i = 0;
        for (JsonElement element : position.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject().deepCopy();
            ad.addProperty("requestId", requestId + "_" + i++);
            ads.add(ad);
        }
        out.add("data", ads);
        return out;
    }

    private JsonObject materials(JsonObject in) {
        JsonElement list = data.getAsJsonObject("materials").get(str(in, "advertId"));
        if (list == null) {
            return fail("暂无素材");
        }
        JsonObject out = ok();
        out.add("data", list);
        return out;
    }

    /** A suspend position's material (adm: image url, link: landing page) for the sequence entry's key. */
    private JsonObject suspend(JsonObject in) {
        JsonObject material = obj(data.getAsJsonObject("suspend"), str(in, "key"));
        if (material == null) {
            return fail("暂无素材");
        }
        JsonObject out = ok();
        out.add("adm", material.get("adm"));
        out.add("link", material.get("link"));
        return out;
    }

    private static String sign(String text, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject obj(JsonObject parent, String key) {
        JsonElement element = parent.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("code", 1);
        out.addProperty("message", "success");
        return out;
    }

    private static JsonObject fail(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("message", message);
        return out;
    }
}
