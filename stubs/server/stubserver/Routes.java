// Stand-in for the app's shop server and the affiliate product API, which cannot be had here: the endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.ShopServer.Req;
import stubserver.Store.Address;
import stubserver.Store.MerchantOrder;
import stubserver.Store.RebateOrder;
import stubserver.Store.User;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.ShopServer.GSON;
import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.listData;
import static stubserver.ShopServer.ok;
import static stubserver.ShopServer.okList;
import static stubserver.ShopServer.page;
import static stubserver.Store.money;
import static stubserver.Store.now;
import static stubserver.Store.str;

/**
 * One handler per "Controller/action" the app calls (raw OkHttp calls and every HttpInterfance method).
 * Adding an endpoint is one more s.on(...) / s.authed(...) line.
 */
final class Routes {
    static final String BASE = "http://www.shop-api.example";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] GROUP_NAMES = {"", "普通会员", "店主", "皇冠店主", "大咖店主"};
    private static final String[] PROFILE_FIELDS = {"height", "weight", "blood", "birthday", "qq", "weixin",
            "province", "city", "county", "detail_address", "signature"};

    private Routes() {
    }

    static void register(ShopServer s) {
        mall(s, s.store);
        catalog(s, s.store);
        account(s, s.store);
        orders(s, s.store);
        vip(s, s.store);
        balance(s, s.store);
    }

    // ---------------------------------------------------------------- catalog (no token)

    private static void catalog(ShopServer s, Store st) {
        s.on("Banner/getBannerList", r -> ok("success", listData(filter(st.list("banners"), "cat_id", r.get("cat_id")))));

        s.on("TaobaoCat/getTopCatList", r -> ok("success", listData(where(st.list("taobao_cats"), "pid", "0"))));
        s.on("TaobaoCat/getSubListByParent", r -> ok("success", listData(where(st.list("taobao_cats"), "pid", r.get("pid")))));
        s.on("TaobaoCat/getTopCatList2_new", r -> {
            List<JsonObject> rows = new ArrayList<>(), allGoods = st.list("taobao_goods");
            for (JsonObject c : where(st.list("taobao_cats"), "pid", "0")) {
                JsonObject row = c.deepCopy();
                List<JsonObject> goods = where(allGoods, "taobao_cat_id", str(c, "taobao_cat_id"));
                row.add("goodslist", GSON.toJsonTree(page(goods, 1, 10)));
                rows.add(row);
            }
            return ok("success", listData(rows));
        });
        s.on("TaobaoGoods/getGoodsList", r -> {
            List<JsonObject> goods = filter(filter(st.list("taobao_goods"), "taobao_cat_id", r.get("taobao_cat_id")),
                    "taobao_cat_id2", r.get("taobao_cat_id2"));
            goods.removeIf(g -> !str(g, "goods_name").contains(r.get("goods_name")));
            return ok("success", listData(page(goods, r, 10)));
        });
        s.on("TaobaoGoods/search", r -> {   // the clipboard's tao-password, "￥...￥"
            JsonObject g = st.find("taobao_goods", "taokouling", r.get("tkl"));
            if (g == null) return fail(1, "没有找到这个淘口令对应的商品");
            return ok("success", obj("goodsMsg", obj("goods_name", str(g, "goods_name"), "zkPrice", str(g, "price"),
                    "tkCommFee", str(g, "fee"), "pictUrl", str(g, "img"), "auctionUrl", str(g, "coupon_url"))));
        });
        s.on("Tbk/getTbkList", r -> {
            List<JsonObject> goods = st.list("taobao_goods");
            goods.removeIf(g -> !str(g, "goods_name").contains(r.get("search")));
            String sort = r.get("sort");   // price_asc, price_des, total_sales_des, ...
            // Sorting is ascending and is reversed for _des. A price that is not a number becomes
            // NaN, and comparingDouble sorts NaN after every number.
            if (sort.startsWith("price")) goods.sort(Comparator.comparingDouble(g -> dbl(str(g, "price"))));
            if (sort.startsWith("total_sales")) goods.sort(Comparator.comparingDouble(g -> dbl(str(g, "sales_num"))));
            if (sort.endsWith("_des")) Collections.reverse(goods);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : page(goods, r.num("page_no", 1), 10)) {
                items.add(obj("num_iid", str(g, "taobao_goods_id"), "title", str(g, "goods_name"), "pict_url", str(g, "img"),
                        "zk_final_price", str(g, "price"),
                        "reserve_price", money(dbl(str(g, "price")) + dbl(str(g, "coupon_amount"))),
                        "volume", str(g, "sales_num"), "item_url", str(g, "coupon_url"), "nick", str(g, "merchant_name")));
            }
            return ok("success", listData(items));
        });

        s.on("JingdongCat/getTopCatList", r -> ok("success", listData(where(st.list("jd_cats"), "pid", "0"))));
        s.on("JingdongCat/getSubListByParent", r -> ok("success", listData(where(st.list("jd_cats"), "pid", r.get("pid")))));

        s.on("Article/version", r -> ok("success", st.catalog.getAsJsonObject("version")));
        s.on("Article/getArticleList", r ->
                ok("success", listData(page(filter(st.list("articles"), "cat_id", r.get("cat_id")), r, 10))));
        s.on("Article/getArticleMsg", r -> {
            JsonObject a = st.find("articles", "article_id", r.get("article_id"));
            return a == null ? fail(1, "文章不存在") : ok("success", obj("article_msg", a));
        });

        s.on("MerchantType/getParentList", r -> ok("success", listData(where(st.list("merchant_types"), "pid", "0"))));
        s.on("MerchantType/getTypeList", r -> {
            List<JsonObject> rows = new ArrayList<>(), types = st.list("merchant_types");
            for (JsonObject t : where(types, "pid", "0")) {
                JsonObject row = t.deepCopy();
                row.add("sublist", GSON.toJsonTree(where(types, "pid", str(t, "merchant_type_id"))));
                rows.add(row);
            }
            return ok("success", listData(rows));
        });
        s.on("Merchant/getMerchantList", r -> {
            List<JsonObject> ms = filter(filter(filter(st.list("merchants"), "merchant_type", r.get("merchant_type")),
                    "merchant_type_id", r.get("merchant_type_id")), "merchant_type_id2", r.get("merchant_type_id2"));
            ms.removeIf(m -> !str(m, "merchant_name").contains(r.get("search")));   // SearchActivity's keyword
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : page(ms, r, 10)) rows.add(merchant(m));
            return ok("success", listData(rows));
        });
        s.on("Merchant/getMerchantMsg", r -> {
            JsonObject m = st.find("merchants", "merchant_id", r.get("merchant_id"));
            return m == null ? fail(1, "商户不存在") : ok("success", merchant(m));
        });

        s.on("MerchantGoodsCat/getTopCatList", r -> ok("success", listData(where(st.list("mall_cats"), "pid", "0"))));
        s.on("MerchantGoodsCat/getSubListByParent", r -> ok("success", listData(where(st.list("mall_cats"), "pid", r.get("pid")))));
        s.on("MerchantGoods/getGoodsListByCat", r -> {
            String cat = r.get("goods_cat_id");
            List<JsonObject> goods = st.list("mall_goods");
            goods.removeIf(g -> !cat.equals(str(g, "goods_cat_id")) && !cat.equals(str(g, "goods_cat_id2")));
            return ok("success", listData(page(goods, r, 10)));
        });
        s.on("MerchantGoods/getGoodsMsg", r -> {
            JsonObject g = st.find("mall_goods", "merchant_goods_id", r.get("goods_id"));
            return g == null ? fail(1, "商品不存在") : ok("success", obj("goodsMsg", g));
        });

        s.on("ShopCat/getCatList", r -> ok("success", listData(st.list("shop_cats"))));
        s.on("Shop/getShopList", r -> ok("success", listData(page(filter(st.list("shops"), "shop_cat_id", r.get("shop_cat_id")), r, 20))));
    }

    /** http://o.yiqifa.com/servlet/interface?method=yiqifa.high.commission.product.list.get&1stCategoryId=..&pageIndex=..&pageSize=.. */
    static JsonObject affiliate(ShopServer s, Req r) {
        if (!"yiqifa.high.commission.product.list.get".equals(r.get("method"))) return obj("code", "1", "msg", "unknown method");
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject p : page(filter(s.store.list("jd_products"), "yqf_id", r.get("1stCategoryId")),
                r.num("pageIndex", 1), r.num("pageSize", 20))) {
            JsonObject item = p.deepCopy();
            item.remove("yqf_id");
            data.add(item);
        }
        return obj("code", "0", "msg", "success", "result", obj("data", GSON.toJsonTree(data)));
    }

    /** A merchant as the list and detail replies carry it: merchant_msg (who) and merchant_detail (where, when). */
    private static JsonObject merchant(JsonObject m) {
        JsonObject msg = new JsonObject(), detail = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            boolean who = e.getKey().startsWith("merchant_type") || e.getKey().equals("merchant_name") || e.getKey().equals("phone");
            (who ? msg : detail).add(e.getKey(), e.getValue());
        }
        msg.addProperty("merchant_id", str(m, "merchant_id"));
        return obj("merchant_msg", msg, "merchant_detail", detail);
    }

    // ---------------------------------------------------------------- mall: collections, goods orders

    /**
     * Collections (lists in the top-level "list", newest first; is_collect, collect, cancelCollect) and mall goods orders:
     * placing one (status 1, awaiting payment;
     * paying moves it to 2), listing by status, cancelling an unpaid one, confirming receipt of a shipped one (3 to 5).
     */
    private static void mall(ShopServer s, Store st) {
        collectRoutes(s, "MerchantCollect", st.merchantCollects, "merchants", "merchant_id", "merchant_id");
        collectRoutes(s, "MerchantGoodsCollect", st.goodsCollects, "mall_goods", "merchant_goods_id", "goods_id");

        s.authed("MerchantGoodsOrder/order", (r, u) -> {
            JsonObject g = st.find("mall_goods", "merchant_goods_id", r.get("goods_id"));
            if (g == null) return fail(1, "商品不存在");
            int num = r.num("num", 0), stock = Integer.parseInt(str(g, "inventory"));
            if (num < 1 || num > stock) return fail(1, "库存不足");
            Address a = address(st, r.get("address_id"), u);
            if (a == null) return fail(1, "请选择收货地址");
            // Payment is only simulated. The move to status 2 is parked in st.onPaid under the
            // order number, and it runs only when Pay/pay finds that number in st.paidOrders.
            String orderNum = st.orderNum();
            JsonObject o = obj("uid", u.uid, "order_id", st.nextId(), "order_num", orderNum, "goods_id", str(g, "merchant_goods_id"),
                    "goods_name", str(g, "goods_name"), "img", str(g, "img"), "price", str(g, "price"), "num", String.valueOf(num),
                    "sku", r.get("sku"), "postage", str(g, "postage"),
                    "allprice", money(dbl(str(g, "price")) * num + dbl(str(g, "postage"))), "status", "1",
                    "address", a.province + a.city + a.county + a.detail_address + " " + a.consignee + " " + a.contact_number,
                    "create_time", now());
            st.mallOrders.add(o);
            st.onPaid.put(orderNum, () -> o.addProperty("status", "2"));
            return ok("下单成功", o);
        });
        s.authed("MerchantGoodsOrder/getOrderList", (r, u) -> {
            return okList(filter(mine(st.mallOrders, u), "status", r.get("status")));
        });
        s.authed("MerchantGoodsOrder/cancelOrder", (r, u) -> {
            JsonObject o = mallOrder(st, u, r.get("order_id"), "1");
            if (o == null) return fail(1, "订单不能取消");
            st.mallOrders.remove(o);
            // Dropping the parked step means that a later Pay/pay for the cancelled order answers
            // 订单不存在.
            st.onPaid.remove(str(o, "order_num"));
            return ok("订单已取消", null);
        });
        s.authed("MerchantGoodsOrder/confirmOrder", (r, u) -> {
            JsonObject o = mallOrder(st, u, r.get("order_id"), "3");
            if (o == null) return fail(1, "订单不能确认收货");
            o.addProperty("status", "5");
            return ok("已确认收货", null);
        });
    }

    /**
     * A controller's collect routes: getCollectList, is_collect, collect and cancelCollect over the user's set in m,
     * for items of a catalog section found by key; the item id comes in the request parameter param.
     */
    private static void collectRoutes(ShopServer s, String controller, Map<String, Set<String>> m, String section, String key,
                                      String param) {
        Store st = s.store;
        s.authed(controller + "/getCollectList", (r, u) -> collected(st, m, u, section, key, r));
        s.authed(controller + "/is_collect", (r, u) -> isCollect(st, m, u, section, key, r.get(param)));
        s.authed(controller + "/collect", (r, u) -> collect(st, m, u, section, key, r.get(param), true));
        s.authed(controller + "/cancelCollect", (r, u) -> collect(st, m, u, section, key, r.get(param), false));
    }

    /** The user's order with this id, when it has the given status. */
    private static JsonObject mallOrder(Store st, User u, String id, String status) {
        for (JsonObject o : mine(st.mallOrders, u))
            if (str(o, "order_id").equals(id) && str(o, "status").equals(status)) return o;
        return null;
    }

    /** The user's collected items of a section, newest first, a page (page, per) at a time. */
    private static JsonObject collected(Store st, Map<String, Set<String>> m, User u, String section, String key, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : Store.collects(m, u.uid)) {
            JsonObject item = st.find(section, key, id);
            if (item == null) continue;
            JsonObject row = item.deepCopy();
            row.addProperty("id", id);
            // Inserting at index 0 reverses the stored order, so the most recently collected item
            // comes first.
            rows.add(0, row);
        }
        return okList(page(rows, r, 10));
    }

    // ---------------------------------------------------------------- accounts, profile, team, addresses

    private static void account(ShopServer s, Store st) {
        s.on("Sms/sendUserRegister", r -> sendCode(st, r.get("phone"), "register"));
        s.on("Sms/sendUserFindpwd", r -> sendCode(st, r.get("phone"), "findpwd"));

        s.on("UserAccount/login", r -> {
            User u = st.userByPhone(r.get("account"));
            if (u == null || u.password.isEmpty() || !u.password.equals(r.get("pwd"))) return fail(1, "账号或密码错误");
            // Tokens are random UUIDs held in memory in st.tokens, so they last as long as this
            // server instance does. Each login adds one, and User/loginout removes one.
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, u.uid);
            JsonObject o = ok("登录成功", null);
            o.addProperty("token", token);
            return o;
        });
        s.on("UserAccount/register", r -> {
            String phone = r.get("phone"), ref = r.get("referrer_phone");
            if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
            if (st.userByPhone(phone) != null) return fail(1, "该手机号已注册");
            User referrer = ref.isEmpty() ? null : st.userByPhone(ref);
            if (!ref.isEmpty() && referrer == null) return fail(1, "邀请人不存在");
            String bad = badPassword(r.get("pwd1"), r.get("pwd2"));
            if (bad == null) bad = takeCode(st, "register", phone, r.get("code"));
            if (bad != null) return fail(1, bad);
            User u = new User();
            u.uid = st.nextId();
            u.phone = phone;
            u.password = r.get("pwd1");
            u.referrer_uid = referrer == null ? "" : referrer.uid;
            u.register_time = now();
            st.users.put(u.uid, u);
            return ok("注册成功", null);
        });
        s.on("UserAccount/findPwdByPhone", r -> {
            String phone = r.get("phone");
            User u = st.userByPhone(phone);
            if (u == null) return fail(1, "该手机号未注册");
            String bad = badPassword(r.get("pwd"), r.get("pwd"));
            if (bad == null) bad = takeCode(st, "findpwd", phone, r.get("code"));
            if (bad != null) return fail(1, bad);
            u.password = r.get("pwd");
            return ok("密码已重置", null);
        });

        s.authed("User/loginout", (r, u) -> {
            st.tokens.remove(r.get("token"));
            return ok("已退出登录", null);
        });
        s.authed("User/changePwd", (r, u) -> {
            if (r.get("oldpwd").isEmpty() || r.get("pwd1").isEmpty() || r.get("pwd2").isEmpty()) return fail(1, "请填写完整");
            if (!u.password.equals(r.get("oldpwd"))) return fail(1, "原密码错误");
            String bad = badPassword(r.get("pwd1"), r.get("pwd2"));
            if (bad != null) return fail(1, bad);
            u.password = r.get("pwd1");
            return ok("修改成功", null);
        });
        s.authed("User/getUserMsg", (r, u) -> {
            JsonObject o = ok("success", null);
            o.add("user_msg", obj("uid", u.uid, "phone", u.phone, "username", u.phone, "email", u.email, "group_id", u.group_id,
                    "balance", money(u.balance), "all_balance", money(u.all_balance), "profit", money(u.profit),
                    "point", String.valueOf(u.point), "alipay_account", u.alipay_account));
            JsonObject detail = obj("user_id", u.uid, "nickname", u.nickname, "truename", u.truename, "sex", u.sex, "avatar", u.avatar);
            for (String f : PROFILE_FIELDS) detail.addProperty(f, u.profile.getOrDefault(f, ""));
            o.add("user_detail", detail);
            return o;
        });
        s.authed("User/editUserMsg", (r, u) -> {
            if (r.has("sex") && !r.get("sex").matches("[12]")) return fail(1, "性别有误");
            if (r.has("nickname") && r.get("nickname").isEmpty()) return fail(1, "请填写昵称");
            if (r.has("nickname")) u.nickname = r.get("nickname");
            if (r.has("truename")) u.truename = r.get("truename");
            if (r.has("sex")) u.sex = r.get("sex");
            if (r.has("alipay_account")) u.alipay_account = r.get("alipay_account");
            for (String f : PROFILE_FIELDS) if (r.has(f)) u.profile.put(f, r.get(f));
            return ok("修改成功", null);
        });
        s.authed("User/editUserAvatar", (r, u) -> {   // multipart: token + one image part, any part name
            if (r.files.isEmpty()) return fail(1, "请选择图片");
            String part = r.files.keySet().iterator().next();
            String name = r.fileNames.get(part).toLowerCase(Locale.ROOT);
            String ext = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : "jpg";
            String path = "/uploads/avatar/" + u.uid + "_" + st.nextId() + "." + ext;
            st.files.put(path, r.files.get(part));
            u.avatar = path;
            return ok("上传成功", null);
        });
        s.authed("User/getTeamList", (r, u) -> {
            User ref = st.users.getOrDefault(u.referrer_uid, new User());   // no referrer: blank fields
            JsonObject referrer = obj("nickname", ref.nickname, "avatar", ref.avatar, "register_time", ref.register_time, "phone", ref.phone);
            JsonObject team = new JsonObject();
            for (int g = 1; g <= 4; g++) team.add(String.valueOf(g), new JsonArray());
            int[] count = new int[5];   // [1] direct shopkeepers, [2] indirect shopkeepers, [3] crown, [4] top
            String key = r.get("search");
            for (User m : st.users.values()) {
                User parent = st.users.get(m.referrer_uid);
                // A member is level 1 when the user referred them and level 2 when the user
                // referred their referrer; all others are skipped. Group 2 is counted per level,
                // and groups 3 and 4 per group, so an indirect group-3 member adds to vip2_num.
                int level = m.referrer_uid.equals(u.uid) ? 1 : parent != null && parent.referrer_uid.equals(u.uid) ? 2 : 0;
                JsonArray arr = team.getAsJsonArray(m.group_id);
                if (level == 0 || arr == null || !(m.nickname.contains(key) || m.phone.contains(key))) continue;
                int g = Integer.parseInt(m.group_id);
                if (g == 2) count[level]++;
                else if (g > 2) count[g]++;
                arr.add(obj("uid", m.uid, "nickname", m.nickname, "phone", m.phone, "avatar", m.avatar,
                        "register_time", m.register_time, "group_id", m.group_id, "group_name", GROUP_NAMES[g], "level", String.valueOf(level)));
            }
            return ok("success", obj("referrerMsg", referrer, "vip1_num1", String.valueOf(count[1]), "vip1_num2", String.valueOf(count[2]),
                    "vip2_num", String.valueOf(count[3]), "vip3_num", String.valueOf(count[4]), "teamlist", team));
        });

        s.authed("ConsigneeAddress/addAddress", (r, u) -> {
            Address a = new Address();
            a.id = st.nextId();
            a.user_id = u.uid;
            String bad = fillAddress(a, r);
            if (bad != null) return fail(1, bad);
            st.addresses.add(a);
            setDefault(st, a, r.get("is_default"));
            return ok("添加成功", null);
        });
        s.on("ConsigneeAddress/getAddressList", r -> {   // its caller reads data as an array even on failure
            User u = st.userByToken(r.get("token"));
            List<Address> mine = new ArrayList<>();
            if (u != null) for (Address a : st.addresses) if (a.user_id.equals(u.uid)) mine.add(a);
            JsonObject o = u == null ? fail(104, "请先登录") : ok("success", null);
            o.add("data", GSON.toJsonTree(mine));
            return o;
        });
        s.on("ConsigneeAddress/getAddressMsg", r -> {   // its caller sends only address_id
            Address a = address(st, r.get("address_id"), null);
            return a == null ? fail(1, "地址不存在") : ok("success", GSON.toJsonTree(a));
        });
        s.authed("ConsigneeAddress/editAddress", (r, u) -> {
            Address a = address(st, r.get("id"), u);
            if (a == null) return fail(1, "地址不存在");
            // The edit is made on a JSON copy, so an address that fails fillAddress stays as it
            // was stored.
            Address b = GSON.fromJson(GSON.toJson(a), Address.class);
            String bad = fillAddress(b, r);
            if (bad != null) return fail(1, bad);
            st.addresses.set(st.addresses.indexOf(a), b);
            setDefault(st, b, r.get("is_default"));
            return ok("修改成功", null);
        });
        s.authed("ConsigneeAddress/delAddress", (r, u) -> {
            Address a = address(st, r.get("address_id"), u);
            if (a == null) return fail(1, "地址不存在");
            st.addresses.remove(a);
            return ok("删除成功", null);
        });
    }

    // ---------------------------------------------------------------- rebates, payments, balance

    private static void orders(ShopServer s, Store st) {
        // Each loop pass captures its own kind. This keeps TaobaoOrder and ShopOrder rebates
        // apart, so the same order number can be applied for once under each.
        for (String kind : new String[]{"TaobaoOrder", "ShopOrder"}) {
            s.authed(kind + "/apply", (r, u) -> {
                String num = r.get("order_num");
                if (num.isEmpty()) return fail(1, "订单号不能为空");
                for (RebateOrder o : st.rebateOrders)
                    if (o.kind.equals(kind) && o.order_num.equals(num)) return fail(1, "该订单号已提交过");
                RebateOrder o = new RebateOrder();
                o.id = st.nextId();
                o.uid = u.uid;
                o.kind = kind;
                o.order_num = num;
                o.apply_time = now();
                st.rebateOrders.add(o);
                return ok("提交成功，请等待审核", null);
            });
            s.authed(kind + "/getOrderList", (r, u) -> {
                List<JsonObject> rows = new ArrayList<>();
                for (RebateOrder o : st.rebateOrders) {
                    if (o.kind.equals(kind) && o.uid.equals(u.uid) && (r.get("status").isEmpty() || o.status.equals(r.get("status"))))
                        rows.add(0, obj("id", o.id, "order_num", o.order_num, "apply_time", o.apply_time, "money", o.money, "status", o.status));
                }
                return ok("success", listData(page(rows, r, 10)));
            });
        }

        s.authed("MerchantOrder/order", (r, u) -> {
            if (st.find("merchants", "merchant_id", r.get("merchant_id")) == null) return fail(1, "商户不存在");
            // cents turns text that is not a number into 0, because Math.round of NaN is 0. The
            // check !(amount > 0) then rejects it along with negatives. For example, 9.999 becomes
            // 10.0.
            double amount = cents(r.get("money"));
            if (!(amount > 0)) return fail(1, "请输入正确的金额");
            if (r.get("pay_method").isEmpty()) return fail(1, "请选择支付方式");
            MerchantOrder o = new MerchantOrder();
            o.order_num = st.orderNum();
            o.uid = u.uid;
            o.merchant_id = r.get("merchant_id");
            o.money = money(amount);
            o.pay_method = r.get("pay_method");
            o.create_time = now();
            st.merchantOrders.put(o.order_num, o);
            return ok("下单成功", obj("order_num", o.order_num, "money", o.money, "is_pay", "N",
                    "code_url", BASE + "/pay/" + o.order_num + ".png"));
        });
        s.on("MerchantOrder/getOrderMsg", r -> {   // polled by order_num only
            MerchantOrder o = st.merchantOrders.get(r.get("order_num"));
            if (o == null) return fail(1, "订单不存在");
            JsonObject msg = obj("order_num", o.order_num, "merchant_id", o.merchant_id, "money", o.money, "pay_method", o.pay_method,
                    "is_pay", st.paidOrders.contains(o.order_num) ? "Y" : "N", "create_time", o.create_time);
            return ok("success", obj("orderMsg", msg));
        });

        s.authed("UserDrawApply/draw", (r, u) -> {
            double amount = cents(r.get("money"));
            if (!(amount > 0)) return fail(1, "请输入正确的提现金额");
            if (r.get("account").isEmpty() || r.get("truename").isEmpty()) return fail(1, "请填写提现账号和真实姓名");
            // The 0.001 margin lets a draw of the whole balance pass despite rounding in the
            // stored double.
            if (amount > u.balance + 0.001) return fail(1, "余额不足");
            moveBalance(st, u, -amount, "draw", "提现");
            return ok("提现申请已提交", null);
        });
        // Payment is a billing service that can't be had here: it answers unpaid unless a test marked the order paid.
        s.authed("Pay/pay", (r, u) -> {
            if (!st.onPaid.containsKey(r.get("order_num"))) return fail(1, "订单不存在");
            if (!st.paidOrders.contains(r.get("order_num"))) return fail(1, "支付未完成");
            // remove(...).run() applies the parked effect and also removes it, so a second payment
            // of the same order answers 订单不存在.
            st.onPaid.remove(r.get("order_num")).run();
            return ok("支付成功", null);
        });
        s.authed("UserBalanceRecord/getBalanceRecord", (r, u) -> ok("success", listData(page(mine(st.balanceRecords, u), r, 10))));
        s.authed("UserPointRecord/getPointRecord", (r, u) -> ok("success", listData(page(mine(st.pointRecords, u), r, 10))));
    }

    // ---------------------------------------------------------------- member levels

    /** User/openVip orders the level above the user's; paying the order (Pay/pay) raises group_id to it. */
    private static void vip(ShopServer s, Store st) {
        s.authed("User/openVip", (r, u) -> {
            int next = Integer.parseInt(u.group_id) + 1;
            if (next >= GROUP_NAMES.length) return fail(1, "您已经是顶级VIP");
            String num = st.orderNum();
            // Math.max stops a later payment from lowering the level. For example, a user in group
            // 1 who pays an order for 3 and then a leftover order for 2 stays at 3.
            st.onPaid.put(num, () -> u.group_id = String.valueOf(Math.max(next, Integer.parseInt(u.group_id))));
            return ok("下单成功", obj("order_num", num, "group_id", String.valueOf(next), "group_name", GROUP_NAMES[next]));
        });
    }

    // ---------------------------------------------------------------- balance top-up

    private static void balance(ShopServer s, Store st) {
        s.authed("User/recharge", (r, u) -> {   // a top-up awaiting payment: paying credits the balance
            double amount = cents(r.get("money"));
            if (!(amount > 0)) return fail(1, "请输入正确的充值金额");
            String orderNum = st.orderNum();
            // The balance is credited only when Pay/pay runs this parked step, not when the top-up
            // is ordered.
            st.onPaid.put(orderNum, () -> moveBalance(st, u, amount, "recharge", "充值"));
            return ok("下单成功", obj("order_num", orderNum, "money", money(amount)));
        });
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject sendCode(Store st, String phone, String purpose) {
        if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
        boolean known = st.userByPhone(phone) != null;
        if (purpose.equals("register") && known) return fail(1, "该手机号已注册");
        if (purpose.equals("findpwd") && !known) return fail(1, "该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        st.smsCodes.put(purpose + ":" + phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    /** Checks the code sent for purpose to phone; a match uses it up (null), otherwise the reason it fails. */
    private static String takeCode(Store st, String purpose, String phone, String code) {
        String key = purpose + ":" + phone, expected = st.smsCodes.get(key);
        if (expected == null) return "请先获取验证码";
        if (!expected.equals(code)) return "验证码错误";
        // Removing the code on a match makes each code good for one successful use only.
        st.smsCodes.remove(key);
        return null;
    }

    private static String badPassword(String pwd1, String pwd2) {
        if (pwd1.length() < 6 || pwd1.length() > 16) return "密码须为6-16位";
        return pwd1.equals(pwd2) ? null : "两次输入的密码不一致";
    }

    private static String fillAddress(Address a, Req r) {
        if (r.has("province")) a.province = r.get("province");
        if (r.has("city")) a.city = r.get("city");
        if (r.has("county")) a.county = r.get("county");
        if (r.has("detail_address")) a.detail_address = r.get("detail_address");
        if (r.has("consignee")) a.consignee = r.get("consignee");
        if (r.has("contact_number")) a.contact_number = r.get("contact_number");
        if (r.has("postcode")) a.postcode = r.get("postcode");
        if (a.consignee.isEmpty() || a.contact_number.isEmpty() || a.province.isEmpty() || a.city.isEmpty()
                || a.detail_address.isEmpty()) return "请完善信息";
        return null;
    }

    /** is_default "Y" makes this the user's only default address. */
    private static void setDefault(Store st, Address a, String isDefault) {
        a.is_default = "Y".equals(isDefault) ? "Y" : "N";
        if (a.is_default.equals("Y"))
            for (Address o : st.addresses) if (o != a && o.user_id.equals(a.user_id)) o.is_default = "N";
    }

    private static Address address(Store st, String id, User owner) {
        for (Address a : st.addresses)
            if (a.id.equals(id) && (owner == null || a.user_id.equals(owner.uid))) return a;
        return null;
    }

    private static JsonObject isCollect(Store st, Map<String, Set<String>> m, User u, String section, String key, String id) {
        if (st.find(section, key, id) == null) return fail(1, "不存在");
        JsonObject o = ok("success", null);
        o.addProperty("is_collect", Store.collects(m, u.uid).contains(id) ? "Y" : "N");
        return o;
    }

    private static JsonObject collect(Store st, Map<String, Set<String>> m, User u, String section, String key, String id, boolean add) {
        if (st.find(section, key, id) == null) return fail(1, "不存在");
        Set<String> set = Store.collects(m, u.uid);
        if (add) return set.add(id) ? ok("收藏成功", null) : fail(1, "已经收藏过了");
        return set.remove(id) ? ok("已取消收藏", null) : fail(1, "尚未收藏");
    }

    /** The user's records, newest first. */
    private static List<JsonObject> mine(List<JsonObject> records, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) if (str(o, "uid").equals(u.uid)) out.add(0, o);
        return out;
    }

    /** Items whose key equals value; all items when value is empty (an unset filter). */
    private static List<JsonObject> filter(List<JsonObject> items, String key, String value) {
        return value.isEmpty() ? items : where(items, key, value);
    }

    private static List<JsonObject> where(List<JsonObject> items, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) if (str(o, key).equals(value)) out.add(o);
        return out;
    }

    /** Builds an object from key/value pairs; values may be strings, numbers or JSON. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            // A null value is written as an empty string, so replies never carry JSON null for a
            // field set this way.
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double cents(String s) {
        return round2(dbl(s));
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Adds delta (negative: takes it off) to the user's balance, to the cent, and records the change. */
    private static void moveBalance(Store st, User u, double delta, String action, String actionZh) {
        // Rounding after each change keeps the balance to the cent. For example, 0.1 + 0.2 is
        // stored as 0.3 and not as 0.30000000000000004.
        u.balance = round2(u.balance + delta);
        st.balanceRecords.add(obj("id", st.nextId(), "uid", u.uid, "action", action, "action_zh", actionZh,
                "action_symbol", delta < 0 ? "-" : "+", "money", money(Math.abs(delta)), "pay_time", now()));
    }
}
