package com.zenvivel.stub.backend;

/*
 * Stands in for the server's channel programs module ("fmtopics"). A channel's programs are the
 * topics (TopicsApi) posted to it, so that topics/view opens them too; this keeps what is the
 * channel's own about each: its favourites, the channel's chosen topic, pinned, recommended and
 * deleted marks. Answers the channel page, the topic screen, the hosts' program list and the older
 * composer's program post: ugetlists, utopiclist, viewtopic, addfavorite, udel, usettopic,
 * urecommend, ugettopics, usettop, create.
 */

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FmtopicsApi implements Backend.Module {

    /** One program of a channel: its topic's fields and the channel's marks on it. */
    public static class Topic {
        public int id;
        public int fmid;
        public int host;
        public String title;
        public String voice;
        public int voicetime;
        public String created;
        public int istopic;
        public int istop;
        public int mark;
        public boolean deleted;
        public final Set<Integer> favorites = new LinkedHashSet<Integer>();
        /** The program's further voice parts after the first, by url: their times in seconds. */
        public final Map<String, Integer> parts = new LinkedHashMap<String, Integer>();
    }

    /** The channel's marks by topic id. */
    private static final Map<Integer, Topic> topics = new LinkedHashMap<Integer, Topic>();

    static void reset() {
        topics.clear();
    }

    /** Posts a program to a channel (what the host's upload does); returns it. */
    public static synchronized Topic addTopic(int fmid, int hostAccountId, String title, String voiceUrl, int voicetime) {
        return of(TopicsApi.addTopic(hostAccountId, title, voiceUrl, voicetime, "", fmid));
    }

    private static Topic of(TopicsApi.Topic q) {
        Topic t = topics.get(q.id);
        if (t == null) {
            t = new Topic();
            t.id = q.id;
            t.fmid = q.fmid;
            t.host = q.accountid;
            t.title = q.question;
            t.voice = q.voice;
            t.voicetime = q.voicetime;
            t.created = TopicsApi.date(q.created);
            topics.put(t.id, t);
        }
        return t;
    }

    /** The program, null when there is no such topic in a channel or it was deleted. */
    public static synchronized Topic topic(int id) {
        TopicsApi.Topic q = TopicsApi.topic(id);
        return q == null || q.fmid <= 0 || of(q).deleted ? null : of(q);
    }

    /** The programs of a channel, newest first. */
    public static synchronized List<Topic> topicsOf(int fmid) {
        List<Topic> list = new ArrayList<Topic>();
        for (TopicsApi.Topic q : TopicsApi.topics()) {
            if (q.fmid == fmid && !of(q).deleted) {
                list.add(of(q));
            }
        }
        return list;
    }

    /** Who heard the program and answered it: its favourites and its commenters. */
    static Set<Integer> listeners(Topic t) {
        Set<Integer> ids = new LinkedHashSet<Integer>(t.favorites);
        for (Map<String, Object> c : FmcommentsApi.commentsOf(t.id)) {
            ids.add((Integer) ((Map<?, ?>) c.get("sentby")).get("accountid"));
        }
        return ids;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        int me = call.accountId();
        if (call.action.equals("ugetlists")) {
            FmApi.Channel c = FmApi.need(call);
            FmApi.visit(c, me);
            Map<String, Object> fms = new LinkedHashMap<String, Object>();
            fms.put("role", c.roleOf(me));
            fms.put("fmnumber", c.id);
            fms.put("isblack", c.blacklist.containsKey(me) ? 1 : 0);
            fms.put("isfollow", c.followers.contains(me) ? 1 : 0);
            fms.put("name", c.title);
            fms.put("description", c.description);
            Map<String, Object> topic = new LinkedHashMap<String, Object>();
            for (Topic t : topicsOf(c.id)) {
                if (t.istopic == 1) {
                    topic.put("id", t.id);
                    topic.put("isdel", c.roleOf(me) > 0 ? 1 : 0);
                    topic.put("istopic", 1);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("fms", fms);
            data.put("topic", topic);
            return data;
        } else if (call.action.equals("utopiclist")) {
            FmApi.Channel c = FmApi.need(call);
            int page = Math.max(1, call.intParam("startpage", 1));
            List<Topic> all = topicsOf(c.id);
            int size = 20;
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                list.add(row(all.get(i), c.roleOf(me) > 0 || all.get(i).host == me));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("list", list);
            data.put("page", page);
            data.put("lastpage", page * size >= all.size() ? 1 : 0);
            return data;
        } else if (call.action.equals("viewtopic")) {
            Topic t = need(call);
            FmApi.Channel c = FmApi.channel(t.fmid);
            FmApi.visit(c, me);
            UsersApi.Account host = UsersApi.account(t.host);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("topicid", t.id);
            data.put("topictitle", t.title);
            data.put("fmid", t.fmid);
            data.put("fmnumber", String.valueOf(t.fmid));
            data.put("fmtitle", c == null ? "" : c.title);
            data.put("created", t.created);
            data.put("isfavorite", t.favorites.contains(me) ? 1 : 0);
            data.put("myrole", c == null ? 0 : c.roleOf(me));
            Map<String, Object> h = new LinkedHashMap<String, Object>();
            h.put("accountid", t.host);
            h.put("nickname", host == null ? "" : host.nickname);
            h.put("avatar", host == null ? "" : host.avatar);
            data.put("host", h);
            Map<String, Object> voice = new LinkedHashMap<String, Object>();
            voice.put("id", t.id);
            voice.put("voice", t.voice);
            voice.put("voicetime", t.voicetime);
            List<Object> voices = new ArrayList<Object>();
            voices.add(voice);
            for (Map.Entry<String, Integer> part : t.parts.entrySet()) {
                Map<String, Object> more = new LinkedHashMap<String, Object>(voice);
                more.put("voice", part.getKey());
                more.put("voicetime", part.getValue());
                voices.add(more);
            }
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("allsizeof", 0);
            info.put("updatetime", t.created);
            Map<String, Object> download = new LinkedHashMap<String, Object>();
            download.put("voice", voices);
            download.put("info", info);
            List<Object> salutes = new ArrayList<Object>();
            if (c != null) {
                for (String msg : c.salutes) {
                    Map<String, Object> s = new HashMap<String, Object>();
                    s.put("msg", msg);
                    salutes.add(s);
                }
            }
            download.put("salute", salutes);
            data.put("download", download);
            Map<String, Object> count = new LinkedHashMap<String, Object>();
            count.put("countsalute", String.valueOf(salutes.size()));
            count.put("countgift", c == null ? "0" : String.valueOf(c.rewards.size()));
            count.put("countcoment", String.valueOf(FmcommentsApi.commentsOf(t.id).size()));
            count.put("countat", "0");
            count.put("countshare", "0");
            data.put("countinfo", count);
            return data;
        } else if (call.action.equals("ugettopics")) {
            // The hosts' program list: pinned programs first, then newest first.
            FmApi.Channel c = FmApi.needManager(call);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int pinned = 1; pinned >= 0; pinned--) {
                for (Topic t : topicsOf(c.id)) {
                    if (t.istop == pinned) {
                        Map<String, Object> m = row(t, true);
                        m.put("istop", t.istop);
                        // What the viewer may do with it: roles 1 and 3 pin and delete, 2 unpins.
                        m.put("role", c.roleOf(me));
                        m.put("listentotal", listeners(t).size());
                        list.add(m);
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("topic", list);
            data.put("page", 1);
            data.put("lastpage", 1);
            return data;
        } else if (call.action.equals("addfavorite")) {
            call.requireLogin();
            Topic t = need(call);
            FmApi.visit(FmApi.channel(t.fmid), me);
            if (call.intParam("addcancel", 1) == 1) {
                t.favorites.add(me);
            } else {
                t.favorites.remove(me);
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("udel") || call.action.equals("usettopic") || call.action.equals("urecommend")
                || call.action.equals("usettop")) {
            FmApi.Channel c = FmApi.needManager(call);
            Topic t = topic(call.param("topicid") != null ? call.intParam("topicid", 0) : call.intParam("id", 0));
            if (t == null || t.fmid != c.id) {
                throw new Backend.ApiError(-404, "节目不存在");
            }
            if (call.action.equals("udel")) {
                t.deleted = true;
            } else if (call.action.equals("usettop")) {
                // As with usettopic, type 0 applies (pins the program on the channel page), 1 cancels.
                t.istop = call.intParam("type", 0) == 0 ? 1 : 0;
            } else if (call.action.equals("usettopic")) {
                // type 0 makes it the channel's topic (one at a time), 1 cancels it.
                boolean set = call.intParam("type", 0) == 0;
                for (Topic o : topicsOf(c.id)) {
                    o.istopic = 0;
                }
                t.istopic = set ? 1 : 0;
            } else {
                t.mark = 1;
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("create")) {
            // A listener posts a program (title, voice, photo, tags) to a channel he is not barred from.
            call.requireLogin();
            FmApi.Channel c = FmApi.need(call);
            if (c.blacklist.containsKey(me)) {
                throw new Backend.ApiError(-403, "您已被该频道拉黑");
            }
            String title = call.param("topic") == null ? "" : call.param("topic").trim();
            byte[] voice = call.files.get("voice");
            if (title.length() == 0 || voice == null) {
                throw new Backend.ApiError(-1, title.length() == 0 ? "杠题标题不能为空" : "您还没有录音");
            }
            TopicsApi.Topic q = TopicsApi.addTopic(me, title, "", call.intParam("voicetime", 0), "", c.id);
            q.voice = FmcommentsApi.file("fmtopic" + q.id + ".amr", voice);
            if (call.files.get("photo") != null) {
                q.photo = FmcommentsApi.file("fmtopic" + q.id + ".jpg", call.files.get("photo"));
            }
            if (call.param("tag") != null && call.param("tag").trim().length() > 0) {
                q.tags.add(call.param("tag").trim());
            }
            Topic t = of(q);
            UsersApi.Account acc = UsersApi.account(me);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("id", t.id);
            data.put("title", t.title);
            data.put("accountid", me);
            data.put("nickname", acc.nickname);
            data.put("avatar", acc.avatar);
            data.put("host", TopicsApi.avatar(me));
            data.put("createdat", t.created);
            data.put("fmicon", c.icon);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action fmtopics/" + call.action);
    }

    static Topic need(Backend.Call call) throws Backend.ApiError {
        Topic t = topic(call.intParam("topicid", 0));
        if (t == null) {
            throw new Backend.ApiError(-404, "节目不存在");
        }
        return t;
    }

    static Map<String, Object> row(Topic t, boolean deletable) {
        UsersApi.Account host = UsersApi.account(t.host);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", t.id);
        m.put("accountid", t.host);
        m.put("nickname", host == null ? "" : host.nickname);
        m.put("title", t.title);
        m.put("voice", t.voice);
        m.put("voicetime", t.voicetime);
        m.put("created", t.created);
        m.put("istopic", t.istopic);
        m.put("isdel", deletable ? 1 : 0);
        m.put("mark", t.mark);
        return m;
    }
}
