package com.zenvivel.stub.backend;

/*
 * Stands in for the server's comment module ("comments"). comments/comment (signed in, with a
 * recorded voice) adds a reply to a question (questionid): it gets the next floor, the sender,
 * its voice (served at users/file/...), an optional photo and, for a reply to a reply, the
 * replied-to comment (isat, atedcommentid; its sender is mentioned, TmessagesApi.atMe).
 * comments/getcommentlist: a question's replies (only
 * one sender's with accountid), each with isfriend for the caller, newest first, 20 a page (startpage -1 or 0 = the first page).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommentsApi implements Backend.Module {

    static final int PAGE_SIZE = 20;

    private static final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();

    static void reset() {
        comments.clear();
    }

    /** The replies to a question, oldest first. */
    public static synchronized List<Map<String, Object>> comments(int questionId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : comments) {
            if (((Integer) c.get("questionid")) == questionId) {
                list.add(c);
            }
        }
        return list;
    }

    /** Adds a reply by the account (the next floor, no photo); the asker's replies stand left (tag 1). */
    public static synchronized Map<String, Object> addComment(int questionId, int accountId, String voice, int voiceTime)
            throws Backend.ApiError {
        Map<String, Object> q = QuestionsApi.question(questionId);
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("id", comments.size() + 1);
        c.put("questionid", questionId);
        c.put("floor", comments(questionId).size() + 1);
        c.put("sentby", QuestionsApi.person(accountId));
        c.put("voice", voice);
        c.put("voicetime", voiceTime);
        c.put("photo", "");
        c.put("tag", ((Integer) q.get("accountid")) == accountId ? 1 : 0);
        c.put("isat", 0);
        c.put("created", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
        comments.add(c);
        return c;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("comment")) {
            return comment(call);
        }
        if (call.action.equals("getcommentlist")) {
            int questionId = call.intParam("questionid", 0);
            QuestionsApi.question(questionId);
            int accountId = call.intParam("accountid", 0);
            int me = call.accountId();
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> all = comments(questionId);
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> c = all.get(i);
                if (accountId <= 0 || ((Map<?, ?>) c.get("sentby")).get("accountid").equals(accountId)) {
                    // isfriend for the caller, as questions/view sends the asker's: 2 own, 1 mutual, 0 otherwise
                    int by = (Integer) ((Map<?, ?>) c.get("sentby")).get("accountid");
                    Map<String, Object> row = new LinkedHashMap<String, Object>(c);
                    row.put("isfriend", by == me ? 2
                            : FeedsApi.following(me).contains(by) && FeedsApi.following(by).contains(me) ? 1 : 0);
                    found.add(row);
                }
            }
            int page = Math.max(1, call.intParam("startpage", -1));
            int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
            int to = Math.min(found.size(), from + PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("comments", new ArrayList<Map<String, Object>>(found.subList(from, to)));
            data.put("page", page);
            data.put("lastpage", to >= found.size() ? 1 : 0);
            data.put("maxid", to > from ? found.get(to - 1).get("id") : 0);
            data.put("sinceid", to > from ? found.get(from).get("id") : 0);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }

    private static synchronized Object comment(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        int questionId = call.intParam("questionid", 0);
        Map<String, Object> q = QuestionsApi.question(questionId);
        byte[] voice = call.files.get("voice");
        if (voice == null || voice.length == 0 || call.intParam("voicetime", 0) <= 0) {
            throw new Backend.ApiError(-1, "请先录音");
        }
        String voiceName = "voice/c" + (comments.size() + 1) + ".amr";
        UsersApi.putFile(voiceName, voice);
        Map<String, Object> c = addComment(questionId, me, Backend.baseUrl() + "users/file/" + voiceName,
                call.intParam("voicetime", 0));
        int id = (Integer) c.get("id");
        byte[] photo = call.files.get("photo");
        String photoName = "photo/c" + id + ".jpg";
        if (photo != null && photo.length > 0) {
            UsersApi.putFile(photoName, photo);
        }
        c.put("photo", photo != null && photo.length > 0 ? Backend.baseUrl() + "users/file/" + photoName : "");
        int isAt = call.intParam("isat", 0);
        c.put("isat", isAt);
        if (isAt == 3) {
            int atedId = call.intParam("atedcommentid", 0);
            for (Map<String, Object> other : comments) {
                if (((Integer) other.get("id")) == atedId) {
                    c.put("atedcommentid", atedId);
                    c.put("atedfloor", other.get("floor"));
                    c.put("atedman", other.get("sentby"));
                    TmessagesApi.atMe(me, (Integer) ((Map<?, ?>) other.get("sentby")).get("accountid"),
                            (Integer) q.get("questiontype"), questionId, (String) q.get("question"),
                            (Integer) other.get("floor"), id, atedId);
                }
            }
        }
        c.put("invitee", call.param("invitee"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("comments", c);
        return data;
    }
}
