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
 * (usercenter/giftwalldetails); the owner's own look marks them seen. Who heard whose voices
 * (listened(), and the voices reported by statistics/reportvoicelisten by their fid) gives each
 * account its impact and listen power (usercenter/getimpactpower, getlistenpower) and the medals
 * of their first levels (usercenter/getnewmedals). Also: people nearby by the position each last
 * reported (usercenter/getusersnearby) and the newest accounts (getnewuser), the stock profile
 * backgrounds (backgroundimages) and the identity certified from a bound platform (certificate).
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

    /** Every account's album photos, newest first (the photo square, home/photolist). */
    public static synchronized List<Photo> photos() {
        List<Photo> l = new ArrayList<Photo>(photos);
        java.util.Collections.reverse(l);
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

    // ---- listening: impact (others heard one's voices) and listen power (one heard others') ----

    /** Medals for a first level: 32 listen power, 36 impact power (ImpactAndListenActivity's medal ids). */
    static final int LISTEN_MEDAL = 32, IMPACT_MEDAL = 36;

    /** Listens: {listener, owner, seconds, when (s)}, oldest first. */
    private static final List<long[]> listens = new ArrayList<long[]>();
    /** account id → medals already handed out by usercenter/getnewmedals. */
    private static final Map<Integer, Set<Integer>> shownMedals = new HashMap<Integer, Set<Integer>>();

    /** Voices by file id (fid - 1): {owner, voice url}. */
    private static final List<Object[]> voices = new ArrayList<Object[]>();

    /** The file id (fid) of the owner's voice, which rows carry and statistics/reportvoicelisten sends back. */
    public static synchronized int fid(int owner, String voice) {
        for (int i = 0; i < voices.size(); i++) {
            if (voices.get(i)[0].equals(owner) && java.util.Objects.equals(voices.get(i)[1], voice)) {
                return i + 1;
            }
        }
        voices.add(new Object[] {owner, voice});
        return voices.size();
    }

    /** The listener heard seconds of the owner's voices. */
    public static synchronized void listened(int listener, int owner, int seconds) {
        listens.add(new long[] {listener, owner, seconds, System.currentTimeMillis() / 1000});
    }

    /**
     * Every listen: the recorded ones, then those the app reported (statistics/reportvoicelisten:
     * voices [{fid, listenlength}] heard by the reporting account) whose fid names a voice.
     */
    private static synchronized List<long[]> allListens() {
        List<long[]> all = new ArrayList<long[]>(listens);
        for (StatisticsApi.Report r : StatisticsApi.reports("reportvoicelisten")) {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.fields.get("voices")).getAsJsonArray()) {
                int fid = e.getAsJsonObject().get("fid").getAsInt();
                if (fid >= 1 && fid <= voices.size()) {
                    all.add(new long[] {r.accountid, (Integer) voices.get(fid - 1)[0],
                            e.getAsJsonObject().get("listenlength").getAsInt(), System.currentTimeMillis() / 1000});
                }
            }
        }
        return all;
    }

    /** Seconds heard: by the account (listen power) or of its voices (impact power). */
    static int power(int accountId, boolean listen) {
        int sum = 0;
        for (long[] l : allListens()) {
            sum += l[listen ? 0 : 1] == accountId ? (int) l[2] : 0;
        }
        return sum;
    }

    /** Level n takes 60·n² seconds. */
    static int level(int power) {
        return (int) Math.sqrt(power / 60.0);
    }

    /** The medals the account has earned and not yet been handed. */
    static synchronized List<Integer> newMedals(int accountId) {
        List<Integer> l = new ArrayList<Integer>();
        for (int medal : new int[] {LISTEN_MEDAL, IMPACT_MEDAL}) {
            boolean earned = level(power(accountId, medal == LISTEN_MEDAL)) > 0;
            if (earned && (shownMedals.get(accountId) == null || !shownMedals.get(accountId).contains(medal))) {
                l.add(medal);
            }
        }
        return l;
    }

    /**
     * usercenter/getlistenpower (whom the account heard) and getimpactpower (who heard it): the
     * summary, then one row per person with the seconds, most first.
     */
    private static Map<String, Object> powerPage(Backend.Call call, int me, boolean listen) {
        int target = call.intParam("accountid", 0) > 0 ? call.intParam("accountid", 0) : me;
        String yesterday = TopicsApi.date(System.currentTimeMillis() / 1000 - 86400).substring(0, 10);
        final Map<Integer, Integer> byPerson = new LinkedHashMap<Integer, Integer>();
        int power = 0, change = 0;
        for (long[] l : allListens()) {
            if (l[listen ? 0 : 1] == target) {
                int other = (int) l[listen ? 1 : 0];
                byPerson.put(other, (byPerson.containsKey(other) ? byPerson.get(other) : 0) + (int) l[2]);
                power += l[2];
                change += TopicsApi.date(l[3]).startsWith(yesterday) ? l[2] : 0;
            }
        }
        int rank = 1, below = 0, others = 0;
        for (UsersApi.Account a : UsersApi.accounts()) {
            if (a.accountid != target) {
                int p = power(a.accountid, listen);
                rank += p > power ? 1 : 0;
                below += p < power ? 1 : 0;
                others++;
            }
        }
        int level = level(power);
        int from = 60 * level * level, next = 60 * (level + 1) * (level + 1);
        Map<String, Object> summary = new LinkedHashMap<String, Object>();
        summary.put("power", power);
        summary.put("level", level);
        summary.put("nextpower", next);
        summary.put("upgradeprogress", (power - from) / (double) (next - from));
        // more than four digits of seconds are shown in minutes, as the rows are
        summary.put("voicelength", String.valueOf(power > 9999 ? power / 60 : power));
        summary.put("voicelengthunit", power > 9999 ? "分钟" : "秒");
        summary.put("personcount", byPerson.size());
        summary.put("rank", String.valueOf(rank));
        summary.put("achieverate", (others == 0 ? 0 : below * 100 / others) + "%");
        summary.put("yesterdaypowerchange", String.valueOf(change));
        List<Integer> people = new ArrayList<Integer>(byPerson.keySet());
        java.util.Collections.sort(people, new java.util.Comparator<Integer>() {
            @Override
            public int compare(Integer x, Integer y) {
                return byPerson.get(y) - byPerson.get(x);
            }
        });
        int page = Math.max(1, call.intParam("startpage", 1));
        List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(people.size(), page * PAGE_SIZE); i++) {
            UsersApi.Account a = UsersApi.account(people.get(i));
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("accountid", a.accountid);
            m.put("nickname", a.nickname);
            m.put("avatar", a.avatar);
            m.put("listenlength", byPerson.get(a.accountid));
            details.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("summary", summary);
        data.put("details", details);
        data.put("page", page);
        data.put("lastpage", page * PAGE_SIZE >= people.size() ? 1 : 0);
        return data;
    }

    // ---- stock profile backgrounds (usercenter/backgroundimages; users/changeprofile backgroundid) ----

    /** Backgrounds, by id: {id, bgname, image url}. */
    private static final Map<Integer, Map<String, Object>> backgrounds = new java.util.TreeMap<Integer, Map<String, Object>>();

    /** Offers a stock background; its image is served under users/file/. */
    public static synchronized void addBackground(int id, String bgname, byte[] image) {
        UsersApi.putFile("background" + id + ".jpg", image);
        Map<String, Object> b = new LinkedHashMap<String, Object>();
        b.put("id", id);
        b.put("bgname", bgname);
        b.put("image", Backend.baseUrl() + "users/file/background" + id + ".jpg");
        b.put("thumb", b.get("image"));
        backgrounds.put(id, b);
    }

    /** The image url of a stock background. */
    static synchronized String background(int id) throws Backend.ApiError {
        if (!backgrounds.containsKey(id)) {
            throw new Backend.ApiError(-1, "背景不存在");
        }
        return (String) backgrounds.get(id).get("image");
    }

    /** The stock backgrounds' names (the login data's bkname). */
    static synchronized List<Map<String, Object>> backgroundNames() {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> b : backgrounds.values()) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("bgname", b.get("bgname"));
            l.add(m);
        }
        return l;
    }

    // ---- people: nearby (by the position each last reported) and the newest ----

    /** One person as the nearby and newest-user grids show them; distance is their km or city. */
    private static Map<String, Object> person(UsersApi.Account a, String distance) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("accountid", a.accountid);
        m.put("nickname", a.nickname);
        m.put("avatar", a.avatar);
        m.put("gender", a.gender);
        m.put("kind", 0);
        m.put("rank", "");
        m.put("viptypeid", 0);
        m.put("impactpowerlevel", level(power(a.accountid, false)));
        m.put("listenpowerlevel", level(power(a.accountid, true)));
        m.put("distance", distance);
        return m;
    }

    /** Whether the account shows its position (its privacy setting io_lbs 1 hides it). */
    private static boolean located(UsersApi.Account a) {
        return (a.lat != 0 || a.lng != 0) && preferences(a.accountid).get("io_lbs") != 1;
    }

    private static double km(double lat, double lng, UsersApi.Account a) {
        TopicsApi.Topic at = new TopicsApi.Topic();
        at.lat = a.lat;
        at.lng = a.lng;
        return TopicsApi.km(lat, lng, at);
    }

    /**
     * usercenter/getusersnearby: the caller's position (lat, lng, location) is kept, and the
     * others who show theirs within TopicsApi.NEARBY_KM are listed nearest first.
     * usercenter/getnewuser: the newest accounts first (before maxid, when given), each with its
     * city. Both filter by gender (-1 all) and give num a page (startpage -1 or 0 is the first).
     */
    private static Map<String, Object> people(Backend.Call call, int me) {
        final boolean nearby = call.action.equals("getusersnearby");
        UsersApi.Account self = UsersApi.account(me);
        final double lat = parse(call.param("lat")), lng = parse(call.param("lng"));
        if (nearby && (lat != 0 || lng != 0)) {
            self.lat = lat;
            self.lng = lng;
            self.location = call.param("location") == null ? "" : call.param("location");
        }
        int gender = call.intParam("gender", -1), maxid = call.intParam("maxid", 0);
        List<UsersApi.Account> found = new ArrayList<UsersApi.Account>();
        for (UsersApi.Account a : UsersApi.accounts()) {
            if (a.accountid != me && (gender < 0 || a.gender == gender)
                    && (nearby ? located(a) && km(lat, lng, a) <= TopicsApi.NEARBY_KM : maxid <= 0 || a.accountid < maxid)) {
                found.add(a);
            }
        }
        if (nearby) {
            java.util.Collections.sort(found, new java.util.Comparator<UsersApi.Account>() {
                @Override
                public int compare(UsersApi.Account x, UsersApi.Account y) {
                    return Double.compare(km(lat, lng, x), km(lat, lng, y));
                }
            });
        } else {
            java.util.Collections.reverse(found);
        }
        int num = Math.max(1, call.intParam("num", PAGE_SIZE));
        int page = Math.max(1, call.intParam("startpage", 1));
        int from = nearby || maxid <= 0 ? (page - 1) * num : 0;
        List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
        for (int i = from; i < Math.min(found.size(), from + num); i++) {
            UsersApi.Account a = found.get(i);
            users.add(person(a, nearby ? String.format(java.util.Locale.US, "%.1fkm", km(lat, lng, a))
                    : located(a) ? a.location : ""));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("users", users);
        data.put("page", page);
        data.put("lastpage", from + num >= found.size() ? 1 : 0);
        data.put("maxid", users.isEmpty() ? 0 : users.get(users.size() - 1).get("accountid"));
        return data;
    }

    private static double parse(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * usercenter/certificate: ctype 0 reads the identity of the account bound on the platform,
     * 1 takes it as this account's certificate (face 110, shown with its text), 2 drops it.
     */
    private static Map<String, Object> certificate(Backend.Call call, UsersApi.Account acc) throws Backend.ApiError {
        String platform = call.param("platform") == null ? "" : call.param("platform");
        int ctype = call.intParam("ctype", 0);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if (ctype == 2) {
            if (acc.faceid == 0) {
                throw new Backend.ApiError(-1, "尚未认证");
            }
            acc.faceid = 0;
            acc.certplatform = "";
            acc.certmsg = "";
        } else {
            if (!acc.bindplatformlist.contains(platform)) {
                throw new Backend.ApiError(-1, "请先绑定该平台帐号");
            }
            String msg = SdkTokens.localNickname(platform);
            if (ctype == 1) {
                acc.faceid = 110;
                acc.certplatform = platform;
                acc.certmsg = msg;
            }
            data.put("msg", msg);
        }
        data.put("platform", ctype == 0 ? platform : acc.certplatform);
        data.put("faceid", acc.faceid);
        if (ctype == 0) {
            return data;
        }
        data.put("msg", acc.certmsg);
        throw new Backend.ApiError(0, ctype == 1 ? "认证成功" : "已解除认证", data);
    }

    static void reset() {
        listens.clear();
        voices.clear();
        shownMedals.clear();
        backgrounds.clear();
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
            // whether the viewer may write to them (their io_pm); the owner's own page has neither
            profile.put("ispm", target == me ? -1 : preferences(target).get("io_pm"));
            profile.put("location", located(acc) ? acc.location : "");
            profile.put("constellation", UsersApi.constellation(acc.birthday));
            List<Map<String, Object>> utags = new ArrayList<Map<String, Object>>();
            for (String tag : UtagsApi.tags(target)) {
                if (utags.size() < 4) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("utname", tag);
                    utags.add(m);
                }
            }
            profile.put("utags", utags);
            profile.put("faceid", acc.faceid);
            profile.put("introduction", acc.certmsg);
            profile.put("certpf", acc.certplatform);
            profile.put("impactpower", power(target, false));
            profile.put("listenpower", power(target, true));
            profile.put("points", MessagesApi.balance(target, 2));
            profile.put("gold", MessagesApi.balance(target, 1));
            Set<Long> heardBy = new java.util.HashSet<Long>();
            for (long[] l : allListens()) {
                if (l[1] == target) {
                    heardBy.add(l[0]);
                }
            }
            profile.put("listenedtotal", heardBy.size());
            // the album: how many photos, the four newest
            List<Photo> album = photos(target);
            List<Map<String, Object>> latest = new ArrayList<Map<String, Object>>();
            for (int i = album.size() - 1; i >= 0 && latest.size() < 4; i--) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("photo_s", album.get(i).photo);
                latest.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("profile", profile);
            data.put("photocount", album.size());
            data.put("photolatest", latest);
            data.put("myfms", new ArrayList<Object>());
            // the pair's chat, as the follow lists open it; their topics (TA的杠题) and joined channels
            data.put("thread", target == me ? "" : TmessagesApi.chatKey(me, target));
            int topics = 0;
            for (TopicsApi.Topic t : TopicsApi.topics()) {
                topics += t.accountid == target ? 1 : 0;
            }
            data.put("topiccount", topics);
            int joined = 0;
            for (FmApi.Channel c : FmApi.channels()) {
                joined += c.followers.contains(target) ? 1 : 0;
            }
            data.put("fldfmcount", joined);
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
                boolean followed = FeedsApi.following(me).contains(acc.accountid);
                m.put("followed", followed ? 1 : 0);
                m.put("isfld", FeedsApi.following(acc.accountid).contains(me) ? 1 : 0);
                m.put("ismyfriend", followed && FeedsApi.following(acc.accountid).contains(me) ? 1 : 0);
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
                // blacklisting ends the follows both ways
                FeedsApi.unfollow(me, target);
                FeedsApi.unfollow(target, me);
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
                // a photo's likes are stored by feeds/up as rtype 501 of the photo's id
                m.put("uptot", FeedsApi.upBy("501_" + p.id).size());
                m.put("myup", FeedsApi.upBy("501_" + p.id).contains(me) ? 1 : 0);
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
            // the medals earned since the last call, each handed out once
            List<Map<String, Object>> medals = new ArrayList<Map<String, Object>>();
            for (int medal : newMedals(me)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", medal);
                m.put("name", medal == LISTEN_MEDAL ? "倾听力" : "影响力");
                medals.add(m);
                if (shownMedals.get(me) == null) {
                    shownMedals.put(me, new LinkedHashSet<Integer>());
                }
                shownMedals.get(me).add(medal);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("medals", medals);
            return data;
        } else if (a.equals("getlistenpower") || a.equals("getimpactpower")) {
            return powerPage(call, me, a.equals("getlistenpower"));
        } else if (a.equals("backgroundimages")) {
            synchronized (UsercenterApi.class) {
                return new ArrayList<Map<String, Object>>(backgrounds.values());
            }
        } else if (a.equals("getusersnearby") || a.equals("getnewuser")) {
            return people(call, me);
        } else if (a.equals("certificate")) {
            return certificate(call, UsersApi.account(me));
        }
        throw new Backend.ApiError(-1, "unknown action usercenter/" + a);
    }
}
