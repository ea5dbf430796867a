package com.zenvivel.stub.backend;

/*
 * Stands in for the server's item module ("items"). The gift catalog, each account's owned gifts
 * and balances are MessagesApi's (addGift, setOwned, setBalance). items/psmgifts answers what
 * MessagesApi.psmgifts gives; items/getpackageall lists the catalog with the caller's bag
 * (bag.id > 0 when owned); items/applyvoiceitem gives one owned gift to a voice (question,
 * voicetype, comment) and items/buy2applyitem buys one with the gift's money type first. Gifts
 * given are kept per voice (given()); items/getvoiceanduped lists those of one voice with who
 * liked it.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemsApi implements Backend.Module {

    private static final List<Map<String, Object>> given = new ArrayList<Map<String, Object>>();

    static void reset() {
        given.clear();
        ShopCatalog.reset();
    }

    public static synchronized List<Map<String, Object>> given() {
        return new ArrayList<Map<String, Object>>(given);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> gift(Backend.Call call, int itemId) throws Backend.ApiError {
        for (Map<String, Object> g : (List<Map<String, Object>>) MessagesApi.psmgifts(call)) {
            if (((Integer) g.get("id")) == itemId) {
                return g;
            }
        }
        throw new Backend.ApiError(-1, "道具不存在");
    }

    private static Map<String, Object> give(Backend.Call call, int me, Map<String, Object> g) {
        Map<String, Object> record = new LinkedHashMap<String, Object>();
        record.put("from", me);
        record.put("itemid", g.get("id"));
        record.put("questiontype", call.intParam("questiontype", 0));
        record.put("questionid", call.intParam("questionid", 0));
        record.put("voicetype", call.intParam("voicetype", 0));
        record.put("commentid", call.intParam("commentid", 0));
        record.put("created", TopicsApi.date(System.currentTimeMillis() / 1000));
        given.add(record);
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("itemname", g.get("itemname"));
        item.put("photo_s", g.get("photo"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("item", item);
        return data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("psmgifts")) {
            return MessagesApi.psmgifts(call);
        } else if (call.action.equals("getpackageall")) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> g : (List<Map<String, Object>>) MessagesApi.psmgifts(call)) {
                Map<String, Object> item = new LinkedHashMap<String, Object>(g);
                int quantity = (Integer) item.remove("quantity");
                Map<String, Object> bag = new LinkedHashMap<String, Object>();
                bag.put("id", quantity > 0 ? g.get("id") : 0);
                bag.put("quantity", quantity);
                item.put("bag", bag);
                // Every catalog entry is a gift (type 2); the tools of the shop are not listed here.
                item.put("type", 2);
                items.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", items);
            return data;
        } else if (java.util.Arrays.asList("getlistbytype", "getiteminfo", "buyitem", "buyvcolor", "getpackage", "getitem",
                "applytokenitem", "applypackageitem", "getrbuylist", "rmbuylog").contains(call.action)) {
            return ShopCatalog.items(call);
        } else if (call.action.equals("applyvoiceitem")) {
            int me = call.requireLogin();
            Map<String, Object> g = gift(call, call.intParam("itemid", 0));
            int id = (Integer) g.get("id");
            int owned = MessagesApi.owned(me, id);
            if (owned < 1) {
                throw new Backend.ApiError(-1, "你没有这个道具");
            }
            MessagesApi.setOwned(me, id, owned - 1);
            return give(call, me, g);
        } else if (call.action.equals("buy2applyitem")) {
            int me = call.requireLogin();
            Map<String, Object> g = gift(call, call.intParam("itemid", 0));
            int moneyType = (Integer) g.get("moneytype");
            int money = (Integer) g.get("money");
            int balance = MessagesApi.balance(me, moneyType);
            if (balance < money) {
                throw new Backend.ApiError(-1, "余额不足");
            }
            MessagesApi.setBalance(me, moneyType, balance - money);
            return give(call, me, g);
        } else if (call.action.equals("getvoiceanduped")) {
            // The gifts given to one voice (the topic's, or a comment's when commentid is set),
            // newest first, and who liked it (feeds/up on crid 601_<questionid> / 203_<commentid>).
            int questionid = call.intParam("questionid", 0);
            int commentid = Math.max(0, call.intParam("commentid", 0));
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (int i = given.size() - 1; i >= 0; i--) {
                Map<String, Object> r = given.get(i);
                if ((Integer) r.get("questionid") == questionid && (Integer) r.get("commentid") == commentid) {
                    Map<String, Object> g = gift(call, (Integer) r.get("itemid"));
                    UsersApi.Account from = UsersApi.account((Integer) r.get("from"));
                    Map<String, Object> fromMap = new LinkedHashMap<String, Object>();
                    fromMap.put("nickname", from == null ? "" : from.nickname);
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("itemname", g.get("itemname"));
                    item.put("photo", g.get("photo"));
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("created", r.get("created"));
                    m.put("from", fromMap);
                    m.put("item", item);
                    m.put("quantity", 1);
                    items.add(m);
                }
            }
            List<Map<String, Object>> uped = new ArrayList<Map<String, Object>>();
            for (int id : FeedsApi.upBy(commentid > 0 ? "203_" + commentid : "601_" + questionid)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("sentby", TopicsApi.avatar(id));
                uped.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", items);
            data.put("itemcount", items.size());
            data.put("uped", uped);
            data.put("upcount", uped.size());
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }
}
