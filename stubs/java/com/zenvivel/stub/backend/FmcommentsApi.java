package com.zenvivel.stub.backend;

/*
 * Stands in for the server's channel program comments module ("fmcomments"): fmcomments/create
 * keeps a listener's voice (and photo) comment on a program, numbered by floor, answering the
 * comment it names (atedcommentid). The program's comment screen reads them back through
 * argues/getatlistpeer with question type 21 (list(), newest first, 20 a page).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FmcommentsApi implements Backend.Module {

    /** Every comment, oldest first, in the shape the comment list reads. */
    private static final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    private static int nextId = 1;

    static void reset() {
        comments.clear();
        nextId = 1;
    }

    /** The comments on a program, newest first. */
    public static synchronized List<Map<String, Object>> commentsOf(int topicId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : comments) {
            if (((Integer) c.get("questionid")) == topicId) {
                list.add(0, c);
            }
        }
        return list;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("create")) {
            int me = call.requireLogin();
            FmtopicsApi.Topic t = FmtopicsApi.need(call);
            byte[] voice = call.files.get("voice");
            byte[] photo = call.files.get("photo");
            if (voice == null && photo == null) {
                throw new Backend.ApiError(-1, "请先录音");
            }
            int id = nextId++;
            Map<String, Object> c = new LinkedHashMap<String, Object>();
            c.put("id", id);
            c.put("questionid", t.id);
            c.put("voice", voice == null ? "" : file("fmcomment" + id + ".amr", voice));
            c.put("voicetime", voice == null ? 0 : call.intParam("voicetime", 0));
            c.put("photo", photo == null ? "" : file("fmcomment" + id + ".jpg", photo));
            c.put("floor", commentsOf(t.id).size() + 1);
            c.put("fid", 0);
            c.put("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            c.put("sentby", QuestionsApi.person(me));
            c.put("atedcommentid", 0);
            for (Map<String, Object> to : commentsOf(t.id)) {
                if (((Integer) to.get("id")) == call.intParam("atedcommentid", 0)) {
                    c.put("atedcommentid", to.get("id"));
                    c.put("atedfloor", to.get("floor"));
                    c.put("atedvoice", to.get("voice"));
                    c.put("atedman", to.get("sentby"));
                    c.put("atedaccountid", ((Map<?, ?>) to.get("sentby")).get("accountid"));
                }
            }
            comments.add(c);
            Map<String, Object> comment = new LinkedHashMap<String, Object>();
            comment.put("id", id);
            comment.put("topicid", t.id);
            comment.put("user", c.get("sentby"));
            for (String k : new String[] { "voice", "voicetime", "photo", "floor", "fid" }) {
                comment.put(k, c.get(k));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("comment", comment);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action fmcomments/" + call.action);
    }

    /** argues/getatlistpeer for a program (questionid): its comments (those at atid, if given), 20 a page. */
    static Object list(Backend.Call call) throws Backend.ApiError {
        FmtopicsApi.Topic t = FmtopicsApi.topic(call.intParam("questionid", 0));
        if (t == null) {
            throw new Backend.ApiError(-404, "节目不存在");
        }
        int atid = call.intParam("atid", 0);
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : commentsOf(t.id)) {
            if (atid == 0 || Integer.valueOf(atid).equals(c.get("atedaccountid"))) {
                all.add(c);
            }
        }
        int page = Math.max(1, call.intParam("startpage", -1));
        int from = Math.min(all.size(), (page - 1) * 20);
        int to = Math.min(all.size(), from + 20);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("comments", new ArrayList<Map<String, Object>>(all.subList(from, to)));
        data.put("page", page);
        data.put("lastpage", to >= all.size() ? 1 : 0);
        data.put("maxid", to > from ? all.get(to - 1).get("id") : 0);
        data.put("sinceid", to > from ? all.get(from).get("id") : 0);
        return data;
    }

    static String file(String name, byte[] bytes) {
        UsersApi.putFile(name, bytes);
        return Backend.baseUrl() + "users/file/" + name;
    }
}
