package com.zenvivel.stub.backend;

/*
 * Stands in for the server's topic module ("topics"). topics/tpad: the banner entries of one
 * place in the app (type 3 = above the message list), as set with addAd. The voice topics: tpask
 * posts one (voice, photo, tags, channel, PK options), tpsquare (carousel), tpgettaglist,
 * tpgetlist, tpgetarealist, gettptoplist, getnewuserlist list them, view shows one, radiovote,
 * radiovoteaccounts and radiovotemoreaccounts run its poll. Other topics/ actions are added by
 * the parts that use them.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopicsApi implements Backend.Module {

    /** One banner: where it shows (type), its picture, what a tap opens (contenttype + annotations). */
    private static final List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();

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

    private static Topic requireTopic(Backend.Call call) throws Backend.ApiError {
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

    private Object handleTopic(Backend.Call call) throws Backend.ApiError {
        String a = call.action;
        if (a.equals("tpask")) {
            int me = call.requireLogin();
            String question = call.param("question");
            if (question == null || question.trim().length() == 0) {
                throw new Backend.ApiError(-1, "杠题标题不能为空");
            }
            if (FmApi.channel(call.intParam("fmid", -1)) == null) {
                throw new Backend.ApiError(-1, "您还没有选择频道");
            }
            Topic t = new Topic();
            t.id = nextTopicId++;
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
            t.city = call.param("city") == null ? "" : call.param("city");
            t.lat = parseDouble(call.param("lat"));
            t.lng = parseDouble(call.param("lng"));
            t.created = System.currentTimeMillis() / 1000;
            for (String tag : jsonStrings(call.param("tag"))) {
                if (tag.trim().length() > 0) {
                    t.tags.add(tag.trim());
                }
            }
            if (t.plugins == 1) {
                List<String> names = jsonStrings(call.param("radiovotes"));
                if (names.size() < 2) {
                    throw new Backend.ApiError(-1, "至少需要两个投票选项");
                }
                for (String name : names) {
                    addOption(t, name);
                }
            }
            topics.add(t);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("questionid", t.id);
            return data;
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
     * (tpgetarealist), the most liked first (gettptoplist) and those of the 20 newest accounts
     * (getnewuserlist).
     */
    private static Map<String, Object> topicPage(Backend.Call call, String a) {
        int me = call.accountId();
        String key = call.param("tag");
        final double lat = parseDouble(call.param("lat"));
        final double lng = parseDouble(call.param("lng"));
        final boolean near = a.equals("tpgetlist") && (lat != 0 || lng != 0);
        List<Integer> newest = new ArrayList<Integer>();
        for (UsersApi.Account u : UsersApi.accounts()) {
            newest.add(u.accountid);
        }
        java.util.Collections.sort(newest, java.util.Collections.reverseOrder());
        newest = newest.subList(0, Math.min(20, newest.size()));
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
        return data;
    }

    static final double NEARBY_KM = 100;

    /** A time (seconds) as the app's date strings read it ("yyyy-MM-dd HH:mm:ss"). */
    static String date(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(seconds * 1000));
    }

    private static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance from lat/lng to where t was posted. */
    static double km(double lat, double lng, Topic t) {
        double dLat = Math.toRadians(t.lat - lat);
        double dLng = Math.toRadians(t.lng - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(t.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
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
        m.put("status", 1);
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
