// Stand-in for the app's backend, which cannot be had: the server behind ApiService (https://app.backend.example/api/)
// and the one behind zxd.http.HttpManager (https://app.example/api/). A JDK HttpServer on 127.0.0.1 serves every
// path both clients declare, in their envelope {code, msg, data} (code 200 = success), with answers computed from
// Store. It also stands in for WeChat's OAuth server (sns/oauth2/access_token, the login code -> the account's ids).
// start() runs it in-process and points the clients at it through the system properties plantmaster.api.url,
// plantmaster.http.url and plantmaster.wx.url; main([port]) runs it alone. A call that needs a login and has no valid token (header
// "token" or "Authorization", "bearer " prefix optional) is answered with code 401 and a message the app shows.
package server;

import static server.Store.d;
import static server.Store.i;
import static server.Store.money;
import static server.Store.s;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final int OK = 200, BAD = 400, TOKEN = 401, MISSING = 404, PRECONDITION = 10001;
    static final String A = "earth-auth/oauth/", U = "mall-ums/app-api/v1/", G = "mall-pms/app-api/v1/",
            O = "mall-oms/app-api/v1/", P = "mall-pay/api-app/v1/", B = "mall-business/app-api/v1/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static BackendServer running;
    private static String baseUrl;
    private static volatile boolean realNameVerified, feesPaid, shelvesEmpty, noticesEmpty;

    interface Handler { Object handle(Req r); }

    private record Route(String method, String table, String[] parts, boolean auth, Handler handler) {}

    /** A success whose envelope carries this message and no data. */
    private record Done(String msg) {}

    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static ApiError fail(int code, String msg) { return new ApiError(code, msg); }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject body = new JsonObject(), me;
        String[] seg = new String[0];
        String p(String k) { return p.getOrDefault(k, "").trim(); }
        String need(String k, String msg) { if (p(k).isEmpty()) throw fail(BAD, msg); return p(k); }
        int num(String k, int def) { try { return (int) Double.parseDouble(p(k)); } catch (NumberFormatException e) { return def; } }
        String id() { return s(me, "id"); }
    }

    final Store store;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private final Map<String, String> wxCodes = new HashMap<>();  // WeChat code -> unionid

    private BackendServer(Store store, int port) throws IOException {
        this.store = store;
        http = LocalHttp.create(port, 4, "backend");
        http.createContext("/", this::serve);
        http.createContext("/sns/", this::weChat);
        apiRoutes();
        appRoutes();
        http.start();
    }

    /** Starts the stand-in on a free port (once per JVM) and points both clients at it; returns its base URL. */
    public static String start() { return start(0); }

    public static synchronized String start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(new Store(Path.of(System.getProperty("plantmaster.seed", "stubs/server/seed.json"))), port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            baseUrl = "http://127.0.0.1:" + running.http.getAddress().getPort() + "/";
        }
        System.setProperty("plantmaster.api.url", baseUrl + "api/");
        System.setProperty("plantmaster.http.url", baseUrl + "app/api/");
        System.setProperty("plantmaster.wx.url", baseUrl);
        return baseUrl;
    }

    /** The last SMS code sent to a phone: what a person would read on it. */
    public static String smsCode(String phone) { synchronized (running.store) { return running.store.lastSms.get(phone); } }

    /** Real-name checks answer "not verified" unless a test says otherwise. */
    public static void setRealNameVerified(boolean verified) { realNameVerified = verified; }

    /** WeChat's answer when its user approves a login: a one-use code for that WeChat account. */
    public static String weChatCode(String unionid) {
        synchronized (running.store) { String code = "wx" + Store.code6(); running.wxCodes.put(code, unionid); return code; }
    }

    /** Fee orders (real-name, maker, transfer, phone change) stay unpaid unless a test says the pay platform confirms them. */
    public static void setFeesPaid(boolean paid) { feesPaid = paid; }

    /** The seeded goods are on sale unless a test empties the shelves (a shop with nothing on sale). */
    public static void setShelvesEmpty(boolean empty) { shelvesEmpty = empty; }

    /** The seeded notices are current unless a test withdraws them all (no announcements). */
    public static void setNoticesEmpty(boolean empty) { noticesEmpty = empty; }

    /** The device reports received (savePhoneInfo), oldest first. */
    public static List<JsonObject> deviceLogs() { synchronized (running.store) { return new ArrayList<>(running.store.deviceLogs); } }

    public static void main(String[] args) {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] ApiService base:  " + base + "api/");
        System.out.println("[backend] HttpManager base: " + base + "app/api/");
        System.out.println("[backend] try: curl '" + base + "api/" + G + "spu/page?type=1&pageNum=1&pageSize=3&categoryId=&keywords='");
    }

    // ---- HTTP plumbing

    private void on(String method, String table, String path, boolean auth, Handler h) {
        routes.add(new Route(method, table, path.split("/"), auth, h));
    }

    private void pub(String method, String path, Handler h) { on(method, "api", path, false, h); }

    private void auth(String method, String path, Handler h) { on(method, "api", path, true, h); }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            String table = path.startsWith("/api/") ? "api" : path.startsWith("/app/api/") ? "app" : "";
            String[] parts = path.substring(table.isEmpty() ? 1 : table.equals("api") ? 5 : 9).split("/");
            Req r = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), r);
            parseBody(ex, r);
            Route route = null;
            for (Route rt : routes) {
                if (!rt.table.equals(table) || !rt.method.equals(ex.getRequestMethod()) || rt.parts.length != parts.length) continue;
                List<String> vars = new ArrayList<>();
                boolean match = true;
                for (int k = 0; k < parts.length && match; k++) {
                    if (rt.parts[k].equals("*")) vars.add(decode(parts[k]));
                    else match = rt.parts[k].equals(parts[k]);
                }
                if (match) { route = rt; r.seg = vars.toArray(new String[0]); break; }
            }
            if (route == null) { status = 404; throw fail(MISSING, "接口不存在"); }
            synchronized (store) {
                r.me = member(ex);
                if (route.auth && r.me == null) throw fail(TOKEN, "登录已失效，请重新登录");
                Object data = route.handler.handle(r);
                out = data instanceof Done done ? envelope(OK, done.msg, null) : envelope(OK, "操作成功", data);
            }
        } catch (ApiError e) {
            out = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            out = envelope(500, "服务器开小差了：" + e, null);
        }
        LocalHttp.send(ex, status, GSON.toJson(out));
    }

    /** WeChat's OAuth server (sns/oauth2/access_token): a code it issued -> the account's ids, in WeChat's flat JSON. */
    private void weChat(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r);
        String unionid;
        synchronized (store) { unionid = wxCodes.remove(r.p("code")); }
        JsonObject out = new JsonObject();
        // The WeChat service this stands in for also requires appid and secret on
        // sns/oauth2/access_token and rejects a call that lacks them; this stub reads only code
        // and grant_type and ignores any appid or secret sent.
        if (unionid == null || !r.p("grant_type").equals("authorization_code")) {
            out.addProperty("errcode", 40029);
            out.addProperty("errmsg", "invalid code");
        } else {
            // WeChat's successful reply also carries a refresh_token, which this stub leaves out.
            out.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            out.addProperty("expires_in", 7200);
            out.addProperty("openid", "o" + Integer.toHexString(unionid.hashCode()));
            out.addProperty("unionid", unionid);
            out.addProperty("scope", "snsapi_userinfo");
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        if (data != null) e.add("data", data instanceof JsonElement j ? j : GSON.toJsonTree(data));
        return e;
    }

    private JsonObject member(HttpExchange ex) {
        for (String h : new String[]{"token", "Authorization"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v == null || v.isBlank()) continue;
            String[] words = v.trim().split("\\s+");
            String id = store.tokens.get(words[words.length - 1]);
            if (id != null) return store.members.get(id);
        }
        return null;
    }

    private static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    private static void parseForm(String raw, Req r) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (bytes.length == 0) return;
        if (type.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) return;
            r.body = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : r.body.entrySet())
                if (f.getValue().isJsonPrimitive()) r.p.put(f.getKey(), f.getValue().getAsString());
        } else if (type.contains("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) continue;
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                r.p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            parseForm(new String(bytes, StandardCharsets.UTF_8), r);
        }
    }

    static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw fail(BAD, "请输入正确的手机号");
        return p;
    }

    private JsonObject device(Req r) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"hostAddress", "wifiMacAddress", "androidVersion", "currentAddress", "phoneManufacturer"}) d.addProperty(k, r.p(k));
        d.addProperty("memberId", r.me == null ? "" : r.id());
        d.addProperty("time", Store.now());
        store.deviceLogs.add(d);
        return d;
    }

    // ---- ApiService

    private void apiRoutes() {
        // sign-in: an SMS code per phone, a bearer token per login
        pub("POST", A + "login-sms-code", r -> { store.sendSms("login", phone(r.p("phoneNumber"))); return new Done("发送成功"); });
        pub("POST", A + "token", r -> {
            if (!"sms_code".equals(r.p("grant_type"))) throw fail(BAD, "不支持的登录方式");
            JsonObject m;
            if (r.p("mobile").isEmpty()) {
                m = r.p("unionid").isEmpty() ? null : Store.find(Store.jsonArray(new ArrayList<>(store.members.values())), x -> s(x, "unionid").equals(r.p("unionid")));
                if (m == null) throw fail(BAD, "该微信未绑定手机号，请使用手机号登录");
            } else {
                if (!store.checkSms("login", phone(r.p("mobile")), r.p("code"))) throw fail(BAD, "验证码错误或已过期");
                m = store.memberByPhone(r.p("mobile"));
                if (m == null) m = store.register(r.p("mobile"));
            }
            r.me = m;
            device(r);
            JsonObject t = new JsonObject();
            t.addProperty("access_token", store.issueToken(m));
            t.addProperty("token_type", "bearer");
            t.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            return t;
        });
        pub("POST", U + "login-mobile-info-log/save-mobile-info", r -> { device(r); return null; });

        // members
        auth("GET", U + "members/me", r -> store.userInfo(r.me));
        auth("GET", U + "members/popupWindow", r -> store.userInfo(target(r, r.p("memberId"))));
        auth("GET", U + "members/*/getInfo", r -> store.memberView(target(r, r.seg[0])));
        auth("POST", U + "members/update/memberInfo", r -> {
            if (!r.p("memberId").isEmpty() && !r.p("memberId").equals(r.id())) throw fail(BAD, "只能修改自己的资料");
            String nick = r.need("nickName", "请输入昵称");
            if (nick.length() > 16) throw fail(BAD, "昵称不能超过16个字");
            r.me.addProperty("nickName", nick);
            if (!r.p("avatarUrl").isEmpty()) r.me.addProperty("avatarUrl", r.p("avatarUrl"));
            return new Done("修改成功");
        });
        auth("GET", U + "members/getMenu", r -> store.seedArray("menu"));
        auth("GET", U + "members/getDistribution", r -> {
            JsonObject v = new JsonObject();
            v.addProperty("id", r.id());
            v.addProperty("label", i(r.me, "isAuth") == 1 ? "分销会员" : "普通会员");
            v.addProperty("status", i(r.me, "isAuth") == 1 ? 1 : 0);
            v.addProperty("reason", i(r.me, "isAuth") == 1 ? "" : "请先完成实名认证");
            return v;
        });
        auth("GET", U + "members/me-spread", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.seedArray("spread")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("time", Store.now().substring(0, 10));
                p.addProperty("qrcodeLink", s(store.config("app_h5_url"), "configVal") + "reg/?invite_code=" + r.id());
                out.add(p);
            }
            return out;
        });
        auth("GET", U + "invite-parent/is-bind", r -> store.userInfo(r.me));
        auth("POST", U + "invite-parent/bind-parent", r -> {
            String parent = r.need("parentId", "请输入邀请人ID");
            if (!s(r.me, "referrerId").isEmpty()) throw fail(BAD, "您已绑定邀请人");
            if (parent.equals(r.id()) || !store.members.containsKey(parent)) throw fail(BAD, "邀请人不存在");
            r.me.addProperty("referrerId", parent);
            return new Done("绑定成功");
        });
        auth("POST", U + "extreme-speed-real-name/user-status", r -> {
            JsonObject v = store.seed.getAsJsonObject("speed").deepCopy();
            v.addProperty("userStatus", "2".equals(s(r.me, "speedStatus")) ? "2" : store.feePaid(r.me, "maker") ? "1" : "0");
            return v;
        });
        auth("GET", "mall-exchange/app-api/v1/exchange-app/store-info", r -> {
            if (!r.me.has("store")) throw fail(BAD, "您还没有开通店铺");
            return r.me.get("store");
        });

        // account deletion and phone change: each checked by its own SMS code
        auth("POST", U + "destroy/loginSmsCode", r -> { store.sendSms("destroy", own(r, r.p("phoneNumber"))); return new Done("发送成功"); });
        auth("POST", U + "destroy/logout", r -> {
            String phone = own(r, r.p("phoneNumber"));
            if (!store.checkSms("destroy", phone, r.p("code"))) throw fail(BAD, "验证码错误或已过期");
            store.members.remove(r.id());
            store.revokeTokens(r.id());
            store.addresses.removeIf(a -> s(a, "memberId").equals(r.id()));
            store.banks.removeIf(b -> s(b, "memberId").equals(r.id()));
            return new Done("注销成功");
        });
        auth("GET", U + "member-mobile-change/payment-amount", r -> store.feePaid(r.me, "mobileChange") ? 0.0 : store.fee("mobileChange"));
        auth("POST", U + "member-mobile-change/verified/user/create/order", r -> feeOrder(r, "mobileChange", 4));
        auth("POST", U + "member-mobile-change/send-sms-code", r -> {
            String phone = newPhone(r);
            store.sendSms("mobile", phone);
            return new Done("发送成功");
        });
        auth("POST", U + "member-mobile-change/change-mobile", r -> {
            String phone = newPhone(r);
            if (!store.checkSms("mobile", phone, r.p("code"))) throw fail(BAD, "验证码错误或已过期");
            r.me.addProperty("mobile", phone);
            store.revokeTokens(r.id());
            return new Done("换绑成功，请重新登录");
        });

        // addresses, pickup points, regions
        auth("GET", U + "addresses", r -> myAddresses(r));
        auth("GET", U + "addresses/me-get-address", r -> Store.filter(store.seedArray("pickupPoints"), x -> s(x, "regionId").equals(r.p("regionId"))));
        auth("GET", U + "addresses/*", r -> address(r, r.seg[0]));
        auth("POST", U + "addresses", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", store.nextId());
            a.addProperty("memberId", r.id());
            a.addProperty("gmtCreate", Store.now());
            saveAddress(r, a);
            store.addresses.add(a);
            if (myAddresses(r).size() == 1) a.addProperty("defaulted", 1);
            return new Done("添加成功");
        });
        auth("PUT", U + "addresses/*", r -> { saveAddress(r, address(r, r.seg[0])); return new Done("修改成功"); });
        auth("DELETE", U + "addresses/*", r -> {
            for (String id : r.seg[0].split(",")) store.addresses.remove(address(r, id.trim()));
            JsonArray left = myAddresses(r);
            if (left.size() > 0 && Store.find(left, a -> i(a, "defaulted") == 1) == null) left.get(0).getAsJsonObject().addProperty("defaulted", 1);
            return new Done("删除成功");
        });
        pub("GET", U + "sysArea", r -> {
            JsonArray level = store.seedArray("regions");
            for (int depth = 1; depth < r.num("level", 1) && level != null; depth++) {
                JsonObject parent = null;
                for (JsonElement e : level) if (s(e.getAsJsonObject(), "areaId").equals(r.p("areaId"))) parent = e.getAsJsonObject();
                level = parent == null ? null : parent.getAsJsonArray("children");
            }
            if (level == null) {  // the parent is looked up among all nodes of the level above
                level = new JsonArray();
                collect(store.seedArray("regions"), r.p("areaId"), level);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : level) {
                JsonObject v = new JsonObject(), x = e.getAsJsonObject();
                v.addProperty("id", s(x, "areaId"));
                v.addProperty("areaId", s(x, "areaId"));
                v.addProperty("areaName", s(x, "areaName"));
                v.addProperty("regionId", s(x, "areaId"));
                v.addProperty("level", r.num("level", 1));
                out.add(v);
            }
            return out;
        });

        // bank cards
        pub("GET", U + "bank/getBankList", r -> store.seedArray("banks"));
        auth("GET", U + "bank", r -> Store.filter(store.banks, b -> s(b, "memberId").equals(r.id()) && i(b, "deleted") == 0));
        auth("POST", U + "bank/add", r -> {
            if (Store.find(store.seedArray("banks"), b -> s(b, "name").equals(r.p("bank"))) == null) throw fail(BAD, "请选择开户银行");
            if (!r.p("bankNumber").replace(" ", "").matches("\\d{12,19}")) throw fail(BAD, "请输入正确的银行卡号");
            String name = r.need("name", "请输入持卡人姓名");
            phone(r.p("phone"));
            if (i(r.me, "isAuth") == 1 && !name.equals(s(r.me, "userName"))) throw fail(BAD, "请绑定本人实名的银行卡");
            String number = r.p("bankNumber").replace(" ", "");
            if (Store.find(Store.jsonArray(store.banks), b -> s(b, "bankNumber").equals(number) && i(b, "deleted") == 0) != null) throw fail(BAD, "该银行卡已绑定");
            JsonObject b = new JsonObject();
            b.addProperty("id", store.nextId());
            for (String k : new String[]{"bank", "bankOfDeposit", "name", "phone"}) b.addProperty(k, r.p(k));
            b.addProperty("bankNumber", number);
            b.addProperty("memberId", r.id());
            b.addProperty("deleted", 0);
            store.banks.add(b);
            return new Done("绑定成功");
        });
        auth("POST", U + "bank/update", r -> {
            JsonObject b = Store.find(Store.jsonArray(store.banks), x -> s(x, "id").equals(r.p("id")) && s(x, "memberId").equals(r.id()) && i(x, "deleted") == 0);
            if (b == null) throw fail(BAD, "银行卡不存在");
            b.addProperty("deleted", 1);
            return new Done("删除成功");
        });

        // real name (user), maker ("speed" edition) and transfer checks; paid fees and validations stay as answered
        auth("GET", U + "realName/pay/amount", r -> store.feePaid(r.me, "realName") ? 0.0 : store.fee("realName"));
        auth("GET", U + "realName/maker/amount", r -> { authed(r); return store.feePaid(r.me, "maker") ? 0.0 : store.fee("maker"); });
        auth("GET", U + "realName/trans/amount", r -> { authed(r); return store.feePaid(r.me, "trans") ? 0.0 : store.fee("trans"); });
        auth("POST", U + "realName/verified/user/create/order", r -> feeOrder(r, "realName", 1));
        auth("POST", U + "realName/verified/maker/create/order", r -> { authed(r); return feeOrder(r, "maker", 2); });
        auth("POST", U + "realName/trans/create/order", r -> { authed(r); return feeOrder(r, "trans", 3); });
        auth("POST", U + "realName/save/real/information", r -> realInfo(r, "realName"));
        auth("POST", U + "realName/maker/real/information", r -> { authed(r); return realInfo(r, "maker"); });
        auth("POST", U + "realName/verified/user/get/key", r -> certifyKey(r, "realName"));
        auth("POST", U + "realName/verified/maker/get/key", r -> certifyKey(r, "maker"));
        auth("POST", U + "realName/trans/get/key", r -> certifyKey(r, "trans"));
        auth("POST", U + "realName/zfb/user/auth/key", r -> s(certifyKey(r, "realName"), "verifyId"));
        auth("POST", U + "realName/zfb/maker/auth/key", r -> s(certifyKey(r, "maker"), "verifyId"));
        auth("POST", U + "realName/realValidate", r -> validate(r, "realName", "certifyId"));
        auth("POST", U + "realName/realMakerValidate", r -> validate(r, "maker", "certifyId"));
        auth("POST", U + "realName/trans/validate", r -> validate(r, "trans", "certifyId"));
        auth("POST", U + "realName/zfb/user/auth/validate", r -> { r.need("code", "授权失败"); return validate(r, "realName", "validateId"); });
        auth("POST", U + "realName/zfb/maker/auth/validate", r -> { r.need("code", "授权失败"); return validate(r, "maker", "validateId"); });

        // configs, pictures, notices, home page
        pub("GET", U + "config/query/configs", r -> store.seed.get("configs"));
        pub("GET", "earth-admin/api/v1/homePagePic/getPhotos", r -> photos(r.num("position", -1), r.num("type", -1)));
        pub("GET", "earth-admin/api/v1/homePagePic/startPhotos", r -> {
            JsonObject v = new JsonObject();
            v.add("pmsHomePagePic", photos(0, 0));
            v.add("sec", store.seed.get("startSec"));
            return v;
        });
        pub("GET", "earth-admin/api/v1/pmsNoticeContent/getPmsNoticeContentList", r -> notices(false));
        pub("GET", G + "spu/appHomePage", r -> {
            JsonObject h = new JsonObject();
            h.add("pmsSpuList", store.goodsViews(onSale(1)));
            h.add("cpsSpuList", store.goodsViews(onSale(0)));
            h.add("rotationChart", photos(1, 1));
            h.add("activityPic", photos(1, 2));
            h.add("bottomPic", photos(1, 3));
            h.add("notice", notices(false));
            h.add("popupNoticeList", notices(true));
            JsonArray groups = new JsonArray();
            for (JsonElement e : Store.filter(store.seedArray("promotionGroups"), x -> x.get("active").getAsBoolean())) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.remove("spuIds");
                v.remove("active");
                groups.add(v);
            }
            h.add("promotionShowList", groups);
            return h;
        });

        // goods, search, promotions, freight
        pub("GET", G + "categories/category", r -> store.seedArray("categories"));
        pub("GET", G + "spu/page", r -> {
            int type = r.num("type", 2);
            String cat = r.p("categoryId"), word = r.p("keywords"), lower = word.toLowerCase();
            JsonArray found = Store.filter(store.seedArray("goods"), g -> i(g, "status") == 1 && (type == 2 || i(g, "type") == type)
                    && (cat.isEmpty() || cat.equals(s(g, "categoryId")))
                    && (lower.isEmpty() || s(g, "name").toLowerCase().contains(lower) || s(g, "description").toLowerCase().contains(lower)));
            if (!word.isEmpty() && r.num("pageNum", 1) == 1) {
                for (JsonElement g : found) store.searchHits.merge(s(g.getAsJsonObject(), "id"), 1, Integer::sum);
                if (r.me != null) {
                    List<String> h = store.history.computeIfAbsent(r.id(), k -> new ArrayList<>());
                    h.remove(word);
                    h.add(0, word);
                    if (h.size() > 10) h.remove(10);
                }
            }
            return Store.page(store.goodsViews(found), r.num("pageNum", 1), r.num("pageSize", 10));
        });
        pub("GET", G + "spu/*", r -> {
            JsonObject g = store.goods(r.seg[0]);
            if (g == null || i(g, "status") != 1) throw fail(BAD, "商品不存在或已下架");
            JsonObject v = new JsonObject();
            v.add("goodsInfo", store.goodsView(g));
            JsonArray skus = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("skus")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.addProperty("skuStockNum", String.valueOf(i(k, "stockNum")));
                skus.add(k);
            }
            v.add("skuList", skus);
            JsonObject room = Store.find(store.seedArray("liveRooms"), x -> s(x, "id").equals(s(g, "roomId"))), live = new JsonObject();
            live.addProperty("status", room == null ? "" : s(room, "status"));
            live.addProperty("videoId", room == null ? "" : s(room, "videoId"));
            live.addProperty("promptMessage", room == null ? "" : s(room, "promptMessage"));
            v.add("broadcastingRoom", live);
            v.addProperty("id", s(g, "id"));
            v.addProperty("name", s(g, "name"));
            return v;
        });
        pub("GET", G + "pms-search/all/find-search", r -> store.seed.get("findSearch"));
        pub("GET", G + "pms-search/all/hot-product-search", r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement e : onSale(-1)) {
                JsonObject g = e.getAsJsonObject(), p = new JsonObject();
                p.addProperty("id", s(g, "id"));
                p.addProperty("spuId", s(g, "id"));
                p.addProperty("title", s(g, "name"));
                p.addProperty("picUrl", s(g, "picUrl"));
                p.addProperty("type", i(g, "type"));
                p.addProperty("hotNum", i(g, "hotNum") + store.searchHits.getOrDefault(s(g, "id"), 0));
                hot.add(p);
            }
            hot.sort((a, b) -> i(b, "hotNum") - i(a, "hotNum"));
            return Store.jsonArray(hot.subList(0, Math.min(6, hot.size())));
        });
        auth("GET", G + "pms-search/member/history-search", r -> store.history.getOrDefault(r.id(), List.of()));
        auth("POST", G + "pms-search/member/history-search/clear", r -> { store.history.remove(r.id()); return true; });
        pub("GET", "mall-oms/app-api/v1/earth-promotion/select-active-by-group-type", r -> {
            JsonObject group = Store.find(store.seedArray("promotionGroups"), x -> s(x, "promotionGroupType").equals(r.p("groupType")) && x.get("active").getAsBoolean());
            if (group == null) throw fail(BAD, "活动不存在或已结束");
            return store.goodsViews(Store.filter(onSale(-1), g -> group.getAsJsonArray("spuIds").contains(g.get("id"))));
        });
        pub("GET", G + "feight/freight-charge", r -> {
            if (store.goods(r.p("spuId")) == null) throw fail(BAD, "商品不存在");
            JsonObject rule = Store.find(store.seedArray("freight"), f -> s(f, "dest").equals(r.p("dest")));
            JsonObject v = (rule == null ? Store.find(store.seedArray("freight"), f -> s(f, "dest").equals("*")) : rule).deepCopy();
            v.addProperty("dest", r.p("dest"));
            v.addProperty("firstFee", store.freight(r.p("dest"), Math.max(1, r.num("quantity", 1))));
            v.addProperty("deleted", 0);
            return v;
        });

        // orders and their payment
        auth("POST", O + "orders/_confirm", r -> {
            JsonObject[] gk = store.goodsBySku(r.num("skuId", -1));
            if (gk == null || i(gk[0], "status") != 1) throw fail(BAD, "商品不存在或已下架");
            if (i(gk[1], "stockNum") < 1) throw fail(BAD, "库存不足");
            String token = UUID.randomUUID().toString();
            store.orderTokens.put(token, new String[]{r.id(), s(gk[1], "id")});
            JsonObject o = store.newOrder(r.id(), gk[0], gk[1], 1, 0).getAsJsonArray("orderItems").get(0).getAsJsonObject(), bean = new JsonObject();
            bean.addProperty("id", s(gk[0], "id"));
            bean.addProperty("orderToken", token);
            bean.addProperty("type", i(gk[0], "type"));
            bean.addProperty("payAmount", d(o, "price"));
            bean.addProperty("totalAmount", d(o, "price"));
            bean.addProperty("freightAmount", 0.0);
            JsonArray items = new JsonArray();
            items.add(o);
            bean.add("orderItems", items);
            bean.add("addresses", myAddresses(r));
            return bean;
        });
        auth("POST", O + "orders/_submit", r -> {
            String[] t = store.orderTokens.get(s(r.body, "orderToken"));
            if (t == null || !t[0].equals(r.id())) throw fail(BAD, "订单已提交或已失效，请重新下单");
            JsonObject[] gk = store.goodsBySku(Integer.parseInt(t[1]));
            JsonArray items = r.body.getAsJsonArray("orderItems");
            int count = Math.max(1, items == null || items.size() == 0 ? 1 : i(items.get(0).getAsJsonObject(), "count"));
            if (i(gk[1], "stockNum") < count) throw fail(BAD, "库存不足");
            JsonObject a = r.body.has("deliveryAddress") ? r.body.getAsJsonObject("deliveryAddress") : null;
            if (a == null) throw fail(BAD, "请选择收货地址");
            boolean pickup = i(a, "type") == 2;
            JsonObject point = Store.find(store.seedArray("pickupPoints"), x -> s(x, "id").equals(s(a, "extractId")));
            if (pickup && point == null) throw fail(BAD, "请选择自提点");
            if (s(a, "consigneeName").isEmpty() || !s(a, "consigneeMobile").matches("1\\d{10}"))
                throw fail(BAD, pickup ? "请填写提货人和11位手机号" : "收货人信息不完整");
            if (!pickup && (s(a, "province").isEmpty() || s(a, "detailAddress").isEmpty())) throw fail(BAD, "收货地址不完整");
            JsonObject o = store.newOrder(r.id(), gk[0], gk[1], count, pickup ? 0 : store.freight(s(a, "province"), count));
            o.addProperty("deliveryType", pickup ? 2 : 1);
            o.addProperty("receiverName", s(a, "consigneeName"));
            o.addProperty("receiverPhone", s(a, "consigneeMobile"));
            o.addProperty("receiverProvince", pickup ? "" : s(a, "province"));
            o.addProperty("receiverCity", pickup ? "" : s(a, "city"));
            o.addProperty("receiverRegion", pickup ? "" : s(a, "area"));
            o.addProperty("receiverDetailAddress", pickup ? s(point, "shopPosition") : s(a, "detailAddress"));
            if (pickup) { o.addProperty("extractName", s(point, "agentName")); o.addProperty("extractPhone", s(point, "contactPhone")); }
            o.addProperty("remark", s(r.body, "remark"));
            o.addProperty("promotionType", s(r.body, "promotionType"));
            gk[1].addProperty("stockNum", i(gk[1], "stockNum") - count);
            store.orders.add(o);
            store.orderTokens.remove(s(r.body, "orderToken"));
            JsonObject back = r.body.deepCopy();
            for (String k : new String[]{"orderSn", "payAmount", "totalAmount", "freightAmount"}) back.add(k, o.get(k));
            back.add("orderId", o.get("id"));
            return back;
        });
        auth("GET", O + "orders/size", r -> {
            store.expireOrders();
            JsonObject v = new JsonObject();
            for (String[] st : new String[][]{{"status101", "101"}, {"status301", "201", "301"}, {"status401", "401"}})
                v.addProperty(st[0], Store.filter(store.orders, o -> s(o, "memberId").equals(r.id()) && !o.has("deleted")
                        && List.of(st).subList(1, st.length).contains(s(o, "status"))).size());
            return v;
        });
        auth("GET", P + "pay/*/order-amount", r -> {
            JsonObject o = unpaid(r, r.seg[0]), bean = orderPayBean(o, d(o, "payAmount"));
            bean.addProperty("greenStatus", enabled("green_switch_green") && d(o, "greenDeduction") > 0 ? 1 : 0);
            bean.addProperty("rewardStatus", enabled("green_switch_reward") ? 1 : 0);
            bean.addProperty("welfareStatus", enabled("green_switch_welfare") ? 1 : 0);
            return bean;
        });
        auth("POST", P + "pay/order-pay", r -> {
            JsonObject o = unpaid(r, r.p("orderId"));
            double green = r.num("isGreen", 0) == 1 ? d(o, "greenDeduction") : 0, reward = d(r.body, "rewardNum"), welfare = d(r.body, "welfareNum");
            if (green > 0 && d(r.me, "green") < green) throw fail(BAD, "绿色积分不足");
            green *= Store.GREEN_POINT_YUAN;
            if (reward < 0 || reward > d(r.me, "reward")) throw fail(BAD, "暖冬积分不足");
            if (welfare < 0 || welfare > d(r.me, "welfare")) throw fail(BAD, "福利积分不足");
            JsonObject bean = orderPayBean(o, Math.max(0, d(o, "payAmount") - green - reward - welfare));
            store.createPayOrder(r.me, "order", s(o, "id"), d(bean, "cashAmount"), r.num("payType", 0), bean);
            return bean;
        });
        auth("GET", P + "query/green", r -> money(d(r.me, "green")));
        auth("GET", P + "query/reward", r -> money(d(r.me, "reward")));
        auth("GET", P + "query/welfare", r -> money(d(r.me, "welfare")));

        // promotion videos, live rooms, ad tasks
        pub("GET", B + "smsLabel/list", r -> store.seedArray("labels"));
        pub("POST", B + "smsVideo/page", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.filter(store.seedArray("videos"), v -> r.p("label").isEmpty() || s(v, "label").equals(r.p("label")))) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("topNum", i(v, "topNum") + store.likers(s(v, "id")).size());
                v.addProperty("shareNum", i(v, "shareNum") + store.shares.getOrDefault(s(v, "id"), 0));
                v.addProperty("type", store.likers(s(v, "id")).contains(r.p("memberId")) ? 1 : 0);
                out.add(v);
            }
            return Store.page(out, r.num("pageNum", 1), r.num("pageSize", 30));
        });
        auth("GET", B + "smsVideo/topShare", r -> {
            if (Store.find(store.seedArray("videos"), v -> s(v, "id").equals(r.p("id"))) == null) throw fail(BAD, "视频不存在");
            if (r.num("flag", -1) == 1) { store.shares.merge(r.p("id"), 1, Integer::sum); return new Done("分享成功"); }
            if (!store.likers(r.p("id")).add(r.id())) throw fail(BAD, "您已经点过赞了");
            return new Done("点赞成功");
        });
        pub("GET", "mall-business/api/v1/sysDirectBroadcastingRoom", r ->
                Store.page(Store.filter(store.seedArray("liveRooms"), x -> !"1".equals(s(x, "deleted"))), r.num("pageNum", 1), r.num("pageSize", 30)));
        auth("GET", "mall-sms/api/v1/advert-task/get-one-ad-task/*", r -> {
            JsonObject task = Store.find(store.seedArray("adTasks"), x -> s(x, "taskType").equals(r.seg[0]));
            if (task == null) throw fail(BAD, "暂无广告任务");
            JsonObject v = task.deepCopy();
            v.addProperty("orderNo", "AD" + store.nextId() + Store.code6());
            v.addProperty("isSuccess", 0);
            store.adOrders.put(s(v, "orderNo"), r.id() + ":" + r.seg[0] + ":issued");
            return v;
        });
        auth("PUT", "mall-work/api/v1/tree-task/watch-tree-day-task", r -> {
            String state = store.adOrders.get(r.p("orderNo"));
            if (state == null || !state.equals(r.id() + ":" + r.p("taskType") + ":issued")) throw fail(BAD, "任务不存在或已完成");
            JsonObject task = Store.find(store.seedArray("adTasks"), x -> s(x, "taskType").equals(r.p("taskType")));
            if (r.num("isSuccess", 0) != 1 || r.num("watchTime", 0) < i(task, "watchTime")) throw fail(BAD, "观看时长不足，未获得奖励");
            for (String k : new String[]{"green", "welfare", "reward"}) r.me.addProperty(k, money(d(r.me, k) + d(task, k)));
            store.adOrders.put(r.p("orderNo"), r.id() + ":" + r.p("taskType") + ":done");
            return new Done("任务完成");
        });
        auth("POST", "mall-work/api/v1/member-other-click-ad-record/save", r -> {
            String state = store.adOrders.get(r.p("orderNo"));
            if (state == null || !state.startsWith(r.id() + ":")) throw fail(BAD, "广告订单不存在");
            JsonObject c = new JsonObject();
            c.addProperty("orderNo", r.p("orderNo"));
            c.addProperty("memberId", r.id());
            c.addProperty("time", Store.now());
            store.adRecords.add(c);
            return null;
        });
    }

    // ---- HttpManager (order list/detail/actions, logistics, Alipay account)

    private void appRoutes() {
        String orders = O + "orders";
        on("GET", "app", orders, true, r -> {
            store.expireOrders();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : store.orders)
                if (s(o, "memberId").equals(r.id()) && !o.has("deleted") && (r.p("status").isEmpty() || r.p("status").equals(s(o, "status")))) mine.add(o);
            mine.sort((a, b) -> s(b, "gmtCreate").compareTo(s(a, "gmtCreate")));
            return Store.page(Store.jsonArray(mine), r.num("pageNum", 1), r.num("pageSize", 10));
        });
        on("GET", "app", orders + "/*", true, r -> Store.orderDetail(myOrder(r)));
        on("GET", "app", orders + "/*/logistics", true, r -> {
            JsonObject o = myOrder(r), v = store.seed.getAsJsonObject("logistics").deepCopy(), track = new JsonObject();
            if (s(o, "deliverySn").isEmpty()) throw fail(BAD, "订单尚未发货");
            v.addProperty("name", s(o, "deliveryCompany"));
            track.addProperty("nu", s(o, "deliverySn"));
            JsonArray steps = o.has("tracks") ? o.getAsJsonArray("tracks") : new JsonArray(), newest = new JsonArray();
            for (int k = steps.size() - 1; k >= 0; k--) newest.add(steps.get(k));  // the screen lists the newest first
            track.add("data", newest);
            v.add("queryTrackResp", track);
            return v;
        });
        on("PUT", "app", orders + "/*/_cancel", true, r -> {
            JsonObject o = myOrder(r);
            if (!s(o, "status").equals("101")) throw fail(BAD, "当前订单不能取消");
            o.addProperty("status", "102");
            o.addProperty("cancelTime", Store.now());
            store.restock(o);
            return new Done("订单已取消");
        });
        on("DELETE", "app", orders + "/*", true, r -> {
            JsonObject o = myOrder(r);
            if (!List.of("102", "103", "501", "502", "901", "902", "903").contains(s(o, "status"))) throw fail(BAD, "当前订单不能删除");
            o.addProperty("deleted", 1);
            return new Done("删除成功");
        });
        on("PUT", "app", orders + "/*/_receive", true, r -> {
            JsonObject o = myOrder(r);
            if (!s(o, "status").equals("401")) throw fail(BAD, "当前订单不能确认收货");
            o.addProperty("status", "501");
            o.addProperty("receiveTime", Store.now());
            return new Done("确认收货成功");
        });
        on("PUT", "app", orders + "/*/_refund", true, r -> {
            JsonObject o = myOrder(r);
            if (!r.p("status").equals("202")) throw fail(BAD, "不支持的售后类型");
            if (!List.of("201", "301").contains(s(o, "status"))) throw fail(BAD, "当前订单不能申请退款");
            o.addProperty("status", "202");
            o.addProperty("refundTime", Store.now());
            return new Done("退款申请已提交");
        });
        on("GET", "app", U + "alipay/is-bind", true, r -> {
            JsonObject v = new JsonObject(), account = r.me.getAsJsonObject("alipay");
            v.addProperty("isBind", account == null ? 1 : 0);
            v.addProperty("name", account == null ? "" : s(account, "name"));
            v.addProperty("accountNumber", account == null ? "" : s(account, "accountNumber"));
            return v;
        });
        on("POST", "app", U + "alipay/bind", true, r -> {
            if (r.me.has("alipay")) throw fail(BAD, "已绑定支付宝账号，不能修改");
            if (!r.p("memberId").equals(r.id())) throw fail(BAD, "账号信息不一致，请重新登录");
            String name = r.need("name", "请输入姓名"), account = r.need("accountNumber", "请输入支付宝账号");
            if (i(r.me, "isAuth") == 1 && !name.equals(s(r.me, "userName"))) throw fail(BAD, "请绑定本人实名的支付宝账号");
            JsonObject a = new JsonObject();
            a.addProperty("name", name);
            a.addProperty("accountNumber", account);
            r.me.add("alipay", a);
            return new Done("绑定成功");
        });
    }

    private JsonObject myOrder(Req r) {
        JsonObject o = store.order(r.me, r.seg[0]);
        if (o == null) throw fail(BAD, "订单不存在");
        return o;
    }

    // ---- helpers for the routes

    private JsonObject target(Req r, String memberId) {
        if (memberId.isEmpty() || memberId.equals(r.id())) return r.me;
        JsonObject m = store.members.get(memberId);
        if (m == null) throw fail(BAD, "用户不存在");
        return m;
    }

    private static String own(Req r, String phone) {
        if (!phone.equals(s(r.me, "mobile"))) throw fail(BAD, "请输入当前账号绑定的手机号");
        return phone;
    }

    private String newPhone(Req r) {
        if (!store.feePaid(r.me, "mobileChange")) throw fail(PRECONDITION, "请先支付换绑手机号服务费");
        String phone = phone(r.p("phone"));
        if (phone.equals(s(r.me, "mobile"))) throw fail(BAD, "新手机号不能与当前手机号相同");
        if (store.memberByPhone(phone) != null) throw fail(BAD, "该手机号已注册");
        return phone;
    }

    private static void authed(Req r) {
        if (i(r.me, "isAuth") != 1) throw fail(PRECONDITION, "请先完成实名认证");
    }

    private JsonObject feeOrder(Req r, String kind, int orderType) {
        double fee = store.fee(kind);
        if (store.feePaid(r.me, kind)) throw fail(BAD, "无需支付");
        JsonObject bean = Store.payBean(orderType, fee, fee, 0, System.currentTimeMillis() / 1000);
        JsonObject p = store.createPayOrder(r.me, kind, r.id(), fee, r.num("payType", 0), bean);
        if (feesPaid) p.addProperty("status", "paid");
        return bean;
    }

    private Object realInfo(Req r, String kind) {
        if (!store.feePaid(r.me, kind)) throw fail(PRECONDITION, "请先支付认证费用");
        String name = r.need("userName", "请输入真实姓名"), card = r.need("cardNo", "请输入身份证号").toUpperCase();
        if (!card.matches("\\d{17}[\\dX]")) throw fail(BAD, "身份证号格式不正确");
        if (kind.equals("maker") && !(name.equals(s(r.me, "userName")) && card.equals(s(r.me, "idCard")))) throw fail(BAD, "信息与实名认证信息不一致");
        JsonObject info = new JsonObject();
        info.addProperty("userName", name);
        info.addProperty("idCard", card);
        r.me.add(kind + "Info", info);
        return new Done("提交成功");
    }

    private JsonObject certifyKey(Req r, String kind) {
        if (kind.equals("trans")) {
            authed(r);
            if (!store.feePaid(r.me, "trans")) throw fail(PRECONDITION, "请先支付转可提认证费用");
        } else if (!r.me.has(kind + "Info")) throw fail(PRECONDITION, "请先提交实名信息");
        String id = "CERT" + UUID.randomUUID().toString().replace("-", "");
        store.certifies.put(id, new String[]{r.id(), kind});
        JsonObject result = new JsonObject(), body = new JsonObject(), bean = new JsonObject();
        result.addProperty("certifyId", id);
        body.add("resultObject", result);
        body.addProperty("authUrl", "");
        body.addProperty("originalUrl", "");
        body.addProperty("flowId", id);
        bean.add("body", body);
        bean.add("data", body);
        bean.addProperty("verifyId", id);
        return bean;
    }

    private Object validate(Req r, String kind, String idParam) {
        String[] c = store.certifies.remove(r.need(idParam, "缺少认证编号"));
        if (c == null || !c[0].equals(r.id()) || !c[1].equals(kind)) throw fail(BAD, "认证编号无效，请重新认证");
        if (!realNameVerified) throw fail(BAD, "实名认证未通过");
        if (kind.equals("realName")) {
            JsonObject info = r.me.getAsJsonObject("realNameInfo");
            r.me.addProperty("isAuth", 1);
            r.me.add("userName", info.get("userName"));
            r.me.add("idCard", info.get("idCard"));
        } else if (kind.equals("maker")) r.me.addProperty("speedStatus", "2");
        else r.me.addProperty("transAuth", 1);
        return new Done("认证成功");
    }

    private JsonArray myAddresses(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : store.addresses) if (s(a, "memberId").equals(r.id())) mine.add(a);
        mine.sort((a, b) -> i(b, "defaulted") - i(a, "defaulted"));
        return Store.jsonArray(mine);
    }

    private JsonObject address(Req r, String id) {
        JsonObject a = Store.find(myAddresses(r), x -> s(x, "id").equals(id));
        if (a == null) throw fail(BAD, "地址不存在");
        return a;
    }

    private void saveAddress(Req r, JsonObject a) {
        if (s(r.body, "consigneeName").isEmpty()) throw fail(BAD, "请输入收货人姓名");
        if (!s(r.body, "consigneeMobile").matches("1\\d{10}")) throw fail(BAD, "请输入正确的手机号");
        // an edit that brings no region keeps the stored one; an add needs it
        boolean keepRegion = a.has("regionId") && s(r.body, "regionId").isEmpty();
        if (!keepRegion && (s(r.body, "province").isEmpty() || s(r.body, "regionId").isEmpty())) throw fail(BAD, "请选择所在地区");
        if (s(r.body, "detailAddress").isEmpty()) throw fail(BAD, "请输入详细地址");
        for (String k : new String[]{"consigneeName", "consigneeMobile", "province", "city", "area", "regionId", "detailAddress"})
            if (!keepRegion || !k.matches("province|city|area|regionId")) a.addProperty(k, s(r.body, k));
        a.addProperty("type", 1);
        a.addProperty("gmtModified", Store.now());
        if (i(r.body, "defaulted") == 1) {
            for (JsonElement x : myAddresses(r)) x.getAsJsonObject().addProperty("defaulted", 0);
            a.addProperty("defaulted", 1);
        } else a.addProperty("defaulted", 0);
    }

    private static void collect(JsonArray nodes, String areaId, JsonArray out) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (s(n, "areaId").equals(areaId) && n.has("children")) out.addAll(n.getAsJsonArray("children"));
            else if (n.has("children")) collect(n.getAsJsonArray("children"), areaId, out);
        }
    }

    private JsonArray photos(int position, int type) {
        return Store.filter(store.seedArray("photos"), p -> i(p, "status") == 1 && i(p, "position") == position && i(p, "type") == type);
    }

    private JsonArray notices(boolean popupOnly) {
        return Store.filter(store.seedArray("notices"), n -> !noticesEmpty && i(n, "status") == 1 && (!popupOnly || n.get("popup").getAsBoolean()));
    }

    private JsonArray onSale(int type) {
        return Store.filter(store.seedArray("goods"), g -> !shelvesEmpty && i(g, "status") == 1 && (type < 0 || i(g, "type") == type));
    }

    private boolean enabled(String config) { return "1".equals(s(store.config(config), "configVal")); }

    private JsonObject unpaid(Req r, String orderId) {
        JsonObject o = store.order(r.me, orderId);
        if (o == null) throw fail(BAD, "订单不存在");
        if (!s(o, "status").equals("101")) throw fail(BAD, "订单已关闭或已支付");
        return o;
    }

    private static JsonObject orderPayBean(JsonObject o, double cash) {
        JsonObject bean = Store.payBean(i(o, "type"), d(o, "payAmount"), cash, d(o, "freightAmount"), Store.seconds(s(o, "gmtCreate")));
        bean.addProperty("greenAmount", Store.money(d(o, "greenDeduction") * Store.GREEN_POINT_YUAN));
        bean.add("greenNum", o.get("greenDeduction"));
        JsonObject item = o.getAsJsonArray("orderItems").get(0).getAsJsonObject();
        if (item.has("rebateDedicationRatio")) bean.add("rebateDedicationRatio", item.get("rebateDedicationRatio"));
        return bean;
    }
}
