package com.zenvivel.stub.backend;

/*
 * Stands in for the parts of the server's "messages" module that the chat uses:
 * messages/sendgift (a gift into a chat thread, paid from the sender's gifts and, for the ones
 * missing, from the balance of the gift's money type), messages/getfacepakeageurl (where an
 * emoticon pack's zip is) with the zip itself (messages/facepack/<id>.zip: a folder <id> holding
 * <faceid>.png) and single faces (messages/face/<faceid>.png). It also keeps the gift catalog and
 * what each account owns, which items/psmgifts lists (psmgifts). messages/send (to, a text
 * message, a voice or a photo) puts a message into the chat of the two accounts; with a photoid
 * it is a reply about that photo (PhotoalbumApi). messages/getdetaillist hands the caller the
 * messages that came for it since its last call (TmessagesApi.detailList). messages/forwardmessage
 * (a question or reply shared to the named platforms) and messages/shareinapp (a resource shared
 * inside the app) are kept in shares(). Other messages/ actions are added by the parts that use
 * them.
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MessagesApi implements Backend.Module {

    public static class Gift {
        public int id;
        public String itemname;
        public String photo;
        public int money;
        /** 1 元宝, 2 分贝. */
        public int moneytype;
    }

    private static final Map<Integer, Gift> gifts = new LinkedHashMap<Integer, Gift>();
    /** "accountid\ngiftid" → how many the account owns. */
    private static final Map<String, Integer> owned = new HashMap<String, Integer>();
    /** "accountid\nmoneytype" → balance. */
    private static final Map<String, Integer> balances = new HashMap<String, Integer>();
    /** pack id → (face id → image). */
    private static final Map<Integer, Map<Integer, byte[]>> facePacks = new LinkedHashMap<Integer, Map<Integer, byte[]>>();

    static void reset() {
        gifts.clear();
        owned.clear();
        balances.clear();
        facePacks.clear();
        shares.clear();
    }

    public static synchronized void addGift(int id, String name, String photo, int money, int moneytype) {
        Gift g = new Gift();
        g.id = id;
        g.itemname = name;
        g.photo = photo;
        g.money = money;
        g.moneytype = moneytype;
        gifts.put(id, g);
    }

    public static synchronized void setOwned(int accountId, int giftId, int quantity) {
        owned.put(accountId + "\n" + giftId, quantity);
    }

    public static synchronized int owned(int accountId, int giftId) {
        Integer q = owned.get(accountId + "\n" + giftId);
        return q != null ? q : 0;
    }

    public static synchronized void setBalance(int accountId, int moneytype, int balance) {
        balances.put(accountId + "\n" + moneytype, balance);
    }

    public static synchronized int balance(int accountId, int moneytype) {
        Integer b = balances.get(accountId + "\n" + moneytype);
        return b != null ? b : 0;
    }

    public static synchronized void addFacePack(int packId, Map<Integer, byte[]> faces) {
        facePacks.put(packId, new LinkedHashMap<Integer, byte[]>(faces));
    }

    /** URL of one face of any pack, or null when no pack has it. */
    static String faceUrl(int faceId) {
        for (Map<Integer, byte[]> pack : facePacks.values()) {
            if (pack.containsKey(faceId)) {
                return Backend.baseUrl() + "messages/face/" + faceId + ".png";
            }
        }
        return null;
    }

    /** items/psmgifts: every gift of the catalog with how many the caller owns. */
    public static Object psmgifts(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Gift g : gifts.values()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("id", g.id);
            item.put("itemname", g.itemname);
            item.put("photo", g.photo);
            item.put("money", g.money);
            item.put("moneytype", g.moneytype);
            item.put("quantity", owned(me, g.id));
            list.add(item);
        }
        return list;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        String a = call.action;
        if (a.equals("facepack") || a.equals("face")) {
            String name = call.path.substring(call.path.lastIndexOf('/') + 1);
            int id = Integer.parseInt(name.substring(0, name.indexOf('.')));
            return a.equals("face") ? face(id) : zip(id);
        }
        int me = call.requireLogin();
        if (a.equals("sendgift")) {
            return sendGift(call, me);
        } else if (a.equals("send")) {
            return send(call, me);
        } else if (a.equals("getdetaillist")) {
            return TmessagesApi.detailList(me);
        } else if (a.equals("forwardmessage") || a.equals("shareinapp")) {
            return share(call, me);
        } else if (a.equals("getfacepakeageurl")) {
            int id = call.intParam("id", 0);
            if (!facePacks.containsKey(id)) {
                throw new Backend.ApiError(-1, "表情包不存在");
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("id", id);
            data.put("zipurl", Backend.baseUrl() + "messages/facepack/" + id + ".zip");
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action " + a);
    }

    /** Shares reported by messages/forwardmessage and messages/shareinapp, oldest first. */
    private static final List<Map<String, Object>> shares = new ArrayList<Map<String, Object>>();

    public static synchronized List<Map<String, Object>> shares() {
        return new ArrayList<Map<String, Object>>(shares);
    }

    private static synchronized Object share(Backend.Call call, int me) throws Backend.ApiError {
        Map<String, Object> s = new LinkedHashMap<String, Object>();
        s.put("accountid", me);
        if (call.action.equals("shareinapp")) {
            if (call.intParam("rid", 0) <= 0) {
                throw new Backend.ApiError(-1, "分享的内容不存在");
            }
            s.put("resourcetype", call.intParam("resourcetype", 0));
            s.put("rid", call.intParam("rid", 0));
        } else {
            String platforms = call.param("platformlist");
            if (platforms == null || platforms.length() == 0) {
                throw new Backend.ApiError(-1, "请选择分享平台");
            }
            if (call.intParam("questiontype", 0) == 1) {
                QuestionsApi.question(call.intParam("questionid", 0));
            }
            s.put("platformlist", platforms);
            s.put("questionid", call.intParam("questionid", 0));
            s.put("questiontype", call.intParam("questiontype", 0));
            s.put("voicetype", call.intParam("voicetype", 0));
            s.put("commentid", call.intParam("commentid", 0));
            s.put("message", call.param("message"));
        }
        shares.add(s);
        return new LinkedHashMap<String, Object>();
    }

    private static Object sendGift(Backend.Call call, int me) throws Backend.ApiError {
        Gift g = gifts.get(call.intParam("awardid", 0));
        if (g == null) {
            throw new Backend.ApiError(-1, "礼物不存在");
        }
        int count = call.intParam("awardcount", 0);
        if (count <= 0) {
            throw new Backend.ApiError(-1, "礼物数量不对");
        }
        String thread = call.param("thread");
        int peerId = TmessagesApi.peerOf(thread, me);
        if (UsersApi.account(peerId) == null || peerId != call.intParam("to", -1)) {
            throw new Backend.ApiError(-1, "对方不存在");
        }
        TmessagesApi.refuseBlacklisted(peerId, me);
        int have = owned(me, g.id);
        int missing = count > have ? count - have : 0;
        int cost = missing * g.money;
        if (cost > balance(me, g.moneytype)) {
            throw new Backend.ApiError(-1, g.moneytype == 2 ? "分贝不足" : "元宝不足");
        }
        setBalance(me, g.moneytype, balance(me, g.moneytype) - cost);
        setOwned(me, g.id, have - (count - missing));
        setOwned(peerId, g.id, owned(peerId, g.id) + count);

        TmessagesApi.Msg m = new TmessagesApi.Msg();
        m.thread = thread;
        m.from = me;
        m.to = peerId;
        m.contenttype = 6;
        m.text = "[礼物]";
        m.body = new LinkedHashMap<String, Object>();
        m.body.put("giftcount", count);
        m.body.put("giftname", g.itemname);
        m.body.put("giftimg", g.photo);
        TmessagesApi.store(m);
        Map<String, Object> message = TmessagesApi.envelope(m, me, 1, m.body);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("message", message);
        return data;
    }

    private static Object send(Backend.Call call, int me) throws Backend.ApiError {
        int to = call.intParam("to", 0);
        if (UsersApi.account(to) == null || to == me) {
            throw new Backend.ApiError(-1, "对方不存在");
        }
        TmessagesApi.Msg m = new TmessagesApi.Msg();
        m.thread = TmessagesApi.chatKey(me, to);
        m.from = me;
        m.to = to;
        String text = call.param("message") != null ? call.param("message").trim() : "";
        if (call.files.get("voice") != null) {
            m.contenttype = 4;
            m.voice = file(call, "voice");
            m.voicetime = call.intParam("voicetime", 0);
            m.text = "[语音]";
        } else if (call.files.get("photo") != null) {
            m.contenttype = 3;
            m.photo = file(call, "photo");
            m.text = "[图片]";
        } else if (text.length() > 0) {
            m.contenttype = 1;
            m.text = text;
        } else {
            throw new Backend.ApiError(-1, "消息不能为空");
        }
        TmessagesApi.store(m);
        if (call.intParam("photoid", 0) > 0) {
            PhotoalbumApi.comment(call.intParam("fromtype", 0), call.intParam("photoid", 0), m);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("tmessage", TmessagesApi.envelope(m, me, 1, null));
        return data;
    }

    private static String file(Backend.Call call, String field) {
        String name = "msg" + field + System.nanoTime();
        UsersApi.putFile(name, call.files.get(field));
        return Backend.baseUrl() + "users/file/" + name;
    }

    private static Object face(int faceId) throws Backend.ApiError {
        for (Map<Integer, byte[]> pack : facePacks.values()) {
            if (pack.containsKey(faceId)) {
                return new Backend.Raw("image/png", pack.get(faceId));
            }
        }
        throw new Backend.ApiError(-1, "表情不存在");
    }

    private static Object zip(int packId) throws Backend.ApiError {
        Map<Integer, byte[]> pack = facePacks.get(packId);
        if (pack == null) {
            throw new Backend.ApiError(-1, "表情包不存在");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry(packId + "/"));
            zip.closeEntry();
            for (Map.Entry<Integer, byte[]> face : pack.entrySet()) {
                zip.putNextEntry(new ZipEntry(packId + "/" + face.getKey() + ".png"));
                zip.write(face.getValue());
                zip.closeEntry();
            }
            zip.close();
            return new Backend.Raw("application/zip", bytes.toByteArray());
        } catch (IOException e) {
            throw new Backend.ApiError(-1, e.toString());
        }
    }
}
