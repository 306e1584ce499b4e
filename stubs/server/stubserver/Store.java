// Stand-in for the app's shop server and the affiliate product API, which cannot be had here: the server's state.
package stubserver;

import static stubserver.ShopServer.GSON;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows, in memory. Catalog sections stay as the seed's JSON objects (tests may edit them);
 * users, addresses, orders and records are plain objects with public fields. Handlers run while holding this
 * object's monitor, so a test that changes state while requests may be in flight should synchronize on it.
 */
public final class Store {

    public static final class User {
        public String uid, phone, password = "", nickname = "", truename = "", sex = "", avatar = "",
                group_id = "1", alipay_account = "", email = "", referrer_uid = "", register_time = "";
        public double balance, all_balance, profit;
        public int point;
        /** Other profile fields editUserMsg may set: height, weight, blood, birthday, qq, weixin, province, ... */
        public Map<String, String> profile = new LinkedHashMap<>();
    }

    public static final class Address {
        public String id, user_id, province = "", city = "", county = "", detail_address = "", consignee = "",
                contact_number = "", postcode = "", is_default = "N";
    }

    /** A rebate claim: kind is "TaobaoOrder" or "ShopOrder"; status "1" pending, "3" credited. */
    public static final class RebateOrder {
        public String id, uid, kind, order_num, status = "1", money = "0.00", apply_time;
    }

    /** A pay-at-store order (MerchantOrder/order); unpaid until a test adds its order_num to paidOrders. */
    public static final class MerchantOrder {
        public String order_num, uid, merchant_id, money, pay_method, create_time;
    }

    /** Seed sections used read-only by the catalog endpoints (taobao_cats, taobao_goods, jd_cats, ...). */
    public final JsonObject catalog;
    public final Map<String, User> users = new LinkedHashMap<>();            // uid -> user
    public final Map<String, String> tokens = new HashMap<>();               // token -> uid
    public final Map<String, String> smsCodes = new HashMap<>();             // "register:<phone>" / "findpwd:<phone>" -> code
    public final List<Address> addresses = new ArrayList<>();
    public final List<RebateOrder> rebateOrders = new ArrayList<>();
    public final Map<String, MerchantOrder> merchantOrders = new LinkedHashMap<>();
    public final List<JsonObject> balanceRecords = new ArrayList<>();        // each with "uid"
    public final List<JsonObject> pointRecords = new ArrayList<>();          // each with "uid"
    public final List<JsonObject> mallOrders = new ArrayList<>();            // mall goods orders, each with "uid"
    public final Map<String, Set<String>> merchantCollects = new HashMap<>(); // uid -> merchant ids
    public final Map<String, Set<String>> goodsCollects = new HashMap<>();    // uid -> mall goods ids
    public final Map<String, byte[]> files = new HashMap<>();                // served path -> uploaded bytes
    /**
     * The billing service's side: order numbers paid for, read by Pay/pay and MerchantOrder/getOrderMsg.
     * Nothing in the server adds to it; only a test may.
     */
    public final Set<String> paidOrders = new HashSet<>();
    /** What paying does, per order number awaiting payment (run once, by Pay/pay, when it is paid). */
    public final Map<String, Runnable> onPaid = new HashMap<>();
    private int seq = 1000;

    /** Takes the mutable sections out of the seed into objects; the rest stays as the catalog. */
    Store(JsonObject seed) {
        for (JsonElement e : take(seed, "users")) {
            User u = GSON.fromJson(e, User.class);
            users.put(u.uid, u);
        }
        for (JsonElement e : take(seed, "addresses")) addresses.add(GSON.fromJson(e, Address.class));
        for (JsonElement e : take(seed, "rebate_orders")) rebateOrders.add(GSON.fromJson(e, RebateOrder.class));
        for (JsonElement e : take(seed, "balance_records")) balanceRecords.add(e.getAsJsonObject());
        for (JsonElement e : take(seed, "point_records")) pointRecords.add(e.getAsJsonObject());
        for (JsonElement e : take(seed, "merchant_collects")) {
            JsonObject c = e.getAsJsonObject();
            collects(merchantCollects, str(c, "uid")).add(str(c, "merchant_id"));
        }
        catalog = seed;
    }

    private static JsonArray take(JsonObject seed, String section) {
        JsonElement e = seed.remove(section);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** Loads "/seed.json" from the class path (the build copies stubs/server/seed.json there). */
    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path (test-compile copies stubs/server/seed.json there)");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Store(GSON.fromJson(r, JsonObject.class));
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json could not be read from the class path", e);
        }
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    public List<JsonObject> list(String section) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = catalog.getAsJsonArray(section);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject find(String section, String key, String value) {
        for (JsonObject o : list(section)) if (value.equals(str(o, key))) return o;
        return null;
    }

    public User userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    static Set<String> collects(Map<String, Set<String>> m, String uid) {
        return m.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A new order number: the time, then a running number. */
    String orderNum() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
