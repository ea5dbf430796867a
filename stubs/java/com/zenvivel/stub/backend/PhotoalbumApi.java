package com.zenvivel.stub.backend;

/*
 * Stands in for the server's photo-comment part of the "photoalbum" module: photoalbum/getlist
 * lists the replies sent about one photo (messages/send with a photoid, kept here by comment()):
 * the replier sees their own, the photo's owner (the one they were sent to) sees all of them.
 * photoalbum/rerecord gives one of the caller's album photos a new voice (voice, voicetime).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoalbumApi implements Backend.Module {

    /** Replies about photos: {photo key ("<fromtype>_<photoid>"), message}. */
    private static final List<Object[]> comments = new ArrayList<Object[]>();

    private static int rerecords;

    static void reset() {
        comments.clear();
        rerecords = 0;
    }

    /** A reply about a photo (album photos have fromtype 0, subject photos 21). */
    static synchronized void comment(int fromtype, int photoid, TmessagesApi.Msg m) {
        comments.add(new Object[] {fromtype + "_" + photoid, m});
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        if (call.action.equals("rerecord")) {
            return rerecord(call, me);
        }
        if (!call.action.equals("getlist")) {
            throw new Backend.ApiError(-1, "unknown action photoalbum/" + call.action);
        }
        String key = call.intParam("fromtype", 0) + "_" + call.intParam("photoid", 0);
        List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
        synchronized (PhotoalbumApi.class) {
            for (int i = comments.size() - 1; i >= 0; i--) {
                TmessagesApi.Msg m = (TmessagesApi.Msg) comments.get(i)[1];
                if (comments.get(i)[0].equals(key) && (m.from == me || m.to == me)) {
                    UsersApi.Account from = UsersApi.account(m.from);
                    Map<String, Object> otherside = new LinkedHashMap<String, Object>();
                    otherside.put("accountid", from.accountid);
                    otherside.put("nickname", from.nickname);
                    otherside.put("avatar", from.avatar);
                    Map<String, Object> c = new LinkedHashMap<String, Object>();
                    c.put("otherside", otherside);
                    c.put("voice", m.voice);
                    c.put("voicetime", m.voicetime);
                    c.put("modified", TopicsApi.date(m.created / 1000));
                    messages.add(c);
                }
            }
        }
        int page = Math.max(1, call.intParam("startpage", 1));
        List<Map<String, Object>> shown = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * UsercenterApi.PAGE_SIZE; i < Math.min(messages.size(), page * UsercenterApi.PAGE_SIZE); i++) {
            shown.add(messages.get(i));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("messages", shown);
        data.put("page", page);
        data.put("lastpage", page * UsercenterApi.PAGE_SIZE >= messages.size() ? 1 : 0);
        return data;
    }

    private static synchronized Map<String, Object> rerecord(Backend.Call call, int me) throws Backend.ApiError {
        byte[] voice = call.files.get("voice");
        if (voice == null || voice.length == 0) {
            throw new Backend.ApiError(-1, "请先录音");
        }
        for (UsercenterApi.Photo p : UsercenterApi.photos(me)) {
            if (p.id == call.intParam("photoid", 0) && call.intParam("fromtype", 0) == 0) {
                // a new name, so that no one keeps playing the old voice from a cache
                String name = "photovoice" + p.id + "-" + ++rerecords + ".amr";
                UsersApi.putFile(name, voice);
                p.voice = Backend.baseUrl() + "users/file/" + name;
                p.voicetime = call.intParam("voicetime", 0);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("voice", p.voice);
                data.put("voicetime", p.voicetime);
                return data;
            }
        }
        throw new Backend.ApiError(-1, "照片不存在");
    }
}
