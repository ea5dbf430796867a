package com.zenvivel.stub.backend;

/*
 * Stands in for the server's argue module ("argues"). argues/search: the open questions (status
 * given, 100 by default) whose text contains the keywords, newest first, 20 a page (startpage from
 * 0); lastpage is 1 on the last page. argues/addfavorite (addcancel 1 adds, 0 takes back; the
 * voice is questiontype + voicetype + vcid) keeps each signed-in user's favourite voices, which
 * argues/getfavoritelist pages newest first (startpage -1 or 0 = first page). argues/deletevoice
 * lets the asker take back the question's own voice (voicetype 1, commentid 0): the voice is
 * covered and the reply names the (empty) voice that now stands in its place.
 * argues/getnewestlist: every question newest first, 20 a page (startpage -1 or 0 = page 1);
 * argues/gethottestlist (argue part): the questions that have an opponent, most liked first.
 * argues/getautoplaylist: a question's replies (CommentsApi) in floor order for hands-free play.
 * argues/getnewbiewaiting: the open questions without an opponent, newest first (startpage -1 or
 * 0 = page 1), which questions/againstlock + questions/against answer.
 * argues/getatlistpeer with question type 21: the comments on a channel program (FmcommentsApi).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArguesApi implements Backend.Module {

    static final int PAGE_SIZE = 20;

    /** The questions searched here are QuestionsApi's: a reset of this module clears them too. */
    /** Likes of both sides of a question (FeedsApi feeds/up). */
    static int ups(Map<String, Object> q) {
        return FeedsApi.upBy("101_" + q.get("questionid")).size() + FeedsApi.upBy("102_" + q.get("questionid")).size();
    }

    static void reset() {
        QuestionsApi.reset();
        favorites.clear();
    }

    /** account -> favourite voices, oldest first. */
    private static final Map<Integer, List<Map<String, Object>>> favorites = new LinkedHashMap<Integer, List<Map<String, Object>>>();

    public static synchronized List<Map<String, Object>> favorites(int accountId) {
        List<Map<String, Object>> list = favorites.get(accountId);
        return list == null ? new ArrayList<Map<String, Object>>() : new ArrayList<Map<String, Object>>(list);
    }

    private static Object addFavorite(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        int vcid = call.intParam("vcid", 0);
        int questionType = call.intParam("questiontype", 0);
        int voiceType = call.intParam("voicetype", 0);
        Map<String, Object> q = QuestionsApi.question(vcid);
        List<Map<String, Object>> list = favorites.get(me);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            favorites.put(me, list);
        }
        Map<String, Object> found = null;
        for (Map<String, Object> f : list) {
            if (((Integer) f.get("vcid")) == vcid && ((Integer) f.get("voicetype")) == voiceType) {
                found = f;
            }
        }
        if (call.intParam("addcancel", 1) == 1) {
            if (found == null) {
                Map<String, Object> f = new LinkedHashMap<String, Object>();
                f.put("vcid", vcid);
                f.put("questionid", q.get("questionid"));
                f.put("questiontype", questionType);
                f.put("voicetype", voiceType);
                f.put("title", q.get("question"));
                f.put("voice", q.get("voice"));
                f.put("voicetime", q.get("voicetime"));
                f.put("sentby", QuestionsApi.person((Integer) q.get("accountid")));
                f.put("created", String.valueOf(System.currentTimeMillis() / 1000));
                list.add(f);
            }
        } else if (found != null) {
            list.remove(found);
        }
        return new LinkedHashMap<String, Object>();
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("search")) {
            String keywords = call.param("question");
            if (keywords == null || keywords.trim().length() == 0) {
                throw new Backend.ApiError(-1, "请输入关键字");
            }
            keywords = keywords.trim();
            int status = call.intParam("status", 100);
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> all = QuestionsApi.questions();
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> q = all.get(i);
                if (((Integer) q.get("status")) == status && ((String) q.get("question")).contains(keywords)) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("questionid", q.get("questionid"));
                    row.put("questiontype", q.get("questiontype"));
                    row.put("status", q.get("status"));
                    row.put("question", q.get("question"));
                    found.add(row);
                }
            }
            int page = Math.max(0, call.intParam("startpage", 0));
            int from = Math.min(found.size(), page * PAGE_SIZE);
            int to = Math.min(found.size(), from + PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("page", page);
            data.put("lastpage", to >= found.size() ? 1 : 0);
            data.put("questions", found.subList(from, to));
            data.put("maxid1", to > from ? (Integer) found.get(to - 1).get("questionid") : 0);
            data.put("maxid2", "");
            data.put("sinceid1", to > from ? (Integer) found.get(from).get("questionid") : 0);
            data.put("sinceid2", 0);
            return data;
        }
        if (call.action.equals("getautoplaylist")) {
            // a question's replies in floor order (listentype 1: only the asker's), 20 a page;
            // startpage 0 with a commentid is the page that holds that reply
            int questionId = call.intParam("questionid", 0);
            Map<String, Object> q = QuestionsApi.question(questionId);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : CommentsApi.comments(questionId)) {
                if (call.intParam("listentype", 0) != 1
                        || ((Map<?, ?>) c.get("sentby")).get("accountid").equals(q.get("accountid"))) {
                    list.add(c);
                }
            }
            int page = Math.max(1, call.intParam("startpage", 1));
            if (call.intParam("startpage", 1) == 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).get("id").equals(call.intParam("commentid", 0))) {
                        page = i / PAGE_SIZE + 1;
                    }
                }
            }
            int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
            int to = Math.min(list.size(), from + PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("page", page);
            data.put("lastpage", to >= list.size() ? 1 : 0);
            data.put("comments", new ArrayList<Map<String, Object>>(list.subList(from, to)));
            return data;
        }
        if (call.action.equals("getnewbiewaiting")) {
            // open questions that nobody has taken the other side of yet, newest first
            List<Map<String, Object>> waiting = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> all = QuestionsApi.questions();
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> q = all.get(i);
                if (((Integer) q.get("status")) == 100 && !q.containsKey("opponentid")) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("id", q.get("questionid"));
                    row.put("questiontype", q.get("questiontype"));
                    row.put("question", q.get("question"));
                    row.put("categoryid", q.get("categoryid"));
                    row.put("status", q.get("status"));
                    row.put("voice", q.get("voice"));
                    row.put("voicetime", q.get("voicetime"));
                    row.put("pointsgiven", q.containsKey("points") ? q.get("points") : 0);
                    row.put("sentby", QuestionsApi.person((Integer) q.get("accountid")));
                    row.put("createdat", new java.text.SimpleDateFormat("MM-dd HH:mm").format(
                            new java.util.Date(((Long) q.get("created")) * 1000)));
                    waiting.add(row);
                }
            }
            int page = Math.max(1, call.intParam("startpage", -1));
            int from = Math.min(waiting.size(), (page - 1) * PAGE_SIZE);
            int to = Math.min(waiting.size(), from + PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("page", page);
            data.put("lastpage", to >= waiting.size() ? 1 : 0);
            data.put("questions", waiting.subList(from, to));
            data.put("maxid1", to > from ? String.valueOf(waiting.get(to - 1).get("id")) : "");
            data.put("maxid2", "");
            data.put("sinceid1", to > from ? String.valueOf(waiting.get(from).get("id")) : "");
            data.put("sinceid2", "");
            return data;
        }
        if (call.action.equals("getnewestlist") || call.action.equals("gethottestlist")) {
            List<Map<String, Object>> all = QuestionsApi.questions();
            java.util.Collections.reverse(all);
            if (call.action.equals("gethottestlist")) {
                List<Map<String, Object>> answered = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> q : all) {
                    if (q.containsKey("opponentid")) {
                        answered.add(q);
                    }
                }
                java.util.Collections.sort(answered, new java.util.Comparator<Map<String, Object>>() {
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return ups(b) - ups(a);
                    }
                });
                all = answered;
            }
            int page = Math.max(1, call.intParam("startpage", -1));
            int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
            int to = Math.min(all.size(), from + PAGE_SIZE);
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> q : all.subList(from, to)) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("id", q.get("questionid"));
                row.put("question", q.get("question"));
                row.put("categoryid", q.get("categoryid"));
                row.put("status", q.get("status"));
                row.put("voice", q.get("voice"));
                row.put("voicetime", q.get("voicetime"));
                row.put("sentby", QuestionsApi.person((Integer) q.get("accountid")));
                row.put("opponent", q.containsKey("opponentid") ? QuestionsApi.person((Integer) q.get("opponentid"))
                        : new LinkedHashMap<String, Object>());
                row.put("opponentvoice", q.containsKey("opponentvoice") ? q.get("opponentvoice") : "");
                row.put("opponentvoicetime", q.containsKey("opponentvoicetime") ? q.get("opponentvoicetime") : 0);
                row.put("createdat", new java.text.SimpleDateFormat("MM-dd HH:mm").format(
                        new java.util.Date(((Long) q.get("created")) * 1000)));
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("page", page);
            data.put("lastpage", to >= all.size() ? 1 : 0);
            data.put("questions", rows);
            return data;
        } else if (call.action.equals("deletevoice")) {
            int me = call.requireLogin();
            Map<String, Object> q = QuestionsApi.question(call.intParam("questionid", 0));
            if (call.intParam("voicetype", 0) != 1 || call.intParam("commentid", 0) > 0) {
                throw new Backend.ApiError(-1, "语音不存在");
            }
            if (((Integer) q.get("accountid")) != me) {
                throw new Backend.ApiError(-1, "只能删除自己的语音");
            }
            q.put("iscovered1", 1);
            q.put("voice", "");
            q.put("voicetime", 0);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("v", "");
            data.put("vlen", 0);
            return data;
        } else if (call.action.equals("addfavorite")) {
            return addFavorite(call);
        } else if (call.action.equals("getfavoritelist")) {
            List<Map<String, Object>> list = favorites(call.requireLogin());
            java.util.Collections.reverse(list);
            int page = Math.max(0, call.intParam("startpage", 0));
            int from = Math.min(list.size(), page * PAGE_SIZE);
            int to = Math.min(list.size(), from + PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("page", page);
            data.put("lastpage", to >= list.size() ? 1 : 0);
            data.put("lists", new ArrayList<Map<String, Object>>(list.subList(from, to)));
            return data;
        } else if (call.action.equals("getatlistpeer") && call.intParam("questiontype", 0) == 21) {
            // The comments on a channel program (FmcommentsApi keeps them).
            return FmcommentsApi.list(call);
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }
}
