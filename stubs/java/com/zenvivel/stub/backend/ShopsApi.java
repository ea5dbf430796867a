package com.zenvivel.stub.backend;

/*
 * Stands in for the server's coin shop module ("shops"). Products are added with addProduct
 * (coins = gold it buys). shops/alipaybuy opens an order and answers the order info the Alipay
 * plugin is given; shops/alipayverify and shops/easouverify look the order up in the result the
 * app sends back and credit its gold (MessagesApi balance, money type 1) only when the order is
 * paid. Nothing here pays an order: only a test's own call to setPaid(orderNo) may.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopsApi implements Backend.Module {

    static class Order {
        String no;
        int accountId;
        int gold;
        boolean paid;
        boolean credited;
    }

    private static final Map<Integer, Map<String, Object>> products = new LinkedHashMap<Integer, Map<String, Object>>();
    private static final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private static final Pattern TRADE_NO = Pattern.compile("out_trade_no=\"?([A-Za-z0-9]+)");
    private static int nextOrder = 1;

    static void reset() {
        products.clear();
        orders.clear();
        nextOrder = 1;
    }

    public static synchronized void addProduct(int productId, String name, int price, int gold) {
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("productid", productId);
        p.put("goodsname", name);
        p.put("photo", "");
        p.put("price", price);
        p.put("quantity", gold);
        products.put(productId, p);
    }

    /** The orders opened so far, oldest first. */
    public static synchronized List<String> orderNos() {
        return new ArrayList<String>(orders.keySet());
    }

    /** For tests only: marks an order as paid, as the payment provider's notice would. */
    public static synchronized void setPaid(String orderNo) {
        orders.get(orderNo).paid = true;
    }

    @Override
    public synchronized Object handle(Backend.Call call) throws Backend.ApiError {
        String a = call.action;
        if (a.equals("getlist")) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", new ArrayList<Map<String, Object>>(products.values()));
            data.put("photo", "");
            return data;
        } else if (a.equals("alipaybuy")) {
            int me = call.requireLogin();
            Map<String, Object> p = products.get(call.intParam("productid", 0));
            if (p == null) {
                throw new Backend.ApiError(-1, "商品不存在");
            }
            Order o = new Order();
            o.no = "V" + (nextOrder++);
            o.accountId = me;
            o.gold = (Integer) p.get("quantity");
            orders.put(o.no, o);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("url", "out_trade_no=\"" + o.no + "\"&subject=\"" + p.get("goodsname") + "\"&total_fee=\"" + p.get("price") + "\"");
            return data;
        } else if (a.equals("alipayverify") || a.equals("easouverify")) {
            int me = call.requireLogin();
            String result = call.param("verifydata");
            Matcher m = TRADE_NO.matcher(result == null ? "" : result);
            Order o = m.find() ? orders.get(m.group(1)) : null;
            if (o == null || o.accountId != me) {
                throw new Backend.ApiError(-1, "订单不存在");
            }
            if (!o.paid) {
                throw new Backend.ApiError(-1, "订单未支付");
            }
            if (!o.credited) {
                o.credited = true;
                MessagesApi.setBalance(me, 1, MessagesApi.balance(me, 1) + o.gold);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("gold", MessagesApi.balance(me, 1));
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action shops/" + a);
    }
}
