package com.zenvivel.stub.backend;

/*
 * Stands in for the server's private-message module ("tmessages"): tmessages/send (text, photo,
 * voice or face into a thread "TG:<type>:<a>:<b>"), tmessages/getpeerinfo, tmessages/hichat (the
 * heart on a thread) and tmessages/spull (counts the threads that got new messages for the
 * caller since the last pull). Messages are kept per thread; uploaded photos and voices are
 * served through UsersApi.putFile. Each new message is announced to its receiver over the socket
 * stand-in (notice type 0, count = the messages messages/getdetaillist has not handed out yet);
 * the first one of a thread from someone the receiver does not follow comes after a stranger card
 * (subtype 607, "h" the question whether to follow). A reply that mentions someone (atMe) sends
 * them the socket's @me notice (type 10) and a message in their 我的话题 thread "TG:11:<id>:0",
 * whose conversation row (mode 11) opens the @me list. System messages (system: a host invitation,
 * a suggested account) go into the account's 系统消息 thread "TG:1:<id>:0", whose row (mode 1) opens
 * the system messages; their body holds the system message's fields (type, msg, ann). A send to
 * someone who blacklisted the sender (usercenter/addblacklist) is refused; the 客服's thread
 * "TG:3:201:0" takes every account's messages to the 客服 (UsersApi.SERVICE).
 */

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvivel.stub.socket.SocketServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TmessagesApi implements Backend.Module {

    /** One stored message. */
    public static class Msg {
        public String id;
        public String thread;
        public int from;
        public int to;
        public int contenttype;
        public String text = "";
        public String voice = "";
        public int voicetime;
        public String photo = "";
        public int faceid;
        public String faceurl = "";
        public long created;
        /** Set once the receiver's spull has counted it. */
        public boolean pulled;
        /** Set once messages/getdetaillist has handed it to the receiver. */
        public boolean fetched;
        /** The order it was stored in; its id in messages/getdetaillist. */
        public int seq;
        /** 1 a message, 607 the stranger card. */
        public int subtype = 1;
        /** More fields of the message body (a gift's, the card's "h"), or null. */
        public Map<String, Object> body;
    }

    private static final List<Msg> messages = new ArrayList<Msg>();
    /** "thread\naccountid" of each thread whose heart that account has lit. */
    private static final Set<String> hearts = new HashSet<String>();
    private static int seq;

    static void reset() {
        messages.clear();
        hearts.clear();
        seq = 0;
    }

    /** The messages sent into the thread, oldest first (not its stranger card). */
    public static synchronized List<Msg> messages(String thread) {
        List<Msg> out = new ArrayList<Msg>();
        for (Msg m : messages) {
            if (m.thread.equals(thread) && m.subtype == 1) {
                out.add(m);
            }
        }
        return out;
    }

    /** Keeps a new message (stamped and numbered here) for its thread and its receiver's spull. */
    static void store(Msg m) {
        if (m.subtype == 1 && threadType(m.thread) != 11 && threadType(m.thread) != 1 && messages(m.thread).isEmpty() && !FeedsApi.following(m.to).contains(m.from)) {
            Msg card = new Msg();
            card.thread = m.thread;
            card.from = m.from;
            card.to = m.to;
            card.subtype = 607;
            card.body = new LinkedHashMap<String, Object>();
            card.body.put("h", UsersApi.account(m.from).nickname + "还不是你关注的人，要关注TA吗？");
            store(card);
        }
        m.created = System.currentTimeMillis();
        m.seq = ++seq;
        m.id = "m" + m.seq;
        messages.add(m);
        int waiting = 0;
        for (Msg x : messages) {
            waiting += x.to == m.to && !x.fetched ? 1 : 0;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("type", 0);
        notice.addProperty("count", waiting);
        SocketServer.notice(m.to, notice);
    }

    /**
     * from mentioned to in a reply (commentid, to atedcommentid of to) on a question or topic: the
     * @me notice that HomeNewActivity hands to AtMessageTable.saveAtMessage (st 500, "回复了我"), and
     * a message of from in to's 我的话题 thread. Nothing when from mentions themself.
     */
    static synchronized void atMe(int from, int to, int questionType, int questionId, String question,
            int floor, int commentId, int atedCommentId) {
        UsersApi.Account sender = UsersApi.account(from);
        if (from == to || UsersApi.account(to) == null) {
            return;
        }
        String thread = "TG:11:" + to + ":0";
        JsonObject at = new JsonObject();
        at.addProperty("thread", thread);
        at.addProperty("threadtype", 11);
        at.addProperty("targetid", from);
        at.addProperty("avatartype", 1);
        at.addProperty("nickname", sender.nickname);
        at.addProperty("questiontype", questionType);
        at.addProperty("questionid", questionId);
        at.addProperty("question", question);
        at.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        at.addProperty("st", 500);
        at.addProperty("floor", floor);
        at.addProperty("commentid", commentId);
        at.addProperty("atedcommentid", atedCommentId);
        at.addProperty("isat", 3);
        JsonObject notice = new JsonObject();
        notice.addProperty("type", 10);
        notice.addProperty("message", at.toString());
        SocketServer.notice(to, notice);
        Msg m = new Msg();
        m.thread = thread;
        m.from = from;
        m.to = to;
        m.contenttype = 1;
        m.text = sender.nickname + "回复了我：" + question;
        store(m);
    }

    /** A system message for the account (fields of the app's Packet.SystemMessage: type, msg, ann), dated now. */
    public static synchronized void system(int to, Map<String, Object> message) {
        Msg m = new Msg();
        m.thread = "TG:1:" + to + ":0";
        m.from = to;
        m.to = to;
        m.contenttype = 1;
        m.text = String.valueOf(message.get("msg"));
        m.body = new LinkedHashMap<String, Object>(message);
        m.body.put("cd", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store(m);
    }

    /** messages/getdetaillist: the caller's messages not handed out yet, oldest first, with the heart on their thread. */
    static synchronized Object detailList(int me) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Msg m : messages) {
            if (m.to == me && !m.fetched) {
                m.fetched = true;
                Map<String, Object> item = envelope(m, me, m.subtype, m.body);
                item.put("id", m.seq);
                item.put("hi", hearts.contains(m.thread + "\n" + me) ? 1 : 0);
                list.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("messages", list);
        return data;
    }

    /** The thread key of two accounts, as the app builds it (CommonUtils.buildChatKey). */
    public static String chatKey(int a, int b) {
        return "TG:4:" + Math.min(a, b) + ":" + Math.max(a, b);
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        String a = call.action;
        if (a.equals("send")) {
            return send(call, me);
        } else if (a.equals("appcomment")) {
            return ShopCatalog.appComment(call);
        } else if (a.equals("getpeerinfo")) {
            UsersApi.Account peer = UsersApi.account(call.intParam("oppositeid", 0));
            if (peer == null) {
                throw new Backend.ApiError(-1, "用户不存在");
            }
            Map<String, Object> avatar = new LinkedHashMap<String, Object>();
            avatar.put("accountid", peer.accountid);
            avatar.put("nickname", peer.nickname);
            avatar.put("avatar", peer.avatar);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("avatar", avatar);
            data.put("d", "");
            data.put("hi", hearts.contains(call.param("thread") + "\n" + me) ? 1 : 0);
            return data;
        } else if (a.equals("hichat")) {
            String key = call.param("thread") + "\n" + me;
            boolean on = call.intParam("settype", 1) == 1;
            if (on == hearts.contains(key)) {
                throw new Backend.ApiError(-1, "已经设置过");
            }
            if (on) {
                hearts.add(key);
            } else {
                hearts.remove(key);
            }
            return new LinkedHashMap<String, Object>();
        } else if (a.equals("spull")) {
            Set<String> threads = new HashSet<String>();
            for (Msg m : messages) {
                if (m.to == me && !m.pulled) {
                    m.pulled = true;
                    threads.add(m.thread);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("num", threads.size());
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action " + a);
    }

    private static Object send(Backend.Call call, int me) throws Backend.ApiError {
        String thread = call.param("thread");
        int peerId = peerOf(thread, me);
        UsersApi.Account peer = UsersApi.account(peerId);
        if (peer == null) {
            throw new Backend.ApiError(-1, "对方不存在");
        }
        refuseBlacklisted(peerId, me);
        Msg m = new Msg();
        m.thread = thread;
        m.from = me;
        m.to = peerId;
        m.contenttype = call.intParam("contenttype", 0);
        switch (m.contenttype) {
            case 1:
                m.text = call.param("message") != null ? call.param("message").trim() : "";
                if (m.text.length() == 0) {
                    throw new Backend.ApiError(-1, "消息不能为空");
                }
                break;
            case 3:
                m.photo = fileUrl(call, "photo");
                m.text = "[图片]";
                break;
            case 4:
                m.voice = fileUrl(call, "voice");
                m.voicetime = call.intParam("voicetime", 0);
                m.text = "[语音]";
                break;
            case 5:
                m.faceid = call.intParam("faceid", 0);
                m.faceurl = MessagesApi.faceUrl(m.faceid);
                if (m.faceurl == null) {
                    throw new Backend.ApiError(-1, "表情不存在");
                }
                m.text = "[表情]";
                break;
            default:
                throw new Backend.ApiError(-1, "不支持的消息类型");
        }
        store(m);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("message", envelope(m, me, 1, null));
        return data;
    }

    /** The Common.Message the app stores: U id, CT seconds, P the payload JSON (as seen by viewer). */
    static Map<String, Object> envelope(Msg m, int viewer, int subtype, Map<String, Object> extraBody) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.created)));
        body.put("msg", m.contenttype == 1 ? m.text : "");
        body.put("voice", m.voice);
        body.put("voicetime", m.voicetime);
        body.put("photo_s", m.photo);
        body.put("faceurl", m.faceurl);
        body.put("smt", 0);
        if (extraBody != null) {
            body.putAll(extraBody);
        }
        UsersApi.Account other = UsersApi.account(viewer == m.from ? m.to : m.from);
        UsersApi.Account sender = UsersApi.account(m.from);
        Map<String, Object> ta = new LinkedHashMap<String, Object>();
        ta.put("thread", m.thread);
        ta.put("type", threadType(m.thread));
        // 我的话题 (11) and 系统消息 (1) are the account's own threads, named as the list shows them
        ta.put("targetid", threadType(m.thread) == 11 || threadType(m.thread) == 1 ? 0 : other.accountid);
        ta.put("nickname", threadType(m.thread) == 11 ? "我的话题" : threadType(m.thread) == 1 ? "系统消息" : other.nickname);
        ta.put("v", "");
        ta.put("vcolor", ShopCatalog.vcolor(other.accountid));
        Map<String, Object> sd = new LinkedHashMap<String, Object>();
        sd.put("accountid", sender.accountid);
        sd.put("nickname", sender.nickname);
        sd.put("v", "");
        sd.put("vcolor", ShopCatalog.vcolor(sender.accountid));
        Map<String, Object> at = new LinkedHashMap<String, Object>();
        at.put("accountid", m.to);
        Map<String, Object> payload = new LinkedHashMap<String, Object>();
        payload.put("TA", ta);
        payload.put("SD", sd);
        payload.put("AT", at);
        payload.put("ST", subtype);
        payload.put("CTT", m.contenttype);
        payload.put("M", new Gson().toJson(body));
        payload.put("TXT", m.text);
        Map<String, Object> message = new LinkedHashMap<String, Object>();
        message.put("U", m.id);
        message.put("CT", String.valueOf(m.created / 1000));
        message.put("P", new Gson().toJson(payload));
        return message;
    }

    /**
     * "TG:<type>:<a>:<b>" → the account of a and b that is not me; 会话不存在 when I am neither. The 客服's thread
     * "TG:3:201:0" is the same for every account: its peer is the 客服.
     */
    static int peerOf(String thread, int me) throws Backend.ApiError {
        if (("TG:3:" + UsersApi.SERVICE.accountid + ":0").equals(thread)) {
            return UsersApi.SERVICE.accountid;
        }
        String[] parts = thread != null ? thread.split(":") : new String[0];
        if (parts.length != 4 || !parts[0].equals("TG")) {
            throw new Backend.ApiError(-1, "会话不存在");
        }
        int a = Integer.parseInt(parts[2]);
        int b = Integer.parseInt(parts[3]);
        if (a != me && b != me) {
            throw new Backend.ApiError(-1, "会话不存在");
        }
        return a == me ? b : a;
    }

    /** 对方已将你拉黑 when the peer has blacklisted me. */
    static void refuseBlacklisted(int peerId, int me) throws Backend.ApiError {
        if (UsercenterApi.blacklist(peerId).contains(me)) {
            throw new Backend.ApiError(-1, "对方已将你拉黑");
        }
    }

    static int threadType(String thread) {
        return Integer.parseInt(thread.split(":")[1]);
    }

    private static String fileUrl(Backend.Call call, String field) throws Backend.ApiError {
        byte[] b = call.files.get(field);
        if (b == null) {
            throw new Backend.ApiError(-1, "文件上传失败");
        }
        String name = "tm" + field + (++seq);
        UsersApi.putFile(name, b);
        return Backend.baseUrl() + "users/file/" + name;
    }
}
