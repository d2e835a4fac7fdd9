/*
 * Part of the backend stand-in: orders, coupons and course agreements. An order is made for a
 * class, a package or a question-bank product, with one of the user's coupons (the seed's
 * "coupons"), and stays unpaid: WeChat Pay and Alipay can't be had, so buy/queryOrder answers
 * unpaid until a test's own call to markPaid pays it. A paid order makes the goods the user's
 * (User.data "bought", e.g. "class:201" or "tiku:101": the one record of what the user owns, read
 * by every route that checks ownership) and, where the seed's "agreements" name the goods, adds an
 * agreement for the user to sign.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class OrderRoutes {

    static void register(Backend b) {
        b.loginRoute("buy/order", req -> confirm(b, req));
        b.loginRoute("buy/createOrder", req -> create(b, req));
        b.route("order/checkPayMode", req -> Arrays.asList("wechat", "alipay"));
        b.loginRoute("order/coupon_list", req -> CourseRoutes.page(coupons(b, req.user, req.need("type")), req.getInt("page", 1)));
        b.loginRoute("buy/pay", req -> pay(req));
        b.loginRoute("buy/queryOrder", req -> info("paid".equals(order(req).get("status"))));
        b.loginRoute("order/get_list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : orders(req.user)) {
                if (order.get("status").equals(req.need("status"))) list.add(order);
            }
            return CourseRoutes.page(list, req.getInt("page", 1));
        });
        b.loginRoute("order/cancelOrder", req -> cancel(b, req));
        b.loginRoute("order/detail", req -> order(req));
        b.loginRoute("mycourse/agreement_list", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", agreements(req.user));
            return m;
        });
        b.loginRoute("mycourse/agreement", req -> agreement(req.user, req.need("agreement_log_id")));
        b.loginRoute("mycourse/sign_agreement", req -> {
            Map<String, Object> log = agreement(req.user, req.need("agreement_log_id"));
            if ((int) log.get("is_sign") == 1) throw new Backend.ApiError(400, "协议已签署");
            log.put("name", req.need("name"));
            log.put("id_card", req.need("id_card"));
            log.put("sign_time", now());
            log.put("is_sign", 1);
            return info(true);
        });
    }

    /** Pays an order, as only a test may: the goods become the user's and their agreement is added. */
    public static void markPaid(String sn) {
        Backend b = Backend.get();
        for (Backend.User user : b.users.values()) {
            for (Map<String, Object> order : orders(user)) {
                if (!order.get("sn").equals(sn)) continue;
                if (!"created".equals(order.get("status"))) throw new IllegalStateException("order " + sn + " is " + order.get("status"));
                order.put("status", "paid");
                order.put("pay_time", now());
                bought(user).add(order.get("type") + ":" + order.get("goods_id"));
                for (JsonElement e : b.seed.getAsJsonArray("agreements")) {
                    JsonObject a = e.getAsJsonObject();
                    if (!a.get("type").getAsString().equals(order.get("type")) || !a.get("goods_id").getAsString().equals(order.get("goods_id"))) continue;
                    Map<String, Object> log = new LinkedHashMap<>();
                    log.put("id", b.newId());
                    log.put("title", a.get("title").getAsString());
                    log.put("class_name", order.get("title"));
                    log.put("content", a.get("content").getAsString());
                    log.put("is_sign", 0);
                    log.put("name", "");
                    log.put("id_card", "");
                    log.put("sign_time", "");
                    log.put("create_time", now());
                    agreements(user).add(log);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no order " + sn);
    }

    /** Whether the user bought this class, alone or in a package. */
    static boolean ownsClass(Backend b, Backend.User user, String classId) {
        if (user == null) return false;
        if (bought(user).contains("class:" + classId)) return true;
        for (JsonElement e : b.seed.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (bought(user).contains("package:" + p.get("id").getAsString())
                    && p.getAsJsonArray("classes").toString().contains("\"" + classId + "\"")) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static <T> T data(Backend.User user, String key, T empty) {
        return (T) user.data.computeIfAbsent(key, k -> empty);
    }

    public static Set<String> bought(Backend.User user) {
        return data(user, "bought", Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    static List<Map<String, Object>> orders(Backend.User user) {
        return data(user, "orders", Collections.synchronizedList(new ArrayList<>()));
    }

    static List<Map<String, Object>> agreements(Backend.User user) {
        return data(user, "agreements", Collections.synchronizedList(new ArrayList<>()));
    }

    /** The user's coupons, copied from the seed on first use. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> coupons(Backend b, Backend.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("coupons", k -> {
            List<Map<String, Object>> list = Collections.synchronizedList(new ArrayList<>());
            for (JsonElement e : b.seed.getAsJsonArray("coupons")) {
                Map<String, Object> c = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) c.put(f.getKey(), f.getValue().getAsString());
                c.put("status", "unused");
                list.add(c);
            }
            return list;
        });
    }

    static boolean expired(Map<String, Object> coupon) {
        return coupon.get("end_time").toString().compareTo(LocalDate.now().toString()) < 0;
    }

    static boolean usable(Map<String, Object> coupon, String price) {
        return "unused".equals(coupon.get("status")) && !expired(coupon)
                && new BigDecimal(coupon.get("full_price").toString()).compareTo(new BigDecimal(price)) <= 0;
    }

    /** Type "1" the usable, "2" the used, "3" the expired unused coupons. */
    static List<Map<String, Object>> coupons(Backend b, Backend.User user, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : coupons(b, user)) {
            boolean used = "used".equals(c.get("status"));
            if ("2".equals(type) ? used : !used && expired(c) == "3".equals(type)) list.add(c);
        }
        return list;
    }

    /** What is sold under this type and id, as an order shows it. */
    static Map<String, Object> goods(Backend b, String type, String id) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<String> names = new ArrayList<>();
        JsonObject item;
        if ("tiku".equals(type)) {
            item = CourseRoutes.find(b, "products", id);
            for (JsonElement exam : b.seed.getAsJsonArray("exams")) {
                for (JsonElement s : exam.getAsJsonObject().getAsJsonArray("children")) {
                    if (item.getAsJsonArray("subjects").contains(s.getAsJsonObject().get("id"))) names.add(s.getAsJsonObject().get("name").getAsString());
                }
            }
            m.put("title", item.get("name").getAsString());
            m.put("img", "");
            m.put("validity", item.get("validity").getAsInt());
        } else if ("package".equals(type)) {
            item = CourseRoutes.find(b, "packages", id);
            for (JsonElement c : item.getAsJsonArray("classes")) names.add(CourseRoutes.find(b, "courses", c.getAsString()).get("title").getAsString());
        } else if ("class".equals(type)) {
            item = CourseRoutes.find(b, "courses", id);
            names.add("主讲：" + item.get("teacher_name").getAsString());
        } else {
            throw new Backend.ApiError(400, "商品类型错误");
        }
        if (!"tiku".equals(type)) {
            m.put("title", item.get("title").getAsString());
            m.put("img", item.get("img").getAsString());
            m.put("validity", 0);
        }
        m.put("type", type);
        m.put("id", id);
        m.put("price", item.get("price").getAsString());
        m.put("subject", String.join("、", names));
        return m;
    }

    static Object confirm(Backend b, Backend.Req req) {
        Map<String, Object> m = goods(b, req.need("type"), req.need("id"));
        List<Map<String, Object>> fit = new ArrayList<>();
        for (Map<String, Object> c : coupons(b, req.user)) {
            if (usable(c, m.get("price").toString())) fit.add(c);
        }
        m.put("coupon", fit);
        String agreement = "";
        for (JsonElement e : b.seed.getAsJsonArray("agreements")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("type").getAsString().equals(m.get("type")) && a.get("goods_id").getAsString().equals(m.get("id"))) agreement = a.get("content").getAsString();
        }
        m.put("agreement", agreement);
        return m;
    }

    static Object create(Backend b, Backend.Req req) {
        Map<String, Object> goods = goods(b, req.need("type"), req.need("id"));
        if (bought(req.user).contains(goods.get("type") + ":" + goods.get("id"))) throw new Backend.ApiError(400, "您已购买过该商品");
        BigDecimal pay = new BigDecimal(goods.get("price").toString());
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("sn", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + b.newId());
        order.put("type", goods.get("type"));
        order.put("goods_id", goods.get("id"));
        for (String k : new String[]{"title", "img", "price", "subject", "validity"}) order.put(k, goods.get(k));
        order.put("coupon_id", "");
        order.put("coupon_name", "");
        order.put("coupon_price", "0");
        String couponId = req.get("coupon_id", "");
        if (!couponId.isEmpty()) {
            Map<String, Object> coupon = null;
            for (Map<String, Object> c : coupons(b, req.user)) {
                if (c.get("id").equals(couponId) && usable(c, pay.toPlainString())) coupon = c;
            }
            if (coupon == null) throw new Backend.ApiError(400, "优惠券不可用");
            coupon.put("status", "used");
            order.put("coupon_id", couponId);
            order.put("coupon_name", coupon.get("name"));
            order.put("coupon_price", coupon.get("price"));
            pay = pay.subtract(new BigDecimal(coupon.get("price").toString())).max(BigDecimal.ZERO);
        }
        order.put("pay_price", pay.setScale(2).toPlainString());
        order.put("status", "created");
        order.put("create_time", now());
        order.put("pay_type", "");
        order.put("pay_time", "");
        orders(req.user).add(0, order);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"sn", "pay_price", "create_time"}) m.put(k, order.get(k));
        return m;
    }

    static Map<String, Object> order(Backend.Req req) {
        for (Map<String, Object> order : orders(req.user)) {
            if (order.get("sn").equals(req.need("sn"))) return order;
        }
        throw new Backend.ApiError(404, "订单不存在");
    }

    /** What the app hands to WeChat Pay or Alipay; nothing is paid by it. */
    static Object pay(Backend.Req req) {
        Map<String, Object> order = order(req);
        if (!"created".equals(order.get("status"))) throw new Backend.ApiError(400, "订单不是待付款状态");
        String way = req.need("pay_type");
        if (!Arrays.asList("wechat", "alipay").contains(way)) throw new Backend.ApiError(400, "不支持的支付方式");
        order.put("pay_type", way);
        Map<String, String> m = new LinkedHashMap<>();
        if ("wechat".equals(way)) {
            m.put("appid", "wx" + Backend.AGENCY_ID);
            m.put("partnerid", String.valueOf(Backend.AGENCY_ID));
            // In this stub the prepay id is built from the order number. WeChat Pay issues real
            // prepay ids from its own order API, so these values only look like a WeChat payment
            // request.
            m.put("prepayid", "wx" + order.get("sn"));
            m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("package", "Sign=WXPay");
        } else {
            // Alipay's app SDK takes a signed order string that also carries the app id, method
            // and biz_content. This stub gives only the trade number, amount and subject.
            m.put("order_info", "out_trade_no=" + order.get("sn") + "&total_amount=" + order.get("pay_price") + "&subject=" + order.get("title"));
        }
        m.put("sign", Backend.sign(m));
        return m;
    }

    static Object cancel(Backend b, Backend.Req req) {
        Map<String, Object> order = order(req);
        if (!"created".equals(order.get("status"))) throw new Backend.ApiError(400, "订单不能取消");
        order.put("status", "cancelled");
        for (Map<String, Object> c : coupons(b, req.user)) {
            if (c.get("id").equals(order.get("coupon_id"))) c.put("status", "unused");
        }
        return info(true);
    }

    static Map<String, Object> agreement(Backend.User user, String id) {
        for (Map<String, Object> log : agreements(user)) {
            if (log.get("id").equals(id)) return log;
        }
        throw new Backend.ApiError(404, "协议不存在");
    }

    static Map<String, Object> info(boolean info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", info);
        return m;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
