package com.zenvivel.stub.backend;

/*
 * Stands in for the server's user-centre module ("usercenter"): a user's home page
 * (usercenter/homes, which also records the visit), recent visitors (usercenter/getrecentvisitors),
 * the blacklist (usercenter/addblacklist, deleteblacklist, blacklist), privacy and push
 * preferences (usercenter/getpreference, setpreference), new medals (usercenter/getnewmedals) and the
 * daily tasks (usercenter/missionlist, each one done or not from what the account has stored), the
 * photo album (usercenter/photolist, uploadphoto, uploadphotomulti, deletephoto, deletephotobulk),
 * the voice-signature history (usercenter/getvoicelist, deletevoice; filled by users/changeprofile);
 * also the shield list that FeedsApi answers (feeds/bypass, feeds/getbypasslist): shielded
 * accounts' posts leave the home feed. The gifts an account received (ItemsApi.received) are listed by
 * usercenter/getgiftlist, by item on the gift wall (usercenter/giftwall) and per item
 * (usercenter/giftwalldetails); the owner's own look marks them seen.
 */

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UsercenterApi implements Backend.Module {

    static final int PAGE_SIZE = 20;
    static final String[] PREFERENCES = {"io_pm", "io_pcomment", "io_foot", "io_lbs", "iop_pm", "iop_p2p",
            "iop_at", "iop_medal", "iop_all", "iop_argue"};

    /** account id → visitors, latest first (visitor id → time). */
    private static final Map<Integer, LinkedHashMap<Integer, String>> visitors = new HashMap<Integer, LinkedHashMap<Integer, String>>();
    /** account id → accounts it blacklisted. */
    private static final Map<Integer, Set<Integer>> blacklists = new HashMap<Integer, Set<Integer>>();
    /** account id → preference name → value. */
    private static final Map<Integer, Map<String, Integer>> preferences = new HashMap<Integer, Map<String, Integer>>();

    /** account id → accounts whose posts it shields. */
    private static final Map<Integer, Set<Integer>> bypasses = new HashMap<Integer, Set<Integer>>();

    /** One album photo. */
    public static class Photo {
        public int id;
        public int accountid;
        public String photo;
        public String voice = "";
        public int voicetime;
        public String created;
    }

    /** Every album photo, newest last. */
    private static final List<Photo> photos = new ArrayList<Photo>();
    private static int nextPhotoId = 1;

    public static synchronized List<Photo> photos(int accountId) {
        List<Photo> l = new ArrayList<Photo>();
        for (Photo p : photos) {
            if (p.accountid == accountId) {
                l.add(p);
            }
        }
        return l;
    }

    private static Photo addPhoto(Backend.Call call, int me) throws Backend.ApiError {
        if (call.files.get("photo") == null) {
            throw new Backend.ApiError(-1, "请选择照片");
        }
        return addPhoto(me, call.files.get("photo"), call.files.get("voice"), call.intParam("voicetime", 0));
    }

    /** A photo (with its voice note, if any) added to an account's album. */
    public static synchronized Photo addPhoto(int me, byte[] b, byte[] v, int voicetime) {
        Photo p = new Photo();
        p.id = nextPhotoId++;
        p.accountid = me;
        UsersApi.putFile("photo" + p.id + ".jpg", b);
        p.photo = Backend.baseUrl() + "users/file/photo" + p.id + ".jpg";
        if (v != null) {
            UsersApi.putFile("photovoice" + p.id + ".amr", v);
            p.voice = Backend.baseUrl() + "users/file/photovoice" + p.id + ".amr";
            p.voicetime = voicetime;
        }
        p.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        photos.add(p);
        return p;
    }

    private static void deletePhoto(int me, int id) throws Backend.ApiError {
        for (Photo p : photos) {
            if (p.id == id && p.accountid == me) {
                photos.remove(p);
                return;
            }
        }
        throw new Backend.ApiError(-1, "照片不存在");
    }

    /** account id → its voice signatures, oldest first: {id, voice url, seconds, created (ms)}. */
    private static final Map<Integer, List<Object[]>> voiceSigns = new HashMap<Integer, List<Object[]>>();
    private static int nextVoiceId = 1;

    /** A new voice signature was saved (users/changeprofile). */
    public static synchronized void voiceSigned(int accountId, String voice, int seconds) {
        List<Object[]> l = voiceSigns.get(accountId);
        if (l == null) {
            l = new ArrayList<Object[]>();
            voiceSigns.put(accountId, l);
        }
        l.add(new Object[] {nextVoiceId++, voice, seconds, System.currentTimeMillis()});
    }

    /** The voice urls of an account's signatures, oldest first. */
    public static synchronized List<String> voiceSigns(int accountId) {
        List<String> l = new ArrayList<String>();
        if (voiceSigns.get(accountId) != null) {
            for (Object[] v : voiceSigns.get(accountId)) {
                l.add((String) v[1]);
            }
        }
        return l;
    }

    static void reset() {
        voiceSigns.clear();
        nextVoiceId = 1;
        photos.clear();
        nextPhotoId = 1;
        bypasses.clear();
        visitors.clear();
        blacklists.clear();
        preferences.clear();
    }

    public static synchronized Set<Integer> blacklist(int accountId) {
        Set<Integer> s = blacklists.get(accountId);
        if (s == null) {
            s = new LinkedHashSet<Integer>();
            blacklists.put(accountId, s);
        }
        return s;
    }

    public static synchronized Map<String, Integer> preferences(int accountId) {
        Map<String, Integer> p = preferences.get(accountId);
        if (p == null) {
            p = new LinkedHashMap<String, Integer>();
            for (String name : PREFERENCES) {
                // private messages and photo comments start allowed; everything else 0
                p.put(name, name.equals("io_pm") || name.equals("io_pcomment") ? 1 : 0);
            }
            preferences.put(accountId, p);
        }
        return p;
    }

    public static synchronized Set<Integer> bypassed(int accountId) {
        Set<Integer> s = bypasses.get(accountId);
        if (s == null) {
            s = new LinkedHashSet<Integer>();
            bypasses.put(accountId, s);
        }
        return s;
    }

    /** feeds/bypass (targetid, type 1 shield, 2 unshield) and feeds/getbypasslist (startpage). */
    static Object bypass(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        if (call.action.equals("bypass")) {
            int target = call.intParam("targetid", 0);
            if (UsersApi.account(target) == null) {
                throw new Backend.ApiError(-1, "用户不存在");
            }
            // a success reply ({"code":0}) that carries the message the app shows
            if (call.intParam("type", 1) == 1) {
                bypassed(me).add(target);
                throw new Backend.ApiError(0, "已屏蔽TA的动态");
            }
            bypassed(me).remove(target);
            throw new Backend.ApiError(0, "已取消屏蔽");
        }
        return page(new ArrayList<Integer>(bypassed(me)), call.intParam("startpage", 1), "lists");
    }

    private static Map<String, Object> page(List<Integer> ids, int page, String key) {
        page = Math.max(1, page);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
            UsersApi.Account acc = UsersApi.account(ids.get(i));
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("accountid", acc.accountid);
            m.put("nickname", acc.nickname);
            m.put("avatar", acc.avatar);
            m.put("gender", acc.gender);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put(key, list);
        data.put("page", page);
        data.put("lastpage", page * PAGE_SIZE >= ids.size() ? 1 : 0);
        return data;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        String a = call.action;
        int me = call.requireLogin();
        if (a.equals("home")) {
            return ShopCatalog.home(me);
        } else if (a.equals("homes")) {
            int target = call.intParam("accountid", me);
            if (target == 0) {
                target = me;
            }
            UsersApi.Account acc = UsersApi.account(target);
            if (acc == null) {
                throw new Backend.ApiError(-1, "用户不存在");
            }
            if (target != me) {
                LinkedHashMap<Integer, String> v = visitors.get(target);
                if (v == null) {
                    v = new LinkedHashMap<Integer, String>();
                    visitors.put(target, v);
                }
                v.remove(me);
                v.put(me, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            Map<String, Object> profile = new LinkedHashMap<String, Object>();
            profile.put("nickname", acc.nickname);
            profile.put("avatar", acc.avatar);
            profile.put("gender", acc.gender);
            profile.put("background", acc.background);
            profile.put("voicesign", acc.voice);
            profile.put("voicetime", String.valueOf(acc.voicetime));
            profile.put("followers", String.valueOf(FeedsApi.fansCount(target)));
            profile.put("followings", String.valueOf(FeedsApi.following(target).size()));
            boolean followed = FeedsApi.following(me).contains(target);
            profile.put("followed", followed ? 1 : 0);
            profile.put("isfld", FeedsApi.following(target).contains(me) ? 1 : 0);
            profile.put("ismyfriend", followed && FeedsApi.following(target).contains(me) ? 1 : 0);
            profile.put("isblack", blacklist(me).contains(target) ? 1 : 0);
            profile.put("location", "");
            profile.put("utags", new ArrayList<Object>());
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("profile", profile);
            data.put("photocount", 0);
            data.put("photolatest", new ArrayList<Object>());
            data.put("myfms", new ArrayList<Object>());
            return data;
        } else if (a.equals("getrecentvisitors")) {
            int target = call.intParam("accountid", me);
            LinkedHashMap<Integer, String> v = visitors.get(target == 0 ? me : target);
            List<Integer> ids = new ArrayList<Integer>(v == null ? new ArrayList<Integer>() : v.keySet());
            java.util.Collections.reverse(ids);
            int page = Math.max(1, call.intParam("startpage", 1));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
                UsersApi.Account acc = UsersApi.account(ids.get(i));
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("accountid", acc.accountid);
                m.put("nickname", acc.nickname);
                m.put("avatar", acc.avatar);
                m.put("followed", FeedsApi.following(me).contains(acc.accountid) ? 1 : 0);
                m.put("time", v.get(acc.accountid));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("visitors", list);
            data.put("totalvisitorcount", ids.size());
            data.put("recentvisitorcount", ids.size());
            data.put("page", page);
            data.put("lastpage", page * PAGE_SIZE >= ids.size() ? 1 : 0);
            return data;
        } else if (a.equals("addblacklist")) {
            String ids = call.param("accountids");
            if (ids == null || ids.trim().length() == 0) {
                throw new Backend.ApiError(-1, "参数错误");
            }
            for (String id : ids.split(",")) {
                int target = Integer.parseInt(id.trim());
                if (UsersApi.account(target) == null) {
                    throw new Backend.ApiError(-1, "用户不存在");
                }
                blacklist(me).add(target);
            }
            return null;
        } else if (a.equals("deleteblacklist")) {
            if (!blacklist(me).remove(call.intParam("accountid", 0))) {
                throw new Backend.ApiError(-1, "该用户不在黑名单中");
            }
            return null;
        } else if (a.equals("blacklist")) {
            List<Integer> ids = new ArrayList<Integer>(blacklist(me));
            int page = Math.max(1, call.intParam("startpage", 1));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
                UsersApi.Account acc = UsersApi.account(ids.get(i));
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("accountid", acc.accountid);
                m.put("nickname", acc.nickname);
                m.put("avatar", acc.avatar);
                m.put("gender", acc.gender);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("lists", list);
            data.put("page", page);
            data.put("lastpage", page * PAGE_SIZE >= ids.size() ? 1 : 0);
            return data;
        } else if (a.equals("getpreference")) {
            return preferences(me);
        } else if (a.equals("setpreference")) {
            Map<String, Integer> p = preferences(me);
            for (String name : PREFERENCES) {
                String value = call.param(name);
                if (value != null && value.length() > 0) {
                    p.put(name, Integer.parseInt(value));
                }
            }
            return p;
        } else if (a.equals("missionlist")) {
            UsersApi.Account acc = UsersApi.account(me);
            boolean posted = false;
            for (TopicsApi.Topic t : TopicsApi.topics()) {
                posted |= t.accountid == me;
            }
            // id, title, award points, done
            Object[][] missions = {
                    {1, "每日签到", 5, true},
                    {2, "发起一个杠题", 10, posted},
                    {6, "录制语音签名", 10, acc.voice != null && acc.voice.length() > 0},
            };
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            int done = 0, points = 0;
            for (Object[] m : missions) {
                boolean isDone = (Boolean) m[3];
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("id", m[0]);
                item.put("title", m[1]);
                item.put("description", m[1]);
                item.put("award", "+" + m[2]);
                item.put("moneytype", 2);
                item.put("status", isDone ? 1 : 0);
                list.add(item);
                if (isDone) {
                    done++;
                    points += (Integer) m[2];
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("list", list);
            data.put("donenum", done);
            data.put("total", missions.length);
            data.put("points", points);
            return data;
        } else if (a.equals("uploadphoto") || a.equals("uploadphotomulti")) {
            Photo p = addPhoto(call, me);
            String ids = call.param("ids");
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("id", p.id);
            data.put("photo", p.photo);
            data.put("voice", p.voice);
            data.put("ids", ids == null || ids.length() == 0 ? String.valueOf(p.id) : ids + "," + p.id);
            return data;
        } else if (a.equals("deletephoto")) {
            deletePhoto(me, call.intParam("photoid", 0));
            return null;
        } else if (a.equals("deletephotobulk")) {
            String ids = call.param("photoids");
            if (ids == null || ids.length() == 0) {
                throw new Backend.ApiError(-1, "请选择需要删除的照片");
            }
            for (String id : ids.split(",")) {
                deletePhoto(me, Integer.parseInt(id.trim()));
            }
            return null;
        } else if (a.equals("photolist")) {
            int target = call.intParam("accountid", me);
            List<Photo> all = photos(target == 0 ? me : target);
            java.util.Collections.reverse(all);
            int maxid = call.intParam("maxid", 0);
            UsersApi.Account owner = UsersApi.account(target == 0 ? me : target);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            boolean rest = false;
            for (Photo p : all) {
                if (maxid > 0 && p.id >= maxid) {
                    continue;
                }
                if (list.size() == PAGE_SIZE) {
                    rest = true;
                    break;
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", p.id);
                m.put("accountid", p.accountid);
                m.put("photo", p.photo);
                m.put("photo_s", p.photo);
                m.put("voice", p.voice);
                m.put("voicetime", p.voicetime);
                m.put("created", p.created);
                Map<String, Object> sentby = new LinkedHashMap<String, Object>();
                sentby.put("accountid", owner.accountid);
                sentby.put("nickname", owner.nickname);
                sentby.put("avatar", owner.avatar);
                m.put("sentby", sentby);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("data", list);
            data.put("page", call.intParam("startpage", 1));
            data.put("lastpage", rest ? 0 : 1);
            data.put("maxid", list.isEmpty() ? 0 : list.get(list.size() - 1).get("id"));
            return data;
        } else if (a.equals("getvoicelist")) {
            int target = call.intParam("accountid", me);
            List<Object[]> all = voiceSigns.get(target == 0 ? me : target);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            if (all != null) {
                for (int i = all.size() - 1; i >= 0; i--) {
                    Object[] v = all.get(i);
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", v[0]);
                    m.put("fid", v[0]);
                    m.put("voice", v[1]);
                    m.put("voicetime", v[2]);
                    m.put("created", v[3]);
                    list.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("lists", list);
            data.put("page", 1);
            data.put("lastpage", 1);
            return data;
        } else if (a.equals("deletevoice")) {
            List<Object[]> all = voiceSigns.get(me);
            int id = call.intParam("id", 0);
            if (all != null) {
                for (Object[] v : all) {
                    if ((Integer) v[0] == id) {
                        all.remove(v);
                        return null;
                    }
                }
            }
            throw new Backend.ApiError(-1, "语音不存在");
        } else if (a.equals("getgiftlist")) {
            int target = call.intParam("accountid", 0) > 0 ? call.intParam("accountid", 0) : me;
            List<ItemsApi.Received> all = ItemsApi.received(target);
            String today = TopicsApi.date(System.currentTimeMillis() / 1000).substring(0, 10);
            int page = Math.max(1, call.intParam("startpage", 1));
            int unseen = 0, todays = 0;
            List<Map<String, Object>> gifts = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < all.size(); i++) {
                ItemsApi.Received r = all.get(i);
                unseen += r.seen ? 0 : 1;
                todays += r.created.startsWith(today) ? 1 : 0;
                if (i >= (page - 1) * PAGE_SIZE && i < page * PAGE_SIZE) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("itemname", r.itemname);
                    item.put("photo", r.photo);
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("created", r.created);
                    m.put("from", QuestionsApi.person(r.from));
                    m.put("item", item);
                    gifts.add(m);
                }
                if (target == me) {
                    r.seen = true;
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("gifts", gifts);
            data.put("total", all.size());
            data.put("totalgiftcount", all.size());
            data.put("todaygiftcount", todays);
            data.put("newgiftcount", target == me ? unseen : 0);
            data.put("page", page);
            data.put("lastpage", page * PAGE_SIZE >= all.size() ? 1 : 0);
            return data;
        } else if (a.equals("giftwall")) {
            int target = call.intParam("accountid", 0) > 0 ? call.intParam("accountid", 0) : me;
            String today = TopicsApi.date(System.currentTimeMillis() / 1000).substring(0, 10);
            Map<Integer, Map<String, Object>> byItem = new LinkedHashMap<Integer, Map<String, Object>>();
            int total = 0, todays = 0;
            for (ItemsApi.Received r : ItemsApi.received(target)) {
                Map<String, Object> m = byItem.get(r.itemid);
                if (m == null) {
                    m = new LinkedHashMap<String, Object>();
                    m.put("itemid", r.itemid);
                    m.put("itemname", r.itemname);
                    m.put("photo", r.photo);
                    m.put("count", 0);
                    m.put("newnum", 0);
                    // the newest giver; others see the last word replaced by the owner's nickname
                    m.put("question", "最近由" + UsersApi.account(r.from).nickname + "送给我");
                    byItem.put(r.itemid, m);
                }
                m.put("count", (Integer) m.get("count") + r.quantity);
                m.put("newnum", (Integer) m.get("newnum") + (r.seen ? 0 : r.quantity));
                total += r.quantity;
                todays += r.created.startsWith(today) ? r.quantity : 0;
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", new ArrayList<Map<String, Object>>(byItem.values()));
            data.put("newgiftcount", todays);
            data.put("totalgiftcount", total);
            return data;
        } else if (a.equals("giftwalldetails")) {
            int itemid = call.intParam("itemid", 0);
            List<ItemsApi.Received> all = new ArrayList<ItemsApi.Received>();
            for (ItemsApi.Received r : ItemsApi.received(me)) {
                if (r.itemid == itemid) {
                    all.add(r);
                }
            }
            int page = Math.max(1, call.intParam("startpage", 1));
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                ItemsApi.Received r = all.get(i);
                r.seen = true;
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("created", r.created);
                m.put("from", QuestionsApi.person(r.from));
                // given in person (items/donateitem): a tap opens the chat with the giver
                m.put("questiontype", 23);
                m.put("thread", TmessagesApi.chatKey(r.from, me));
                items.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", items);
            data.put("page", page);
            data.put("lastpage", page * PAGE_SIZE >= all.size() ? 1 : 0);
            return data;
        } else if (a.equals("getnewmedals")) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("medals", new ArrayList<Object>());
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action usercenter/" + a);
    }
}
