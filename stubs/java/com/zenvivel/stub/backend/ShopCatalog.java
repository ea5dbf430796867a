package com.zenvivel.stub.backend;

/*
 * Stands in for the server's shop side of the "items" module and the settings actions of "users"
 * and "tmessages" (called from ItemsApi, UsersApi and TmessagesApi). Shop items are added with
 * addItem; what an account owns and its balances (1 元宝 gold, 2 分贝 points) are MessagesApi's.
 * Buying records a purchase for items/getrbuylist. Voice colours are shop items of type 5 whose
 * vcolor is the colour id; users/setvcolor takes a free colour (0) or an owned one. VIP items
 * (type 4) last subtype days (vipdays) and carry the VIP page's banner (photo2, a plain
 * placeholder served at users/file/vip.png); bought, one makes its buyer a VIP (viptypeid 1) and
 * goes to the package like any item.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopCatalog {

    private static final Map<Integer, Map<String, Object>> items = new LinkedHashMap<Integer, Map<String, Object>>();
    private static final List<Map<String, Object>> buyLog = new ArrayList<Map<String, Object>>();
    private static final Map<Integer, Integer> vcolors = new LinkedHashMap<Integer, Integer>();
    private static final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    private static int nextLog = 1;

    static void reset() {
        items.clear();
        buyLog.clear();
        vcolors.clear();
        feedback.clear();
        nextLog = 1;
    }

    /** type: 1 tool, 3 face pack, 4 VIP (vipdays = subtype), 5 voice colour (vcolor = subtype); groupid/subtype as items/getlistbytype asks. */
    public static synchronized void addItem(int id, String name, int type, int groupid, int subtype, int money, int moneytype) {
        Map<String, Object> it = new LinkedHashMap<String, Object>();
        it.put("id", id);
        it.put("itemname", name);
        it.put("description", name);
        it.put("photo", "");
        it.put("money", money);
        it.put("moneytype", moneytype);
        it.put("oldmoney", money);
        it.put("leftnum", 99);
        it.put("type", type);
        it.put("groupid", groupid);
        it.put("subtype", subtype);
        if (type == 4) {
            it.put("vipdays", subtype);
            it.put("photo2", Backend.baseUrl() + "users/file/vip.png");
        }
        items.put(id, it);
    }

    public static synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<Map<String, Object>>(feedback);
    }

    public static synchronized int vcolor(int accountId) {
        Integer c = vcolors.get(accountId);
        return c != null ? c : 0;
    }

    static Map<String, Object> item(int id) throws Backend.ApiError {
        Map<String, Object> it = items.get(id);
        if (it == null) {
            throw new Backend.ApiError(-1, "道具不存在");
        }
        return it;
    }

    private static int i(Map<String, Object> m, String k) {
        return (Integer) m.get(k);
    }

    /** Pays for quantity of the item and puts it in the package; not enough money is refused. */
    private static void buy(int me, Map<String, Object> it, int quantity) throws Backend.ApiError {
        int moneyType = i(it, "moneytype");
        int cost = i(it, "money") * quantity;
        int balance = MessagesApi.balance(me, moneyType);
        if (balance < cost) {
            throw new Backend.ApiError(-1, moneyType == 2 ? "分贝不足" : "元宝不足");
        }
        MessagesApi.setBalance(me, moneyType, balance - cost);
        MessagesApi.setOwned(me, i(it, "id"), MessagesApi.owned(me, i(it, "id")) + quantity);
        if (i(it, "type") == 4) {
            UsersApi.account(me).viptypeid = 1;
        }
        Map<String, Object> log = new LinkedHashMap<String, Object>();
        log.put("id", nextLog++);
        log.put("accountid", me);
        log.put("fullitemname", it.get("itemname") + " x" + quantity);
        log.put("moneytype", moneyType);
        log.put("photo", it.get("photo"));
        log.put("totalmoney", String.valueOf(cost));
        List<Map<String, Object>> detail = new ArrayList<Map<String, Object>>();
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("content", "购买" + it.get("itemname") + " " + quantity + "个");
        detail.add(d);
        log.put("detail", detail);
        buyLog.add(0, log);
    }

    private static Map<String, Object> page(String key, List<Map<String, Object>> list) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put(key, list);
        data.put("page", 1);
        data.put("lastpage", 1);
        return data;
    }

    static synchronized Object items(Backend.Call call) throws Backend.ApiError {
        String a = call.action;
        int me = call.requireLogin();
        if (a.equals("getlistbytype")) {
            int groupid = call.intParam("groupid", 0);
            int subtype = call.intParam("subtype", 0);
            List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> gold = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> point = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> vip = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> it : items.values()) {
                if ((groupid > 0 && i(it, "groupid") != groupid) || (subtype > 0 && i(it, "subtype") != subtype)) {
                    continue;
                }
                Map<String, Object> c = new LinkedHashMap<String, Object>(it);
                c.put("isbuyed", MessagesApi.owned(me, i(it, "id")) > 0 ? 1 : 0);
                all.add(c);
                (i(it, "type") == 4 ? vip : i(it, "moneytype") == 2 ? point : gold).add(c);
            }
            Map<String, Object> data = page("items", all);
            data.put("count", all.size());
            data.put("itemsgold", gold);
            data.put("itemspoint", point);
            data.put("itemsviponly", vip);
            // the banner: one solid 2:1 shape, sized for the page by data.vip
            UsersApi.putFile("vip.png", java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR42mN4sMIGiAANqwOJQfkoiAAAAABJRU5ErkJggg=="));
            Map<String, Object> banner = new LinkedHashMap<String, Object>();
            banner.put("width", 2);
            banner.put("height", 1);
            data.put("vip", banner);
            // the ad over the lists: the catalog's first face pack, with its picture (one solid 2:1 shape)
            for (Map<String, Object> it : items.values()) {
                if (i(it, "type") == 3) {
                    UsersApi.putFile("face_ad.png", java.util.Base64.getDecoder().decode(
                            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR42mNQWzYLiAAI6QLNk4wSvgAAAABJRU5ErkJggg=="));
                    Map<String, Object> ad = new LinkedHashMap<String, Object>(it);
                    ad.put("isbuyed", MessagesApi.owned(me, i(it, "id")) > 0 ? 1 : 0);
                    ad.put("facegroupid", it.get("subtype"));
                    ad.put("p", Backend.baseUrl() + "users/file/face_ad.png");
                    data.put("face_ad", ad);
                    break;
                }
            }
            return data;
        } else if (a.equals("getiteminfo")) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("item", item(call.intParam("itemid", 0)));
            return data;
        } else if (a.equals("buyitem") || a.equals("buyvcolor")) {
            Map<String, Object> it = item(call.intParam("itemid", 0));
            buy(me, it, Math.max(1, call.intParam("quantity", 1)));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("gold", MessagesApi.balance(me, 1));
            data.put("points", MessagesApi.balance(me, 2));
            Map<String, Object> bought = new LinkedHashMap<String, Object>(it);
            bought.put("quantity", MessagesApi.owned(me, i(it, "id")));
            data.put("item", bought);
            return data;
        } else if (a.equals("getpackage")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> it : items.values()) {
                int q = MessagesApi.owned(me, i(it, "id"));
                if (q > 0) {
                    Map<String, Object> p = new LinkedHashMap<String, Object>();
                    p.put("itemid", it.get("id"));
                    p.put("itemname", it.get("itemname"));
                    p.put("photo", it.get("photo"));
                    p.put("quantity", q);
                    p.put("initialquantity", q);
                    p.put("type", it.get("type"));
                    p.put("moneytype", it.get("moneytype"));
                    p.put("ispackageitem", 0);
                    list.add(p);
                }
            }
            Map<String, Object> data = page("items", list);
            data.put("totalpackagecount", list.size());
            return data;
        } else if (a.equals("applytokenitem") || a.equals("applypackageitem")) {
            int id = i(item(call.intParam("itemid", 0)), "id");
            int q = MessagesApi.owned(me, id);
            int use = Math.max(1, call.intParam("quantity", 1));
            if (q < use) {
                throw new Backend.ApiError(-1, "你没有这个道具");
            }
            MessagesApi.setOwned(me, id, q - use);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", new ArrayList<Map<String, Object>>());
            return data;
        } else if (a.equals("getitem")) {
            Map<String, Object> it = item(call.intParam("itemid", 0));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("itemid", it.get("id"));
            data.put("quantity", MessagesApi.owned(me, i(it, "id")));
            data.put("money", String.valueOf(it.get("money")));
            data.put("moneytype", it.get("moneytype"));
            return data;
        } else if (a.equals("getrbuylist")) {
            List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> log : buyLog) {
                if (i(log, "accountid") == me) {
                    mine.add(log);
                }
            }
            return page("items", mine);
        } else if (a.equals("rmbuylog")) {
            String ids = "," + (call.param("id") != null ? call.param("id") : call.param("id_")) + ",";
            for (int k = buyLog.size() - 1; k >= 0; k--) {
                if (i(buyLog.get(k), "accountid") == me && ids.contains("," + buyLog.get(k).get("id") + ",")) {
                    buyLog.remove(k);
                }
            }
            return new LinkedHashMap<String, Object>();
        }
        throw new Backend.ApiError(-1, "unknown action items/" + a);
    }

    static synchronized Object users(Backend.Call call, UsersApi.Account acc) throws Backend.ApiError {
        String a = call.action;
        int me = acc.accountid;
        if (a.equals("getvcolorlist")) {
            List<Integer> colors = new ArrayList<Integer>();
            List<Integer> lefttime = new ArrayList<Integer>();
            List<String> names = new ArrayList<String>();
            List<Map<String, Object>> forSale = new ArrayList<Map<String, Object>>();
            // the default colour 0 is everyone's
            colors.add(0);
            lefttime.add(0);
            names.add("默认");
            for (Map<String, Object> it : items.values()) {
                if (i(it, "type") != 5) {
                    continue;
                }
                if (MessagesApi.owned(me, i(it, "id")) > 0) {
                    colors.add(i(it, "subtype"));
                    lefttime.add(30);
                    names.add((String) it.get("itemname"));
                }
                Map<String, Object> s = new LinkedHashMap<String, Object>();
                s.put("id", it.get("id"));
                s.put("vcolor", it.get("subtype"));
                s.put("money", it.get("money"));
                s.put("moneytype", it.get("moneytype"));
                forSale.add(s);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("colors", colors);
            data.put("lefttime", lefttime);
            data.put("names", names);
            data.put("items", forSale);
            data.put("vcolor", vcolor(me));
            return data;
        } else if (a.equals("setvcolor")) {
            int color = call.intParam("colorid", 0);
            boolean owned = color == 0;
            for (Map<String, Object> it : items.values()) {
                owned |= i(it, "type") == 5 && i(it, "subtype") == color && MessagesApi.owned(me, i(it, "id")) > 0;
            }
            if (!owned) {
                throw new Backend.ApiError(-1, "你还没有这个颜色");
            }
            vcolors.put(me, color);
            return new LinkedHashMap<String, Object>();
        } else if (a.equals("feedback")) {
            Map<String, Object> f = new LinkedHashMap<String, Object>();
            f.put("accountid", me);
            f.put("type", call.intParam("type", 0));
            f.put("comment", call.param("comment"));
            f.put("mid", call.intParam("mid", 0));
            f.put("voice", call.files.containsKey("voice") || call.param("voice") != null);
            f.put("voicetime", call.intParam("voicetime", 0));
            feedback.add(f);
            return new LinkedHashMap<String, Object>();
        } else if (a.equals("tunbind")) {
            if (!acc.bindplatformlist.remove(call.param("platform"))) {
                throw new Backend.ApiError(-1, "未绑定该平台");
            }
            return new LinkedHashMap<String, Object>();
        }
        throw new Backend.ApiError(-1, "unknown action users/" + a);
    }

    /** usercenter/home as the shop reads it: the signed-in user's balances. */
    static synchronized Object home(int me) {
        Map<String, Object> profile = new LinkedHashMap<String, Object>();
        UsersApi.Account acc = UsersApi.account(me);
        profile.put("accountid", me);
        profile.put("nickname", acc != null ? acc.nickname : "");
        profile.put("gold", MessagesApi.balance(me, 1));
        profile.put("points", MessagesApi.balance(me, 2));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("profile", profile);
        data.put("recentvisitors", new ArrayList<Object>());
        data.put("fms", new ArrayList<Object>());
        return data;
    }

    /** tmessages/appcomment: the app's rating from the welcome dialog, kept with the feedback. */
    static synchronized Object appComment(Backend.Call call) throws Backend.ApiError {
        Map<String, Object> f = new LinkedHashMap<String, Object>();
        f.put("accountid", call.requireLogin());
        f.put("type", -1);
        f.put("comment", call.param("comment"));
        feedback.add(f);
        return new LinkedHashMap<String, Object>();
    }
}
