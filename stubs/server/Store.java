// Stand-in for the data behind the app's backend (ApiService's and zxd HttpManager's servers): an in-memory store
// seeded from stubs/server/seed.json, holding the members, tokens, SMS codes, addresses, bank cards, orders, pay
// orders, search history and counters that BackendServer's calls create and change.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    static final SecureRandom RANDOM = new SecureRandom();
    /** What one green point takes off a payment, as the app prices it. */
    static final double GREEN_POINT_YUAN = 10;
    final JsonObject seed;
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // access token -> member id
    final Map<String, String> smsCodes = new HashMap<>();        // purpose:phone -> code
    final Map<String, String> lastSms = new HashMap<>();         // phone -> last code sent (tests, console)
    final Map<String, List<String>> history = new HashMap<>();   // member id -> searches, newest first
    final Map<String, Integer> searchHits = new HashMap<>();     // spu id -> searches that found it
    final Map<String, Set<String>> likes = new HashMap<>();      // video id -> member ids
    final Map<String, Integer> shares = new HashMap<>();         // video id -> shares
    final Map<String, String[]> orderTokens = new HashMap<>();   // confirm token -> {member id, sku id}
    final Map<String, String[]> certifies = new HashMap<>();     // certify/validate id -> {member id, kind}
    final Map<String, String> adOrders = new HashMap<>();        // ad task order no -> member id
    final List<JsonObject> addresses = new ArrayList<>(), banks = new ArrayList<>(), orders = new ArrayList<>();
    final List<JsonObject> payOrders = new ArrayList<>(), deviceLogs = new ArrayList<>(), adRecords = new ArrayList<>();
    private int seq = 100, registered;

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement m : seed.getAsJsonArray("members")) members.put(s(m.getAsJsonObject(), "id"), m.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject(), g = goods(s(o, "spuId"));
            JsonObject order = newOrder(s(o, "memberId"), g, sku(g, o.get("skuId").getAsInt()), o.get("count").getAsInt(), 0);
            for (String k : o.keySet()) if (!k.equals("count")) order.add(k, o.get(k).deepCopy());
            orders.add(order);
        }
    }

    String nextId() { return String.valueOf(++seq); }

    static String now() { return format(System.currentTimeMillis()); }

    static String format(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    static long seconds(String time) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000; }
        catch (ParseException e) { return 0; }
    }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    static double d(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }

    static int i(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }

    static double money(double v) { return Math.round(v * 100) / 100.0; }

    static String code6() { return String.format("%06d", RANDOM.nextInt(1_000_000)); }

    JsonArray seedArray(String key) { return seed.getAsJsonArray(key); }

    static JsonObject find(JsonArray a, Predicate<JsonObject> p) {
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    static JsonArray filter(Iterable<? extends JsonElement> a, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    JsonObject config(String key) { return seed.getAsJsonObject("configs").getAsJsonObject(key); }

    double fee(String kind) { return d(seed.getAsJsonObject("fees"), kind); }

    // ---- members and tokens

    JsonObject memberByPhone(String phone) {
        for (JsonObject m : members.values()) if (s(m, "mobile").equals(phone)) return m;
        return null;
    }

    JsonObject register(String phone) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(200000 + ++registered));  // ids are never reused, even after an account is deleted
        m.addProperty("mobile", phone);
        m.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        m.addProperty("avatarUrl", seedArray("avatars").get(0).getAsString());
        m.addProperty("isAuth", 0);
        m.addProperty("isDcFirst", 1);
        for (String k : new String[]{"reward", "welfare", "green", "dedication"}) m.addProperty(k, 0.0);
        members.put(s(m, "id"), m);
        return m;
    }

    String issueToken(JsonObject m) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, s(m, "id"));
        return t;
    }

    void revokeTokens(String memberId) { tokens.values().removeIf(memberId::equals); }

    /** The UserMember bean (profile and menu tiles share it). */
    JsonObject memberView(JsonObject m) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "userName", "nickName", "avatarUrl", "mobile", "referrerId"}) v.addProperty(k, s(m, k));
        String card = s(m, "idCard");
        v.addProperty("idCard", card.length() > 8 ? card.substring(0, 4) + "**********" + card.substring(card.length() - 4) : card);
        v.add("avatarList", seedArray("avatars"));
        v.addProperty("isAuth", i(m, "isAuth"));
        v.addProperty("userBlock", 1);  // the real-name block shows for every member; isAuth picks its state
        v.addProperty("isDcFirst", i(m, "isDcFirst"));
        return v;
    }

    /** The UserInfo bean of members/me, is-bind and popupWindow. */
    JsonObject userInfo(JsonObject m) {
        JsonObject v = new JsonObject();
        v.add("umsMember", memberView(m));
        for (String k : new String[]{"reward", "welfare", "green", "dedication"}) v.addProperty(k, money(d(m, k)));
        v.addProperty("isNeedBind", s(m, "referrerId").isEmpty() ? 0 : 1);
        v.addProperty("status", m.has("popup"));
        v.addProperty("value", s(m, "popup"));
        return v;
    }

    // ---- SMS codes: one live code per purpose and phone, used once

    String sendSms(String purpose, String phone) {
        String code = code6();
        smsCodes.put(purpose + ":" + phone, code);
        lastSms.put(phone, code);
        System.out.println("[backend] SMS " + purpose + " code for " + phone + ": " + code);
        return code;
    }

    boolean checkSms(String purpose, String phone, String code) {
        String key = purpose + ":" + phone;
        if (code.isEmpty() || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    // ---- goods

    JsonObject goods(String id) { return find(seedArray("goods"), g -> s(g, "id").equals(id)); }

    static JsonObject sku(JsonObject g, int skuId) { return find(g.getAsJsonArray("skus"), k -> i(k, "id") == skuId); }

    JsonObject[] goodsBySku(int skuId) {
        for (JsonElement e : seedArray("goods")) {
            JsonObject k = sku(e.getAsJsonObject(), skuId);
            if (k != null) return new JsonObject[]{e.getAsJsonObject(), k};
        }
        return null;
    }

    /** The GoodsInfoBean: stock is the sum of the SKUs' stock. */
    JsonObject goodsView(JsonObject g) {
        JsonObject v = g.deepCopy();
        v.remove("skus");
        int stock = 0;
        for (JsonElement k : g.getAsJsonArray("skus")) stock += i(k.getAsJsonObject(), "stockNum");
        v.addProperty("stockNum", String.valueOf(stock));
        v.addProperty("salesVolume", s(g, "salesVolume"));
        v.addProperty("gmtCreate", "2023-04-01 00:00:00");
        v.addProperty("gmtModified", "2023-04-01 00:00:00");
        v.addProperty("shareUrl", s(config("app_h5_url"), "configVal") + "goods/" + s(g, "id"));
        return v;
    }

    JsonArray goodsViews(Iterable<JsonElement> list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(goodsView(e.getAsJsonObject()));
        return out;
    }

    static JsonObject page(JsonArray all, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize), num = Math.max(1, pageNum);
        JsonArray list = new JsonArray();
        for (int k = (num - 1) * size; k < Math.min(all.size(), num * size); k++) list.add(all.get(k));
        JsonObject p = new JsonObject();
        p.add("list", list);
        p.addProperty("total", all.size());
        p.addProperty("pageNum", num);
        p.addProperty("pageSize", size);
        p.addProperty("pages", (all.size() + size - 1) / size);
        return p;
    }

    double freight(String province, int count) {
        JsonArray rules = seedArray("freight");
        JsonObject r = find(rules, f -> s(f, "dest").equals(province));
        if (r == null) r = find(rules, f -> s(f, "dest").equals("*"));
        double extra = Math.max(0, count - d(r, "firstWeight"));
        return money(d(r, "firstFee") + Math.ceil(extra / Math.max(1, d(r, "continuousWeight"))) * d(r, "continuousFee"));
    }

    // ---- orders

    JsonObject newOrder(String memberId, JsonObject g, JsonObject sku, int count, double freight) {
        JsonObject o = new JsonObject();
        String id = nextId();
        o.addProperty("id", id);
        o.addProperty("orderSn", "PM" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("memberId", memberId);
        o.addProperty("status", "101");
        o.addProperty("type", i(g, "type"));
        o.addProperty("sourceType", 1);
        o.addProperty("gmtCreate", now());
        double price = d(sku, "price"), goodsAmount = money(price * count);
        JsonObject item = new JsonObject();
        item.addProperty("spuId", s(g, "id"));
        item.addProperty("skuId", s(sku, "id"));
        item.addProperty("spuName", s(g, "name"));
        item.addProperty("skuName", s(sku, "name"));
        item.addProperty("skuSn", s(sku, "skuSn"));
        item.addProperty("picUrl", s(g, "picUrl"));
        item.addProperty("price", price);
        item.addProperty("count", count);
        item.addProperty("type", i(g, "type"));
        item.addProperty("totalAmount", goodsAmount);
        if (sku.has("rebateDedicationRatio")) item.add("rebateDedicationRatio", sku.get("rebateDedicationRatio"));
        JsonArray items = new JsonArray();
        items.add(item);
        o.add("orderItems", items);
        // the green points the pay screen may deduct; greenAmount/greenNum stay 0 until a deduction is applied
        o.addProperty("greenDeduction", Math.min(goodsAmount / GREEN_POINT_YUAN, money(d(sku, "greenDeduction") * count)));
        o.addProperty("greenNum", 0.0);
        o.addProperty("greenAmount", 0.0);
        o.addProperty("rewardAmount", 0.0);
        o.addProperty("welfareAmount", 0.0);
        o.addProperty("freightAmount", freight);
        o.addProperty("totalAmount", money(goodsAmount + freight));
        o.addProperty("payAmount", money(goodsAmount + freight));
        return o;
    }

    /** A member's order; unpaid orders past their 30 minutes are closed (103) and their stock returned first. */
    JsonObject order(JsonObject member, String id) {
        expireOrders();
        return find(jsonArray(orders), o -> s(o, "id").equals(id) && s(o, "memberId").equals(s(member, "id")) && !o.has("deleted"));
    }

    void expireOrders() {
        long cut = System.currentTimeMillis() / 1000 - 1800;
        for (JsonObject o : orders)
            if (s(o, "status").equals("101") && seconds(s(o, "gmtCreate")) < cut) {
                o.addProperty("status", "103");
                o.addProperty("cancelTime", format((seconds(s(o, "gmtCreate")) + 1800) * 1000));
                restock(o);
            }
    }

    void restock(JsonObject order) {
        JsonObject item = order.getAsJsonArray("orderItems").get(0).getAsJsonObject();
        JsonObject[] gk = goodsBySku(Integer.parseInt(s(item, "skuId")));
        if (gk != null) gk[1].addProperty("stockNum", i(gk[1], "stockNum") + i(item, "count"));
    }

    /** OrderDetailBean.DataBean: the order with its first item's fields alongside. */
    static JsonObject orderDetail(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject item = o.getAsJsonArray("orderItems").get(0).getAsJsonObject();
        for (String k : new String[]{"picUrl", "spuName", "skuName", "price", "count"}) v.add(k, item.get(k));
        return v;
    }

    static JsonArray jsonArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** The OrderPayBean the pay screens read; strings the app parcels are never null. */
    static JsonObject payBean(int orderType, double total, double cash, double freight, long created) {
        JsonObject p = new JsonObject();
        p.addProperty("orderType", orderType);
        p.addProperty("cashAmount", money(cash));
        p.addProperty("totalAmount", money(total));
        p.addProperty("freightAmount", freight);
        p.addProperty("orderCreateSecond", created);
        p.addProperty("greenAmount", 0.0);
        p.addProperty("greenNum", 0.0);
        for (String k : new String[]{"greenStatus", "rewardStatus", "welfareStatus"}) p.addProperty(k, 0);
        p.addProperty("status", "false");
        for (String k : new String[]{"orderData", "appid", "partnerId", "prepayId", "packageValue", "noncestr", "timestamp", "sign"})
            p.addProperty(k, "");
        return p;
    }

    /** A pay order: created unpaid and left so (payment is a stand-in); the bean carries what the pay SDKs take. */
    JsonObject createPayOrder(JsonObject member, String kind, String ref, double amount, int payType, JsonObject bean) {
        if (payType != 1 && payType != 2) throw BackendServer.fail(400, "请选择支付方式");
        String payNo = "PAY" + nextId() + code6();
        JsonObject p = new JsonObject();
        p.addProperty("payNo", payNo);
        p.addProperty("memberId", s(member, "id"));
        p.addProperty("kind", kind);
        p.addProperty("ref", ref);
        p.addProperty("amount", money(amount));
        p.addProperty("payType", payType);
        p.addProperty("status", "unpaid");
        p.addProperty("gmtCreate", now());
        payOrders.add(p);
        bean.addProperty("orderData", "app_id=stub&out_trade_no=" + payNo + "&total_amount=" + money(amount));
        bean.addProperty("partnerId", "stub");
        bean.addProperty("prepayId", payNo);
        bean.addProperty("packageValue", "Sign=WXPay");
        bean.addProperty("noncestr", code6());
        bean.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // A real pay SDK checks a sign the merchant server computes from the request fields and
        // its key; this stub sends only the hex hash code of the pay number and amount, so it
        // would not pass that check.
        bean.addProperty("sign", Integer.toHexString((payNo + amount).hashCode()));
        return p;
    }

    boolean feePaid(JsonObject member, String kind) {
        if (fee(kind) <= 0) return true;
        for (JsonObject p : payOrders)
            if (s(p, "memberId").equals(s(member, "id")) && s(p, "kind").equals(kind) && s(p, "status").equals("paid")) return true;
        return false;
    }

    Set<String> likers(String videoId) { return likes.computeIfAbsent(videoId, k -> new HashSet<>()); }
}
