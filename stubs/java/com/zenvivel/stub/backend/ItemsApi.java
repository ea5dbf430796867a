package com.zenvivel.stub.backend;

/*
 * Stands in for the server's item module ("items"). The gift catalog, each account's owned gifts
 * and balances are MessagesApi's (addGift, setOwned, setBalance). items/psmgifts answers what
 * MessagesApi.psmgifts gives; items/getpackageall lists the catalog with the caller's bag
 * (bag.id > 0 when owned); items/applyvoiceitem gives one owned gift to a voice (question,
 * voicetype, comment) and items/buy2applyitem buys one with the gift's money type first. Gifts
 * given are kept per voice (given()); items/getvoiceanduped lists those of one voice with who
 * liked it, items/getitemlistbyvoice all of them page by page. The catalog always holds the channel
 * creation card (item 80); items/getitem adds how many channels the caller runs (fmcount, fmmax).
 * Gifts between accounts: items/donateitem buys a shop item for another account (answering an
 * items/askitem request when requestid is set); it waits among the receiver's bubbles
 * (items/getpickinglist) until items/pickup puts it in the receiver's package. usercenter/getgiftlist,
 * giftwall and giftwalldetails list what an account received (received()).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemsApi implements Backend.Module {

    private static final List<Map<String, Object>> given = new ArrayList<Map<String, Object>>();

    /** A gift an account received from another. */
    public static class Received {
        public int id;
        public int to;
        public int from;
        public int itemid;
        public String itemname;
        public String photo;
        public int quantity;
        public String created;
        /** Picked up from the bubbles (then it is in the package). */
        public boolean picked;
        /** Seen in the gift list or the item's gift records. */
        public boolean seen;
    }

    private static final List<Received> received = new ArrayList<Received>();
    /** items/askitem requests: {id, from, to, itemid}; removed when answered. */
    private static final List<int[]> asks = new ArrayList<int[]>();
    private static int nextId = 1;

    static void reset() {
        given.clear();
        received.clear();
        asks.clear();
        nextId = 1;
        ShopCatalog.reset();
        // The channel creation card, which the channel screens ask for by its id.
        ShopCatalog.addItem(FmApi.CREATION_CARD, "频道创建卡", 1, 1, 1, 100, 1);
    }

    /** What an account received, newest first. */
    public static synchronized List<Received> received(int accountId) {
        List<Received> l = new ArrayList<Received>();
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).to == accountId) {
                l.add(received.get(i));
            }
        }
        return l;
    }

    /** to receives quantity of the shop item from from (as items/donateitem gives it). */
    public static synchronized Received receive(int to, int from, int itemid, int quantity) throws Backend.ApiError {
        Map<String, Object> it = ShopCatalog.item(itemid);
        Received r = new Received();
        r.id = nextId++;
        r.to = to;
        r.from = from;
        r.itemid = itemid;
        r.itemname = (String) it.get("itemname");
        r.photo = (String) it.get("photo");
        r.quantity = quantity;
        r.created = TopicsApi.date(System.currentTimeMillis() / 1000);
        received.add(r);
        return r;
    }

    private static Received pickup(int me, int id) throws Backend.ApiError {
        for (Received r : received) {
            if (r.id == id && r.to == me) {
                if (r.picked) {
                    throw new Backend.ApiError(-1, "礼物已领取");
                }
                r.picked = true;
                MessagesApi.setOwned(me, r.itemid, MessagesApi.owned(me, r.itemid) + r.quantity);
                return r;
            }
        }
        throw new Backend.ApiError(-1, "礼物不存在");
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

    /**
     * The gifts given to one voice (the topic's, or a comment's when commentid is set), newest
     * first, with who gave each.
     */
    private static List<Map<String, Object>> voiceGifts(Backend.Call call) throws Backend.ApiError {
        int questionid = call.intParam("questionid", 0);
        int commentid = Math.max(0, call.intParam("commentid", 0));
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (int i = given.size() - 1; i >= 0; i--) {
            Map<String, Object> r = given.get(i);
            if ((Integer) r.get("questionid") == questionid && (Integer) r.get("commentid") == commentid) {
                Map<String, Object> g = gift(call, (Integer) r.get("itemid"));
                Map<String, Object> fromMap = TopicsApi.avatar((Integer) r.get("from"));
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
        return items;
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
        } else if (call.action.equals("getitem")) {
            // With how many channels the caller runs and may run, for the creation card's checks.
            Map<String, Object> data = (Map<String, Object>) ShopCatalog.items(call);
            data.put("fmcount", FmApi.chiefCount(call.requireLogin()));
            data.put("fmmax", FmApi.MAX_CHANNELS);
            return data;
        } else if (java.util.Arrays.asList("getlistbytype", "getiteminfo", "buyitem", "buyvcolor", "getpackage",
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
        } else if (call.action.equals("askitem")) {
            int me = call.requireLogin();
            ShopCatalog.item(call.intParam("itemid", 0));
            int to = call.intParam("toaccountid", 0);
            if (UsersApi.account(to) == null || to == me) {
                throw new Backend.ApiError(-1, "用户不存在");
            }
            asks.add(new int[] {nextId++, me, to, call.intParam("itemid", 0)});
            return null;
        } else if (call.action.equals("donateitem")) {
            int me = call.requireLogin();
            Map<String, Object> it = ShopCatalog.item(call.intParam("itemid", 0));
            int to = call.intParam("toaccountid", 0);
            int quantity = call.intParam("quantity", 0);
            if (UsersApi.account(to) == null || to == me) {
                throw new Backend.ApiError(-1, "用户不存在");
            }
            if (quantity < 1) {
                throw new Backend.ApiError(-1, "请选择赠送数量");
            }
            int requestid = call.intParam("requestid", 0);
            int[] ask = null;
            for (int[] a : asks) {
                if (a[0] == requestid && a[1] == to && a[2] == me) {
                    ask = a;
                }
            }
            if (requestid > 0 && ask == null) {
                throw new Backend.ApiError(-1, "求赠请求不存在");
            }
            int moneyType = (Integer) it.get("moneytype");
            int cost = (Integer) it.get("money") * quantity;
            int balance = MessagesApi.balance(me, moneyType);
            if (balance < cost) {
                throw new Backend.ApiError(-1, moneyType == 2 ? "分贝不足" : "元宝不足");
            }
            MessagesApi.setBalance(me, moneyType, balance - cost);
            asks.remove(ask);
            receive(to, me, (Integer) it.get("id"), quantity);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("gold", MessagesApi.balance(me, 1));
            return data;
        } else if (call.action.equals("getpickinglist")) {
            int me = call.requireLogin();
            int target = call.intParam("accountid", 0) > 0 ? call.intParam("accountid", 0) : me;
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Received r : received(target)) {
                if (!r.picked) {
                    Map<String, Object> from = new LinkedHashMap<String, Object>();
                    from.put("nickname", UsersApi.account(r.from).nickname);
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("photo", r.photo);
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", r.id);
                    m.put("biztype", 1);
                    m.put("from", from);
                    m.put("item", item);
                    m.put("isaddmoney", 0);
                    items.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", items);
            data.put("count", items.size());
            data.put("giftleftnum", items.size());
            data.put("lottery", 0);
            data.put("judgelottery", 0);
            data.put("lastpage", 1);
            return data;
        } else if (call.action.equals("pickup")) {
            int me = call.requireLogin();
            String ids = call.param("id");
            if (ids == null || ids.length() == 0) {
                throw new Backend.ApiError(-1, "参数错误");
            }
            for (String id : ids.split(",")) {
                pickup(me, Integer.parseInt(id.trim()));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("biztype", call.intParam("biztype", 0));
            return data;
        } else if (call.action.equals("getitemlistbyvoice")) {
            // The full list of gifts given to one voice, a page at a time (GiftListActivity).
            List<Map<String, Object>> all = voiceGifts(call);
            int page = Math.max(1, call.intParam("startpage", 1));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", all.subList(Math.min(all.size(), (page - 1) * TopicsApi.PAGE_SIZE),
                    Math.min(all.size(), page * TopicsApi.PAGE_SIZE)));
            data.put("page", page);
            data.put("lastpage", page * TopicsApi.PAGE_SIZE >= all.size() ? 1 : 0);
            return data;
        } else if (call.action.equals("getvoiceanduped")) {
            // The gifts given to one voice (the topic's, or a comment's when commentid is set),
            // newest first, and who liked it (feeds/up on crid 601_<questionid> / 203_<commentid>):
            // the first five of each with their counts (the page's "more" opens the full lists).
            int questionid = call.intParam("questionid", 0);
            int commentid = Math.max(0, call.intParam("commentid", 0));
            List<Map<String, Object>> items = voiceGifts(call);
            String crid = commentid > 0 ? "203_" + commentid : "601_" + questionid;
            List<Integer> upBy = FeedsApi.upBy(crid);
            List<Map<String, Object>> uped = new ArrayList<Map<String, Object>>();
            for (int id : upBy.subList(0, Math.min(5, upBy.size()))) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("created", FeedsApi.upDate(crid, id));
                m.put("sentby", TopicsApi.avatar(id));
                uped.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", items.subList(0, Math.min(5, items.size())));
            data.put("itemcount", items.size());
            data.put("uped", uped);
            data.put("upcount", upBy.size());
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }
}
