package com.zenvivel.stub.backend;

/*
 * Stands in for the server's topic module ("topics"). topics/tpad: the banner entries of one
 * place in the app (type 3 = above the message list), as set with addAd. The voice topics: tpask
 * posts one (voice, photo, tags, channel, PK options, an invited account p2pid), topics/ask one
 * of the older composer (in a category, no channel), tpsquare (carousel), tpgettaglist,
 * tpgetlist, tpgetarealist, gettptoplist, getnewuserlist list them, topics/getlist those of a
 * category as the argue rows, view shows one, radiovote, radiovoteaccounts and
 * radiovotemoreaccounts run its poll. Taking the other side: questions/againstlock (type 2)
 * reserves a topic, topics/tpagainst (by the holder, with a voice) makes the caller its opponent.
 * A topic that invites one account waits for it (status 0, else 1): only the invitee may take it
 * and is told so (isp2p 1), topics/rejectp2p (by the invitee) turns it down and opens it to everyone.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopicsApi implements Backend.Module {

    /** One banner: where it shows (type), its picture, what a tap opens (contenttype + annotations). */
    private static final List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();

    /** Puts up a banner (as the server's editors do). */
    public static synchronized void addAd(int type, String picture, int contenttype, Map<String, Object> annotations) {
        Map<String, Object> ad = new LinkedHashMap<String, Object>();
        ad.put("type", type);
        ad.put("picture", picture);
        ad.put("contenttype", contenttype);
        ad.put("annotations", annotations);
        ads.add(ad);
    }

    static void reset() {
        ads.clear();
        topics.clear();
        nextTopicId = 1;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("tpad")) {
            int type = call.intParam("type", 0);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> ad : ads) {
                if (((Integer) ad.get("type")) == type) {
                    list.add(ad);
                }
            }
            return list;
        }
        return handleTopic(call);
    }

    // ---- topics: posted with tpask, listed, viewed and voted on ----

    /** One PK vote option of a topic. */
    public static class VoteOption {
        public int id;
        public String name;
        public String color;
        /** Voters, in voting order. */
        public final List<Integer> voters = new ArrayList<Integer>();
    }

    /** One topic: the asker's voice and title, its photo, tags, channel and PK options. */
    public static class Topic {
        public int id;
        public int accountid;
        public String question;
        public String voice;
        public int voicetime;
        public String photo = "";
        public final List<String> tags = new ArrayList<String>();
        public int fmid;
        public int plugins;
        public String city = "";
        /** Where it was posted (0, 0 when unknown). */
        public double lat;
        public double lng;
        public long created;
        public int comments;
        public final List<VoteOption> votes = new ArrayList<VoteOption>();
        /** The older composer's category (topics/ask), else 0. */
        public int categoryid;
        public int points;
        /** The one account invited to take the other side (0: anyone may). */
        public int p2pid;
        /** Who took the other side (0: nobody yet), with the voice and photo it answered with. */
        public int opponent;
        public String opponentvoice = "";
        public int opponentvoicetime;
        public String opponentphoto = "";
        /** Who holds the reservation to take the other side (0: nobody). */
        public int lockedby;
        /** The asker's / the opponent's voice was taken back. */
        public boolean covered1;
        public boolean covered;

        /** 0 while it waits for its invitee, else 1. */
        public int status() {
            return p2pid > 0 && opponent == 0 ? 0 : 1;
        }
    }

    static final String[] VOTE_COLORS = {"ff6633", "3399ff", "66cc33", "cc66ff"};
    static final int PAGE_SIZE = 20;
    private static final List<Topic> topics = new ArrayList<Topic>();
    private static int nextTopicId = 1;

    public static synchronized Topic topic(int id) {
        for (Topic t : topics) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** Topics, newest first. */
    public static synchronized List<Topic> topics() {
        List<Topic> list = new ArrayList<Topic>(topics);
        java.util.Collections.reverse(list);
        return list;
    }

    /** Option ids are the topic id times ten plus the option's number (radiovotemoreaccounts relies on it). */
    private static void addOption(Topic t, String name) {
        VoteOption o = new VoteOption();
        o.id = t.id * 10 + t.votes.size() + 1;
        o.name = name;
        o.color = VOTE_COLORS[t.votes.size() % VOTE_COLORS.length];
        t.votes.add(o);
    }

    /** Adds a topic as tpask would (for a test's setup); options non-empty makes it a PK vote. */
    public static synchronized Topic addTopic(int accountId, String question, String voice, int voicetime,
            String photo, int fmid, String... options) {
        Topic t = new Topic();
        t.id = nextTopicId++;
        t.accountid = accountId;
        t.question = question;
        t.voice = voice;
        t.voicetime = voicetime;
        t.photo = photo == null ? "" : photo;
        t.fmid = fmid;
        t.created = System.currentTimeMillis() / 1000;
        for (String name : options) {
            addOption(t, name);
        }
        t.plugins = options.length > 0 ? 1 : 0;
        topics.add(t);
        return t;
    }

    static Topic requireTopic(Backend.Call call) throws Backend.ApiError {
        Topic t = topic(call.intParam("questionid", call.intParam("id", 0)));
        if (t == null) {
            throw new Backend.ApiError(-1, "话题不存在");
        }
        return t;
    }

    private static String storeFile(Backend.Call call, String part, String name) {
        byte[] b = call.files.get(part);
        if (b == null) {
            return null;
        }
        UsersApi.putFile(name, b);
        return Backend.baseUrl() + "users/file/" + name;
    }

    /**
     * Posts a topic as tpask sends it (also subjects/ask): the question, its voice, an optional
     * photo, tags, channel, city and place, PK options (plugins 1) and an invited account.
     */
    static synchronized Topic ask(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        String question = call.param("question");
        if (question == null || question.trim().length() == 0) {
            throw new Backend.ApiError(-1, "杠题标题不能为空");
        }
        Topic t = new Topic();
        t.id = nextTopicId;
        t.voice = storeFile(call, "voice", "topic/v" + t.id + ".amr");
        if (t.voice == null) {
            throw new Backend.ApiError(-1, "您还没有录音");
        }
        String photo = storeFile(call, "photo", "topic/p" + t.id + ".jpg");
        t.photo = photo == null ? "" : photo;
        t.accountid = me;
        t.question = question.trim();
        t.voicetime = call.intParam("voicetime", 0);
        t.fmid = call.intParam("fmid", 0);
        t.plugins = call.intParam("plugins", 0);
        t.points = call.intParam("points", 0);
        t.city = call.param("city") == null ? "" : call.param("city");
        t.lat = parseDouble(call.param("lat"));
        t.lng = parseDouble(call.param("lng"));
        t.created = System.currentTimeMillis() / 1000;
        for (String tag : jsonStrings(call.param("tag"))) {
            if (tag.trim().length() > 0) {
                t.tags.add(tag.trim());
            }
        }
        int p2p = call.intParam("isp2p", 0) == 1 ? call.intParam("p2pid", 0) : 0;
        t.p2pid = p2p != me && UsersApi.account(p2p) != null ? p2p : 0;
        if (t.plugins == 1) {
            List<String> names = jsonStrings(call.param("radiovotes"));
            if (names.size() < 2) {
                throw new Backend.ApiError(-1, "至少需要两个投票选项");
            }
            for (String name : names) {
                addOption(t, name);
            }
        }
        nextTopicId++;
        topics.add(t);
        return t;
    }

    /** Reserves taking the other side of t for me (questions/againstlock with questiontype 2). */
    static synchronized void lock(Topic t, int me) throws Backend.ApiError {
        if (t.accountid == me) {
            throw new Backend.ApiError(-1, "不能回应自己的杠题");
        }
        if (t.opponent != 0) {
            throw new Backend.ApiError(-1, "已经有人抢杠了");
        }
        if (t.p2pid > 0 && t.p2pid != me) {
            throw new Backend.ApiError(-1, "这是发给别人的邀请");
        }
        if (t.lockedby != 0 && t.lockedby != me) {
            throw new Backend.ApiError(-1, "别人正在抢杠");
        }
        t.lockedby = me;
    }

    /** argues/deletevoice on a topic: the asker's voice (1), the opponent's (2) or a comment (3). */
    static synchronized void takeBack(Topic t, int voiceType, int commentId, int me) throws Backend.ApiError {
        if (voiceType == 3) {
            TopiccommentsApi.cover(t, commentId, me);
        } else if ((voiceType == 1 && t.accountid == me) || (voiceType == 2 && t.opponent == me)) {
            if (voiceType == 1) {
                t.covered1 = true;
                t.voice = "";
                t.voicetime = 0;
            } else {
                t.covered = true;
                t.opponentvoice = "";
                t.opponentvoicetime = 0;
                t.opponentphoto = "";
            }
        } else {
            throw new Backend.ApiError(-1, "只能删除自己的语音");
        }
    }

    /** The n newest accounts' ids, newest first. */
    static List<Integer> newestAccounts(int n) {
        List<Integer> newest = new ArrayList<Integer>();
        for (UsersApi.Account u : UsersApi.accounts()) {
            newest.add(u.accountid);
        }
        java.util.Collections.sort(newest, java.util.Collections.reverseOrder());
        return new ArrayList<Integer>(newest.subList(0, Math.min(n, newest.size())));
    }

    /** A topic as the argue rows (Common$ArgueInfo, topics/getlist) read it. */
    static Map<String, Object> argueRow(Topic t, int me) {
        Map<String, Object> m = topicJson(t, me);
        m.put("thumb", Math.min(ArguesApi.GEM_UPS, FeedsApi.upBy("601_" + t.id).size()));
        m.put("isfriendquestion", FeedsApi.following(me).contains(t.accountid) ? 1 : 0);
        m.put("createdat", date(t.created));
        m.remove("created");
        m.remove("tag");
        m.remove("vote");
        return m;
    }

    /** A topic as an account's list of its own (questions/gettriggerlist) reads it: its feed detail with its channel. */
    static Map<String, Object> triggerRow(Topic t, int me) {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) FeedsApi.feedJson(t, me).get("detail");
        FmApi.Channel c = FmApi.channel(t.fmid);
        Map<String, Object> fminfo = new LinkedHashMap<String, Object>();
        fminfo.put("id", t.fmid);
        fminfo.put("title", c == null ? "" : c.title);
        m.put("fminfo", fminfo);
        m.put("created", date(t.created));
        m.put("questionstatus", t.status());
        return m;
    }

    private Object handleTopic(Backend.Call call) throws Backend.ApiError {
        String a = call.action;
        if (a.equals("tpask")) {
            if (FmApi.channel(call.intParam("fmid", -1)) == null) {
                throw new Backend.ApiError(-1, "您还没有选择频道");
            }
            Topic t = ask(call);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("questionid", t.id);
            return data;
        } else if (a.equals("ask")) {
            // the older composer: a topic in a category, no channel
            Topic t = ask(call);
            t.categoryid = call.intParam("categoryid", 0);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("questionid", t.id);
            return data;
        } else if (a.equals("getlist")) {
            int me = call.accountId();
            int category = call.intParam("categoryid", 0);
            int status = call.intParam("status", 1);
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Topic t : topics()) {
                if ((category == 0 || t.categoryid == category) && t.status() == status) {
                    rows.add(argueRow(t, me));
                }
            }
            return ArguesApi.page(rows, call.intParam("startpage", -1));
        } else if (a.equals("tpagainst")) {
            int me = call.requireLogin();
            Topic t = requireTopic(call);
            lock(t, me);
            String voice = storeFile(call, "voice", "topic/a" + t.id + ".amr");
            if (voice == null) {
                throw new Backend.ApiError(-1, "您还没有录音");
            }
            VoteOption chosen = null;
            for (VoteOption o : t.votes) {
                if (o.id == call.intParam("radiovoteid", 0)) {
                    chosen = o;
                }
            }
            if (t.plugins == 1 && chosen == null) {
                throw new Backend.ApiError(-1, "您还没有选择投票");
            }
            if (chosen != null && !chosen.voters.contains(me)) {
                chosen.voters.add(me);
            }
            String photo = storeFile(call, "photo", "topic/ap" + t.id + ".jpg");
            t.opponent = me;
            t.opponentvoice = voice;
            t.opponentvoicetime = call.intParam("voicetime", 0);
            t.opponentphoto = photo == null ? "" : photo;
            t.lockedby = 0;
            return new LinkedHashMap<String, Object>();
        } else if (a.equals("rejectp2p")) {
            int me = call.requireLogin();
            Topic t = requireTopic(call);
            if (t.p2pid != me || t.opponent != 0) {
                throw new Backend.ApiError(-1, "没有向您发起的邀请");
            }
            t.p2pid = 0;
            return new LinkedHashMap<String, Object>();
        } else if (a.equals("tpsquare")) {
            // The carousel: the newest topics that have a photo.
            List<Map<String, Object>> ad = new ArrayList<Map<String, Object>>();
            for (Topic t : topics()) {
                if (t.photo.length() > 0 && ad.size() < 5) {
                    Map<String, Object> anno = new LinkedHashMap<String, Object>();
                    anno.put("qid", t.id);
                    anno.put("qtype", 2);
                    anno.put("title", t.question);
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("pic", t.photo);
                    m.put("gtype", 2);
                    m.put("anno", anno);
                    ad.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("ad", ad);
            return data;
        } else if (a.equals("tpgettaglist") || a.equals("tpgetlist") || a.equals("tpgetarealist")
                || a.equals("gettptoplist") || a.equals("getnewuserlist")) {
            return topicPage(call, a);
        } else if (a.equals("view")) {
            return topicJson(requireTopic(call), call.accountId());
        } else if (a.equals("radiovote")) {
            int me = call.requireLogin();
            Topic t = requireTopic(call);
            VoteOption chosen = null;
            for (VoteOption o : t.votes) {
                if (o.voters.contains(me)) {
                    throw new Backend.ApiError(-1, "您已经投过票了");
                }
                if (o.id == call.intParam("radiovoteid", 0)) {
                    chosen = o;
                }
            }
            if (chosen == null) {
                throw new Backend.ApiError(-1, "投票选项不存在");
            }
            chosen.voters.add(me);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("id", chosen.id);
            data.put("color", chosen.color);
            return data;
        } else if (a.equals("radiovoteaccounts")) {
            // Each option with its newest 25 voters.
            Topic t = requireTopic(call);
            List<Map<String, Object>> radiovotes = new ArrayList<Map<String, Object>>();
            for (VoteOption o : t.votes) {
                Map<String, Object> m = voteJson(o);
                m.put("accounts", voters(o, 0, 25));
                radiovotes.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("radiovotes", radiovotes);
            return data;
        } else if (a.equals("radiovotemoreaccounts")) {
            // One option's voters, 25 a page.
            int id = call.intParam("radiovoteid", 0);
            Topic t = topic(id / 10);
            VoteOption o = null;
            for (VoteOption v : t == null ? new ArrayList<VoteOption>() : t.votes) {
                if (v.id == id) {
                    o = v;
                }
            }
            if (o == null) {
                throw new Backend.ApiError(-1, "投票选项不存在");
            }
            int page = Math.max(1, call.intParam("startpage", 1));
            Map<String, Object> data = voteJson(o);
            data.put("accounts", voters(o, (page - 1) * 25, 25));
            data.put("count", o.voters.size());
            data.put("startpage", page);
            data.put("lastpage", page * 25 >= o.voters.size() ? 1 : 0);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }

    /**
     * The topic lists, newest first, 20 a page: a tag's topics (tpgettaglist), those posted within
     * NEARBY_KM of lat/lng, nearest first (tpgetlist; all of them without lat/lng), all of them
     * (tpgetarealist, whose hasnew tells a refresh that found nothing new), the most liked first
     * (gettptoplist) and those of the 20 newest accounts (getnewuserlist).
     */
    private static Map<String, Object> topicPage(Backend.Call call, String a) {
        int me = call.accountId();
        String key = call.param("tag");
        final double lat = parseDouble(call.param("lat"));
        final double lng = parseDouble(call.param("lng"));
        final boolean near = a.equals("tpgetlist") && (lat != 0 || lng != 0);
        List<Integer> newest = newestAccounts(20);
        List<Topic> found = new ArrayList<Topic>();
        for (Topic t : topics()) {
            if ((a.equals("tpgettaglist") && !t.tags.contains(key))
                    || (near && ((t.lat == 0 && t.lng == 0) || km(lat, lng, t) > NEARBY_KM))
                    || (a.equals("getnewuserlist") && !newest.contains(t.accountid))) {
                continue;
            }
            found.add(t);
        }
        if (near) {
            java.util.Collections.sort(found, new java.util.Comparator<Topic>() {
                @Override
                public int compare(Topic x, Topic y) {
                    return Double.compare(km(lat, lng, x), km(lat, lng, y));
                }
            });
        }
        if (a.equals("gettptoplist")) {
            java.util.Collections.sort(found, new java.util.Comparator<Topic>() {
                @Override
                public int compare(Topic x, Topic y) {
                    return FeedsApi.upBy("601_" + y.id).size() - FeedsApi.upBy("601_" + x.id).size();
                }
            });
        }
        int page = Math.max(1, call.intParam("startpage", 1));
        List<Map<String, Object>> questions = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> q = topicJson(found.get(i), me);
            if (near) {
                q.put("distance", String.format(java.util.Locale.US, "%.1fkm", km(lat, lng, found.get(i))));
            }
            questions.add(q);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("questions", questions);
        data.put("page", page);
        data.put("lastpage", page * PAGE_SIZE >= found.size() ? 1 : 0);
        data.put("maxid", found.isEmpty() ? 0 : found.get(0).id);
        data.put("sinceid", found.isEmpty() ? 0 : found.get(found.size() - 1).id);
        if (a.equals("tpgetarealist")) {
            // 1: nothing posted since the newest topic the caller holds (maxid); the app then offers the channels
            int held = call.intParam("maxid", 0);
            data.put("hasnew", found.isEmpty() || found.get(0).id <= held ? 1 : 0);
        }
        return data;
    }

    static final double NEARBY_KM = 100;

    /** A time (seconds) as the app's date strings read it ("yyyy-MM-dd HH:mm:ss"). */
    static String date(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(seconds * 1000));
    }

    static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance from lat/lng to where t was posted. */
    static double km(double lat, double lng, Topic t) {
        return km(lat, lng, t.lat, t.lng);
    }

    /** Great-circle distance between two places. */
    static double km(double lat, double lng, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static List<String> jsonStrings(String json) {
        List<String> out = new ArrayList<String>();
        if (json != null && json.trim().startsWith("[")) {
            for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(json).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static Map<String, Object> voteJson(VoteOption o) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", o.id);
        m.put("name", o.name);
        m.put("color", o.color);
        m.put("persons", o.voters.size());
        return m;
    }

    private static List<Map<String, Object>> voters(VoteOption o, int from, int count) {
        List<Integer> newest = new ArrayList<Integer>(o.voters);
        java.util.Collections.reverse(newest);
        List<Map<String, Object>> accounts = new ArrayList<Map<String, Object>>();
        for (int i = from; i < Math.min(newest.size(), from + count); i++) {
            accounts.add(avatar(newest.get(i)));
        }
        return accounts;
    }

    static Map<String, Object> avatar(int accountId) {
        UsersApi.Account u = UsersApi.account(accountId);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("accountid", accountId);
        m.put("nickname", u == null ? "" : u.nickname);
        m.put("avatar", u == null ? "" : u.avatar);
        m.put("gender", u == null ? 0 : u.gender);
        m.put("faceid", u == null ? 0 : u.faceid);
        return m;
    }

    /** A topic as the lists (Common$Tps) and topics/view (TopicsViewData) read it. */
    static Map<String, Object> topicJson(Topic t, int me) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", t.id);
        m.put("question", t.question);
        m.put("tag", t.tags);
        m.put("photo", t.photo);
        m.put("voice", t.voice);
        m.put("voicetime", t.voicetime);
        m.put("fid1", t.id);
        m.put("questiontype", 2);
        m.put("status", t.status());
        m.put("categoryid", t.categoryid);
        m.put("pointsgiven", t.points);
        m.put("iscovered1", t.covered1 ? 1 : 0);
        m.put("iscovered", t.covered ? 1 : 0);
        if (t.p2pid > 0 || t.opponent > 0) {
            m.put("isp2p", t.p2pid > 0 && t.p2pid == me ? 1 : 0);
            m.put("opponent", avatar(t.opponent > 0 ? t.opponent : t.p2pid));
            m.put("opponentvoice", t.opponentvoice);
            m.put("opponentvoicetime", t.opponentvoicetime);
            m.put("opponentphoto", t.opponentphoto);
        }
        m.put("plugins", t.plugins);
        m.put("city", t.city);
        m.put("created", date(t.created));
        m.put("starttime", date(t.created));
        m.put("cmtcount", t.comments);
        m.put("answerscount", t.comments);
        m.put("up1", FeedsApi.upBy("601_" + t.id).size());
        m.put("myup1", FeedsApi.upBy("601_" + t.id).contains(me) ? 1 : 0);
        Map<String, Object> sentby = avatar(t.accountid);
        sentby.put("isfriend", FeedsApi.following(me).contains(t.accountid) ? 1 : 0);
        m.put("sentby", sentby);
        FmApi.Channel c = FmApi.channel(t.fmid);
        Map<String, Object> fminfo = new LinkedHashMap<String, Object>();
        fminfo.put("id", t.fmid);
        fminfo.put("title", c == null ? "" : c.title);
        fminfo.put("fmnumber", String.valueOf(t.fmid));
        m.put("fminfo", fminfo);
        // the gifts given to the asker's voice (items/applyvoiceitem, voicetype 1), newest first
        List<Map<String, Object>> askvoiceitem = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : ItemsApi.given()) {
            if ((Integer) g.get("questiontype") == 2 && (Integer) g.get("questionid") == t.id
                    && (Integer) g.get("voicetype") == 1) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("id", g.get("itemid"));
                Map<String, Object> given = new LinkedHashMap<String, Object>();
                given.put("item", item);
                given.put("fromaccountid", g.get("from"));
                askvoiceitem.add(0, given);
            }
        }
        m.put("askvoiceitem", askvoiceitem);
        m.put("askvoiceitemnum", askvoiceitem.size());
        List<Map<String, Object>> vitem = new ArrayList<Map<String, Object>>();
        Map<String, Object> myvotech = new LinkedHashMap<String, Object>();
        for (VoteOption o : t.votes) {
            vitem.add(voteJson(o));
            if (o.voters.contains(me)) {
                myvotech.put("id", o.id);
                myvotech.put("color", o.color);
            }
        }
        Map<String, Object> vote = new LinkedHashMap<String, Object>();
        vote.put("vitem", vitem);
        vote.put("myvotech", myvotech);
        m.put("vote", vote);
        return m;
    }
}
