package com.zenvivel.stub.backend;

/*
 * Stands in for the server's feed module ("feeds"): who follows whom, and the accounts
 * recommended to a new user (feeds/getpushlist, feeds/followbatch), the home feed of followed
 * accounts' topics (feeds/home), likes (feeds/up, feeds/upit) and who liked a thing
 * (feeds/getuplist), what of one's own others liked (feeds/getupedlist), an account's follow
 * lists (feeds/getfollowlist: type 1 and 3 whom it follows, 2 its fans). Other feeds/ actions are
 * added by the parts that use them.
 */

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedsApi implements Backend.Module {

    /** Accounts recommended at a time (three rows of three). */
    static final int PUSH_LIST_SIZE = 9;

    /** account id → ids it follows. */
    private static final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();

    static void reset() {
        follows.clear();
        ups.clear();
        upTimes.clear();
    }

    /** The ids an account follows. */
    public static synchronized Set<Integer> following(int accountId) {
        Set<Integer> s = follows.get(accountId);
        return s == null ? new LinkedHashSet<Integer>() : new LinkedHashSet<Integer>(s);
    }

    public static synchronized void follow(int accountId, int targetId) {
        Set<Integer> s = follows.get(accountId);
        if (s == null) {
            s = new LinkedHashSet<Integer>();
            follows.put(accountId, s);
        }
        s.add(targetId);
    }

    public static synchronized void unfollow(int accountId, int targetId) {
        if (follows.containsKey(accountId)) {
            follows.get(accountId).remove(targetId);
        }
    }

    /** How many accounts follow this one. */
    public static synchronized int fansCount(int accountId) {
        int n = 0;
        for (Set<Integer> s : follows.values()) {
            if (s.contains(accountId)) {
                n++;
            }
        }
        return n;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("getpushlist")) {
            final int me = call.requireLogin();
            Set<Integer> mine = following(me);
            List<UsersApi.Account> candidates = new ArrayList<UsersApi.Account>();
            for (UsersApi.Account a : UsersApi.accounts()) {
                if (a.accountid != me && !mine.contains(a.accountid)) {
                    candidates.add(a);
                }
            }
            Collections.sort(candidates, new Comparator<UsersApi.Account>() {
                @Override
                public int compare(UsersApi.Account x, UsersApi.Account y) {
                    return fansCount(y.accountid) - fansCount(x.accountid);
                }
            });
            List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
            for (UsersApi.Account a : candidates.subList(0, Math.min(PUSH_LIST_SIZE, candidates.size()))) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("accountid", a.accountid);
                m.put("avatar", a.avatar);
                m.put("fanscount", fansCount(a.accountid));
                m.put("nickname", a.nickname);
                lists.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("lists", lists);
            return data;
        } else if (call.action.equals("follow")) {
            // feeds/follow (argue part): type 1 follows targetid, type 2 stops following it
            int me = call.requireLogin();
            int target = call.intParam("targetid", 0);
            if (UsersApi.account(target) == null || target == me) {
                throw new Backend.ApiError(-201, "关注的用户不存在");
            }
            if (call.intParam("type", 1) == 2) {
                if (follows.containsKey(me)) {
                    follows.get(me).remove(target);
                }
            } else {
                follow(me, target);
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("followbatch")) {
            int me = call.requireLogin();
            String targets = call.param("targetid");
            List<Integer> ids = new ArrayList<Integer>();
            for (String t : (targets == null ? "" : targets).split(",")) {
                int id;
                try {
                    id = Integer.parseInt(t.trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                if (UsersApi.account(id) == null || id == me) {
                    throw new Backend.ApiError(-201, "关注的用户不存在");
                }
                ids.add(id);
            }
            if (ids.isEmpty()) {
                throw new Backend.ApiError(-202, "至少要关注一个人！");
            }
            for (int id : ids) {
                follow(me, id);
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("home")) {
            return home(call);
        } else if (call.action.equals("homeout")) {
            return homeout(call);
        } else if (call.action.equals("getfollowlist")) {
            int me = call.requireLogin();
            int target = call.intParam("accountid", 0) > 0 ? call.intParam("accountid", 0) : me;
            List<Integer> ids = new ArrayList<Integer>();
            if (call.intParam("type", 1) == 2) {
                for (UsersApi.Account acc : UsersApi.accounts()) {
                    if (following(acc.accountid).contains(target)) {
                        ids.add(acc.accountid);
                    }
                }
            } else {
                ids.addAll(following(target));
            }
            int page = Math.max(1, call.intParam("startpage", 1));
            List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
            for (int i = (page - 1) * UsercenterApi.PAGE_SIZE; i < Math.min(ids.size(), page * UsercenterApi.PAGE_SIZE); i++) {
                UsersApi.Account acc = UsersApi.account(ids.get(i));
                boolean followed = following(me).contains(acc.accountid);
                boolean fld = following(acc.accountid).contains(me);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("targetid", acc.accountid);
                m.put("nickname", acc.nickname);
                m.put("avatar", acc.avatar);
                m.put("gender", acc.gender);
                m.put("followed", followed ? 1 : 0);
                m.put("isfld", fld ? 1 : 0);
                m.put("isfriend", acc.accountid == me ? 2 : followed && fld ? 1 : 0);
                lists.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("lists", lists);
            data.put("flgcount", following(target).size());
            data.put("fanscount", fansCount(target));
            data.put("page", page);
            data.put("lastpage", page * UsercenterApi.PAGE_SIZE >= ids.size() ? 1 : 0);
            return data;
        } else if (call.action.equals("bypass") || call.action.equals("getbypasslist")) {
            return UsercenterApi.bypass(call);
        } else if (call.action.equals("getuplist")) {
            return uplist(call);
        } else if (call.action.equals("getupedlist")) {
            return upedlist(call);
        } else if (call.action.equals("up") || call.action.equals("upit")) {
            // Type 1 likes, type 2 takes the like back; the liked thing is named by crid.
            int me = call.requireLogin();
            String crid = call.param("crid");
            if ((crid == null || crid.length() == 0) && call.param("rid") != null) {
                // The question pages name the liked side by rtype (101 asker, 102 opponent) and rid, a
                // comment (203, 103) by frid.
                int frid = call.intParam("frid", 0);
                crid = call.param("rtype") + "_" + (frid > 0 ? String.valueOf(frid) : call.param("rid"));
            }
            if (crid == null || crid.length() == 0) {
                throw new Backend.ApiError(-1, "参数错误");
            }
            Set<Integer> s = ups.get(crid);
            if (s == null) {
                s = new LinkedHashSet<Integer>();
                ups.put(crid, s);
            }
            if (call.intParam("type", 1) == 1) {
                s.add(me);
                upTimes.put(crid + "/" + me, System.currentTimeMillis() / 1000);
            } else {
                s.remove(me);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("total", s.size());
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action feeds/" + call.action);
    }

    // ---- the home feed (feeds/home) and likes (feeds/up, feeds/upit) ----

    /** crid ("<type>_<id>") -> accounts that like it. */
    private static final Map<String, Set<Integer>> ups = new HashMap<String, Set<Integer>>();
    /** "crid/accountid" -> when it was liked (seconds). */
    private static final Map<String, Long> upTimes = new HashMap<String, Long>();

    /** accountId likes crid, as feeds/up type 1 (for a test's setup). */
    public static synchronized void up(String crid, int accountId) {
        Set<Integer> s = ups.get(crid);
        if (s == null) {
            s = new LinkedHashSet<Integer>();
            ups.put(crid, s);
        }
        s.add(accountId);
        upTimes.put(crid + "/" + accountId, System.currentTimeMillis() / 1000);
    }

    /** When accountId liked crid ("yyyy-MM-dd HH:mm:ss"). */
    static synchronized String upDate(String crid, int accountId) {
        Long time = upTimes.get(crid + "/" + accountId);
        return TopicsApi.date(time == null ? 0 : time);
    }

    /** Accounts that like crid, newest first. */
    public static synchronized List<Integer> upBy(String crid) {
        List<Integer> list = new ArrayList<Integer>(ups.containsKey(crid) ? ups.get(crid) : new LinkedHashSet<Integer>());
        Collections.reverse(list);
        return list;
    }

    /**
     * Who liked one thing (feeds/getuplist), newest first, a page at a time: named by crid, or by
     * rtype and ids as the gift and praise page sends them (502 a find voice by rid, a comment by
     * frid, else the topic's voice by rid).
     */
    private static Map<String, Object> uplist(Backend.Call call) {
        String crid = call.param("crid");
        if (crid == null || crid.length() == 0) {
            int frid = call.intParam("frid", 0);
            crid = call.intParam("rtype", 0) == 502 ? "502_" + call.intParam("rid", 0)
                    : frid > 0 ? "203_" + frid : "601_" + call.intParam("rid", 0);
        }
        List<Integer> who = upBy(crid);
        int page = Math.max(1, call.intParam("startpage", 1));
        List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * TopicsApi.PAGE_SIZE; i < Math.min(who.size(), page * TopicsApi.PAGE_SIZE); i++) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("created", upDate(crid, who.get(i)));
            m.put("sentby", TopicsApi.avatar(who.get(i)));
            lists.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("lists", lists);
        data.put("page", page);
        data.put("lastpage", page * TopicsApi.PAGE_SIZE >= who.size() ? 1 : 0);
        return data;
    }

    /**
     * What of the caller's others liked (feeds/getupedlist), newest like first, a page at a time:
     * a topic (row type 611), a side of a question (602), a comment on a topic (603), an album
     * photo (606), each with the liker and what was liked.
     */
    private static synchronized Map<String, Object> upedlist(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        List<Object[]> likes = new ArrayList<Object[]>();
        for (Map.Entry<String, Set<Integer>> e : ups.entrySet()) {
            Object[] liked = liked(e.getKey());
            if (liked == null || (Integer) liked[0] != me) {
                continue;
            }
            for (int liker : e.getValue()) {
                if (liker != me) {
                    likes.add(new Object[] {upTimes.get(e.getKey() + "/" + liker), liker, liked});
                }
            }
        }
        Collections.sort(likes, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] x, Object[] y) {
                return Long.compare((Long) y[0], (Long) x[0]);
            }
        });
        int page = Math.max(1, call.intParam("startpage", 1));
        List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * TopicsApi.PAGE_SIZE; i < Math.min(likes.size(), page * TopicsApi.PAGE_SIZE); i++) {
            Object[] liked = (Object[]) likes.get(i)[2];
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("type", liked[1]);
            m.put("created", TopicsApi.date((Long) likes.get(i)[0]));
            m.put("sentby", TopicsApi.avatar((Integer) likes.get(i)[1]));
            m.put("annotation", liked[2]);
            lists.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("lists", lists);
        data.put("page", page);
        data.put("lastpage", page * TopicsApi.PAGE_SIZE >= likes.size() ? 1 : 0);
        return data;
    }

    /** What a like's crid names: {owner, row type, annotation}; null for what no one owns here. */
    private static Object[] liked(String crid) {
        String[] p = crid.split("_");
        int id = p.length == 2 ? parseId(p[1]) : 0;
        Map<String, Object> an = new LinkedHashMap<String, Object>();
        an.put("id", id);
        if (p[0].equals("601") && TopicsApi.topic(id) != null) {
            TopicsApi.Topic t = TopicsApi.topic(id);
            return new Object[] {t.accountid, 611, topicAnnotation(an, t, t.voice, t.voicetime, t.photo, "喜欢了你的话题")};
        } else if (p[0].equals("203")) {
            for (TopicsApi.Topic t : TopicsApi.topics()) {
                for (TopiccommentsApi.Comment c : TopiccommentsApi.comments(t.id, 0)) {
                    List<TopiccommentsApi.Comment> own = TopiccommentsApi.comments(t.id, c.id);
                    own.add(0, c);
                    for (TopiccommentsApi.Comment x : own) {
                        if (x.id == id) {
                            an.put("fid", x.id);
                            return new Object[] {x.accountid, 603, topicAnnotation(an, t, x.voice, x.voicetime, x.photo, "喜欢了你的评论")};
                        }
                    }
                }
            }
        } else if (p[0].equals("101") || p[0].equals("102")) {
            for (Map<String, Object> q : QuestionsApi.questions()) {
                if (q.get("questionid").equals(id)) {
                    Object owner = q.get(p[0].equals("101") ? "accountid" : "opponentid");
                    an.put("questionid", id);
                    an.put("questiontype", q.get("questiontype"));
                    an.put("question", q.get("question"));
                    String side = p[0].equals("101") ? "" : "opponent";
                    an.put("voice", q.containsKey(side + "voice") ? q.get(side + "voice") : "");
                    an.put("voicetime", q.containsKey(side + "voicetime") ? q.get(side + "voicetime") : 0);
                    an.put("photo_s", "");
                    an.put("message", "喜欢了你的杠题");
                    return owner == null ? null : new Object[] {owner, 602, an};
                }
            }
        } else if (p[0].equals("501")) {
            for (UsersApi.Account a : UsersApi.accounts()) {
                for (UsercenterApi.Photo ph : UsercenterApi.photos(a.accountid)) {
                    if (ph.id == id) {
                        an.put("photo_s", ph.photo);
                        an.put("voice", ph.voice);
                        an.put("voicetime", ph.voicetime);
                        an.put("fid", ph.id);
                        an.put("message", "喜欢了你的照片");
                        return new Object[] {ph.accountid, 606, an};
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, Object> topicAnnotation(Map<String, Object> an, TopicsApi.Topic t, String voice,
            int voicetime, String photo, String message) {
        an.put("questionid", t.id);
        an.put("questiontype", 2);
        an.put("question", t.question);
        an.put("voice", voice);
        an.put("voicetime", voicetime);
        an.put("photo_s", photo);
        an.put("message", message);
        return an;
    }

    /**
     * The topics of the accounts one follows and one's own, newest first: count of them after
     * maxid (a load of more), or the newest (a first load or a pull; newcount says how many are
     * newer than sinceid).
     */
    private static Map<String, Object> home(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        Set<Integer> who = following(me);
        who.add(me);
        int count = Math.max(1, call.intParam("count", 10));
        int maxid = parseId(call.param("maxid"));
        int sinceid = parseId(call.param("sinceid"));
        boolean more = call.intParam("offset", 0) > 0 && maxid > 0;
        List<Map<String, Object>> feeds = new ArrayList<Map<String, Object>>();
        int newcount = 0;
        boolean rest = false;
        for (TopicsApi.Topic t : TopicsApi.topics()) {
            if (!who.contains(t.accountid) || (more && t.id >= maxid) || UsercenterApi.bypassed(me).contains(t.accountid)) {
                continue;
            }
            if (t.id > sinceid && sinceid > 0) {
                newcount++;
            }
            if (feeds.size() == count) {
                rest = true;
                break;
            }
            feeds.add(feedJson(t, me));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("feedslist", feeds);
        data.put("lastpage", rest ? 0 : 1);
        data.put("newcount", newcount);
        data.put("triggerfloat", 0);
        data.put("maxid", feeds.isEmpty() ? "0" : String.valueOf(feeds.get(feeds.size() - 1).get("id")));
        return data;
    }

    /** One account's own feed (usercenter home page, feeds/homeout): the topics it posted, newest first. */
    private static Map<String, Object> homeout(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        int target = call.intParam("targetid", me);
        int count = Math.max(1, call.intParam("count", 10));
        int maxid = parseId(call.param("maxid"));
        boolean more = call.intParam("offset", 0) > 0 && maxid > 0;
        List<Map<String, Object>> feeds = new ArrayList<Map<String, Object>>();
        boolean rest = false;
        for (TopicsApi.Topic t : TopicsApi.topics()) {
            if (t.accountid != target || (more && t.id >= maxid)) {
                continue;
            }
            if (feeds.size() == count) {
                rest = true;
                break;
            }
            feeds.add(feedJson(t, me));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("feedslist", feeds);
        data.put("lastpage", rest ? 0 : 1);
        data.put("maxid", feeds.isEmpty() ? 0 : feeds.get(feeds.size() - 1).get("id"));
        return data;
    }

    private static int parseId(String id) {
        try {
            return id == null ? 0 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A posted topic as a home feed item (Common$FeedHomeInfo, ftype 601). */
    static Map<String, Object> feedJson(TopicsApi.Topic t, int me) {
        String crid = "601_" + t.id;
        Map<String, Object> fby = TopicsApi.avatar(t.accountid);
        Map<String, Object> up = new LinkedHashMap<String, Object>();
        List<Map<String, Object>> upby = new ArrayList<Map<String, Object>>();
        for (int id : upBy(crid)) {
            upby.add(TopicsApi.avatar(id));
        }
        up.put("total", upby.size());
        up.put("myup", upBy(crid).contains(me) ? 1 : 0);
        up.put("upby", upby);
        FmApi.Channel c = FmApi.channel(t.fmid);
        Map<String, Object> detail = new LinkedHashMap<String, Object>();
        detail.put("rtype", 2);
        detail.put("rid", t.id);
        detail.put("rtitle", t.question);
        detail.put("tag", t.tags.isEmpty() ? "" : t.tags.get(0));
        detail.put("cmtcount", t.comments);
        detail.put("fmid", t.fmid);
        detail.put("fmnumber", String.valueOf(t.fmid));
        detail.put("title", c == null ? "" : c.title);
        detail.put("ruser", fby);
        detail.put("fid1", t.id);
        detail.put("v1", t.voice);
        detail.put("vlen1", t.voicetime);
        detail.put("pic1", t.photo);
        detail.put("v0", "");
        detail.put("pic0", "");
        detail.put("questionstatus", t.status());
        detail.put("status", 1);
        detail.put("plugins", t.plugins);
        detail.put("up", up);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", t.id);
        m.put("crid", crid);
        m.put("ftype", 601);
        m.put("resourcetype", 2);
        m.put("fby", fby);
        m.put("ftitle", "发布了话题");
        m.put("ftime", (int) t.created);
        m.put("detail", detail);
        return m;
    }
}
