package com.zenvivel.stub.backend;

/*
 * Stands in for the server's topic comment module ("topiccomments"): comment posts a voice (or
 * photo) comment on a topic, or a reply to one of its comments (isat 3 + atedcommentid, which
 * mentions that comment's author: TmessagesApi.atMe);
 * gethlist lists a topic's comments by floor with its featured ones (the most liked) first,
 * gethtoplist lists the featured ones, getreplylist a comment with its replies. A comment's
 * likes are feeds/up on crid "203_<id>", its gifts those items/applyvoiceitem gave it. Its author may take its voice back (argues/deletevoice,
 * cover): it stays, covered.
 */

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopiccommentsApi implements Backend.Module {

    /** Comments a page. */
    static final int PAGE_SIZE = 20;
    /** Featured comments shown above the others. */
    static final int TOPS = 3;

    /** One comment or reply. */
    public static class Comment {
        public int id;
        public int questionid;
        public int accountid;
        public String voice = "";
        public int voicetime;
        public String photo = "";
        public long created;
        public int floor;
        /** The comment this one replies to, 0 for a comment on the topic. */
        public int parent;
        /** The author of the reply this one answers (a reply to a reply), else 0. */
        public int atedman;
        /** Its voice was taken back. */
        public boolean covered;
    }

    private static final List<Comment> comments = new ArrayList<Comment>();
    private static int nextId = 1;

    static void reset() {
        comments.clear();
        nextId = 1;
    }

    /** A topic's comments (parent 0) or a comment's replies, in posting order. */
    public static synchronized List<Comment> comments(int questionid, int parent) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.questionid == questionid && c.parent == parent) {
                list.add(c);
            }
        }
        return list;
    }

    /** Adds a voice comment (parent 0) or a reply as comment would (for a test's setup). */
    public static synchronized Comment addComment(TopicsApi.Topic t, int accountId, int parent, String voice, int voicetime) {
        Comment c = new Comment();
        c.id = nextId++;
        c.questionid = t.id;
        c.accountid = accountId;
        c.voice = voice;
        c.voicetime = voicetime;
        c.created = System.currentTimeMillis() / 1000;
        c.parent = parent;
        if (parent == 0) {
            c.floor = comments(t.id, 0).size() + 1;
            t.comments++;
        }
        comments.add(c);
        return c;
    }

    /** Covers me's comment on t (argues/deletevoice with voicetype 3). */
    static synchronized void cover(TopicsApi.Topic t, int id, int me) throws Backend.ApiError {
        Comment c = comment(id);
        if (c == null || c.questionid != t.id) {
            throw new Backend.ApiError(-1, "评论不存在");
        }
        if (c.accountid != me) {
            throw new Backend.ApiError(-1, "只能删除自己的语音");
        }
        c.covered = true;
        c.voice = "";
        c.voicetime = 0;
        c.photo = "";
    }

    private static Comment comment(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        int me = call.accountId();
        TopicsApi.Topic t = TopicsApi.topic(call.intParam("questionid", 0));
        if (call.action.equals("comment")) {
            me = call.requireLogin();
            if (t == null) {
                throw new Backend.ApiError(-1, "话题不存在");
            }
            Comment c = new Comment();
            c.id = nextId++;
            byte[] voice = call.files.get("voice");
            byte[] photo = call.files.get("photo");
            if (voice == null && photo == null) {
                throw new Backend.ApiError(-1, "请先录音");
            }
            if (voice != null) {
                UsersApi.putFile("comment/v" + c.id + ".amr", voice);
                c.voice = Backend.baseUrl() + "users/file/comment/v" + c.id + ".amr";
                c.voicetime = call.intParam("voicetime", 0);
            }
            if (photo != null) {
                UsersApi.putFile("comment/p" + c.id + ".jpg", photo);
                c.photo = Backend.baseUrl() + "users/file/comment/p" + c.id + ".jpg";
            }
            c.questionid = t.id;
            c.accountid = me;
            c.created = System.currentTimeMillis() / 1000;
            Comment parent = null;
            if (call.intParam("isat", 0) == 3) {
                parent = comment(call.intParam("atedcommentid", 0));
                if (parent == null || parent.questionid != t.id) {
                    throw new Backend.ApiError(-1, "评论不存在");
                }
                // A reply to a reply joins the thread of the comment it is under, @ its author.
                c.parent = parent.parent != 0 ? parent.parent : parent.id;
                c.atedman = parent.parent != 0 ? parent.accountid : 0;
            } else {
                c.floor = comments(t.id, 0).size() + 1;
                t.comments++;
            }
            comments.add(c);
            if (parent != null) {
                // the replied-to author is mentioned (@me)
                TmessagesApi.atMe(me, parent.accountid, 2, t.id, t.question, parent.floor, c.id, parent.id);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("comments", json(c, t, me));
            return data;
        }
        if (t == null) {
            throw new Backend.ApiError(-1, "话题不存在");
        }
        if (call.action.equals("gethlist") || call.action.equals("gethtoplist")) {
            List<Comment> all = comments(t.id, 0);
            List<Comment> tops = featured(all);
            boolean top = call.action.equals("gethtoplist");
            List<Comment> list = top ? tops : all;
            int page = Math.max(1, call.intParam("startpage", 1));
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
                out.add(json(list.get(i), t, me));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put(top ? "topcomments" : "comments", out);
            if (!top) {
                List<Map<String, Object>> first = new ArrayList<Map<String, Object>>();
                for (int i = 0; page == 1 && i < Math.min(TOPS, tops.size()); i++) {
                    first.add(json(tops.get(i), t, me));
                }
                data.put("tops", first);
                data.put("istopsmore", tops.size() > TOPS ? 1 : 0);
            }
            data.put("page", page);
            data.put("lastpage", page * PAGE_SIZE >= list.size() ? 1 : 0);
            data.put("maxid", list.isEmpty() ? 0 : list.get(list.size() - 1).id);
            data.put("sinceid", list.isEmpty() ? 0 : list.get(0).id);
            return data;
        }
        if (call.action.equals("getreplylist")) {
            Comment src = comment(call.intParam("commentid", 0));
            if (src == null || src.questionid != t.id) {
                throw new Backend.ApiError(-1, "评论不存在");
            }
            List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
            for (Comment r : comments(t.id, src.id)) {
                replies.add(json(r, t, me));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("srccomment", json(src, t, me));
            data.put("reply", replies);
            data.put("plugins", t.plugins);
            data.put("page", 1);
            data.put("lastpage", 1);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action topiccomments/" + call.action);
    }

    /** The liked comments, the most liked first. */
    private static List<Comment> featured(List<Comment> all) {
        List<Comment> liked = new ArrayList<Comment>();
        for (Comment c : all) {
            if (!FeedsApi.upBy("203_" + c.id).isEmpty()) {
                liked.add(c);
            }
        }
        Collections.sort(liked, new Comparator<Comment>() {
            @Override
            public int compare(Comment x, Comment y) {
                return FeedsApi.upBy("203_" + y.id).size() - FeedsApi.upBy("203_" + x.id).size();
            }
        });
        return liked;
    }

    /** A comment as Common$Hcomment (a reply as Common.Hreply) reads it. */
    private static Map<String, Object> json(Comment c, TopicsApi.Topic t, int me) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", c.id);
        m.put("questionid", c.questionid);
        m.put("voice", c.voice);
        m.put("voicetime", c.voicetime);
        m.put("photo", c.photo);
        m.put("floor", c.floor);
        m.put("iscovered", c.covered ? 1 : 0);
        m.put("fid", c.id);
        m.put("created", TopicsApi.date(c.created));
        m.put("up", FeedsApi.upBy("203_" + c.id).size());
        m.put("myup", FeedsApi.upBy("203_" + c.id).contains(me) ? 1 : 0);
        Map<String, Object> sentby = TopicsApi.avatar(c.accountid);
        sentby.put("jointype", c.accountid == t.accountid ? 1 : 0);
        m.put("sentby", sentby);
        if (c.atedman > 0) {
            m.put("atedman", TopicsApi.avatar(c.atedman));
        }
        Map<String, Object> votech = new LinkedHashMap<String, Object>();
        for (TopicsApi.VoteOption o : t.votes) {
            if (o.voters.contains(c.accountid)) {
                votech.put("id", o.id);
                votech.put("color", o.color);
            }
        }
        m.put("votech", votech);
        if (c.parent == 0) {
            List<Comment> replies = comments(c.questionid, c.id);
            List<Map<String, Object>> reply = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < Math.min(3, replies.size()); i++) {
                reply.add(json(replies.get(i), t, me));
            }
            m.put("reply", reply);
            m.put("replynum", replies.size());
            // the gifts given to the comment's voice (items/applyvoiceitem with its commentid), newest first
            List<Map<String, Object>> voiceitem = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> g : ItemsApi.given()) {
                if ((Integer) g.get("questiontype") == 2 && (Integer) g.get("commentid") == c.id) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("id", g.get("itemid"));
                    voiceitem.add(0, item);
                }
            }
            m.put("voiceitem", voiceitem);
        }
        return m;
    }
}
