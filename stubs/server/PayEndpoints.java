/*
 * Replacement of the app's backend: goods and orders. Goods of type 1 are role passes
 * (WorldEndpoints counts the passes of paid orders). order/create and the Alipay and WeChat order
 * calls make orders and answer with order strings for the pay SDKs; Alipay and WeChat can't be
 * reached (their stand-ins refuse), so an order is paid only when a test has called
 * userPaysForTest, which stands for the pay service's notice to this server.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PayEndpoints implements Server.Group {
    /** Goods as {goodsId, goodsName, goodsPrice} plus goodsType and passes. */
    private final List<Map<String, Object>> goods = Arrays.asList(
            Json.obj("goodsId", 1L, "goodsName", "1个角色通行证", "goodsPrice", "6", "goodsType", 1, "passes", 1),
            Json.obj("goodsId", 2L, "goodsName", "3个角色通行证", "goodsPrice", "15", "goodsType", 1, "passes", 3));
    /** Orders by id: {id, uid, goodsId or gid, paid}. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Users whose orders the pay service reports paid (set by a test only). */
    private final java.util.Set<Long> payingUsers = new java.util.HashSet<>();
    private Server server;
    private Store store;

    @Override
    public void register(Server server) {
        this.server = server;
        store = server.store;
        server.route("/v1/goods/getList", call -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                if (call.param("goodsType").equals(String.valueOf(g.get("goodsType")))) {
                    list.add(Json.obj("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "goodsPrice", g.get("goodsPrice")));
                }
            }
            return Json.ok("goodsList", list);
        });
        server.route("/v1/order/create", this::createOrder);
        server.route("/v1/pay/alipay/order", call -> {
            Map<String, Object> order = activityOrder(call);
            return order.containsKey("success") ? order
                    : Json.ok("ret", alipayOrderString(order, Authors.text(order, "subject"), Authors.text(order, "fee")),
                    "retId", order.get("id"));
        });
        server.route("/v1/pay/wechat/order", call -> {
            Map<String, Object> order = activityOrder(call);
            if (order.containsKey("success")) {
                return order;
            }
            String prepayId = "wx" + order.get("id");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // WeChat Pay signs the app's pay request with the merchant key over all of its sorted
            // fields (appid, partnerid, prepayid, package, noncestr, timestamp); this stub hashes
            // only prepayId, nonce and timestamp joined by "&" with plain SHA-256 and no key, so
            // the SDK gets a sign that WeChat would not accept.
            return Json.ok("ret1", prepayId, "ret", nonce, "timestamp", timestamp,
                    "sign", sha256(prepayId + "&" + nonce + "&" + timestamp), "retId", order.get("id"));
        });
    }

    /** Passes the user has paid for. */
    public synchronized int passesBought(Store.User user) {
        int passes = 0;
        for (Map<String, Object> order : orders.values()) {
            Map<String, Object> bought = goodsOf(order.get("goodsId"));
            if (Boolean.TRUE.equals(order.get("paid")) && Authors.longOf(order, "uid") == user.id && bought != null) {
                passes += ((Number) bought.get("passes")).intValue();
            }
        }
        return passes;
    }

    /** For tests only: the orders the user makes from now on are paid, as Alipay or WeChat would tell this server. */
    public synchronized void userPaysForTest(Store.User user) {
        payingUsers.add(user.id);
    }

    /** Whether the user has a paid order for joining activity gid. */
    public synchronized boolean paidFor(Store.User user, long gid) {
        for (Map<String, Object> order : orders.values()) {
            if (Boolean.TRUE.equals(order.get("paid")) && Authors.longOf(order, "uid") == user.id
                    && String.valueOf(gid).equals(order.get("gid"))) {
                return true;
            }
        }
        return false;
    }

    /** An order as a test sees it: {id, uid, goodsId or gid, paid}; null when unknown. */
    public synchronized Map<String, Object> order(String id) {
        return orders.get(id);
    }

    private Map<String, Object> goodsOf(Object goodsId) {
        for (Map<String, Object> g : goods) {
            if (String.valueOf(g.get("goodsId")).equals(String.valueOf(goodsId))) {
                return g;
            }
        }
        return null;
    }

    private synchronized Map<String, Object> createOrder(Call call) {
        Store.User user = call.requireUser();
        Map<String, Object> bought = goodsOf(call.param("goodsId"));
        if (bought == null) {
            return Json.fail("1", "商品不存在");
        }
        Map<String, Object> order = newOrder(user, "goodsId", bought.get("goodsId"));
        return Json.ok("orderInfo", alipayOrderString(order, (String) bought.get("goodsName"), (String) bought.get("goodsPrice")));
    }

    /** An order for joining activity gid at its cost (rid, channel as sent); a failure when there is no such activity. */
    private synchronized Map<String, Object> activityOrder(Call call) {
        Store.User user = call.requireUser();
        Map<String, Object> activity = server.group(ActivityEndpoints.class).activity(call.longParam("gid", -1));
        if (activity == null) {
            return Json.fail("1", "活动不存在");
        }
        Map<String, Object> order = newOrder(user, "gid", call.param("gid"));
        order.put("rid", call.param("rid"));
        order.put("channel", call.param("channel"));
        order.put("subject", Authors.text(activity, "title"));
        order.put("fee", Authors.text(activity, "cost"));
        return order;
    }

    private Map<String, Object> newOrder(Store.User user, String key, Object value) {
        String id = String.valueOf(store.nextId());
        Map<String, Object> order = Json.obj("id", id, "uid", user.id, key, value, "paid", payingUsers.contains(user.id));
        orders.put(id, order);
        return order;
    }

    /** Order text in the Alipay mobile format, unsigned (the merchant key is not here). */
    private static String alipayOrderString(Map<String, Object> order, String subject, String fee) {
        // Alipay's mobile.securitypay.pay order text also carries partner, seller_id and
        // notify_url; this stub leaves them out and sends only the trade number, subject, body,
        // fee and timeout.
        return "service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"&payment_type=\"1\""
                + "&out_trade_no=\"" + order.get("id") + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\""
                + "&total_fee=\"" + fee + "\"&it_b_pay=\"30m\"";
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
