package com.zenvivel.stub.backend;

/*
 * Stands in for the server's argue module ("argues"). argues/search: the open questions (status
 * given, 100 by default) whose text contains the keywords, newest first, 20 a page (startpage from
 * 0); lastpage is 1 on the last page. argues/addfavorite (addcancel 1 adds, 0 takes back; the
 * voice is questiontype + voicetype + vcid) keeps each signed-in user's favourite voices, which
 * argues/getfavoritelist pages newest first (startpage -1 or 0 = first page). argues/deletevoice
 * lets a speaker take back their own voice: the asker's (voicetype 1) or the opponent's (2) of a
 * question or topic (questiontype 2), or a reply of theirs (3, commentid); the voice is covered
 * and the reply names the (empty) voice that now stands in its place.
 * argues/getnewestlist: the questions that passed review (open 100, ongoing 1, ended 10) newest
 * first, 20 a page (startpage -1 or 0 = page 1);
 * argues/gethottestlist (argue part): the questions that have an opponent, most liked first;
 * argues/getgemlist: those liked GEM_UPS times or more; argues/getnewbielist: those of the
 * NEWBIES newest accounts; argues/getquestionsnearby: the questions of the accounts whose last
 * reported place (statistics/reportlocation) is near lat/lng.
 * argues/getautoplaylist: a question's replies (CommentsApi) in floor order for hands-free play,
 * each with the fid of its voice (UsercenterApi.fid) that the listen report sends back.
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
    /** Likes that make an answered question a gem (as many as the rows' three thumbs). */
    static final int GEM_UPS = 3;
    /** The newest accounts whose questions the newbie list shows. */
    static final int NEWBIES = 20;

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
                f.put("created", TopicsApi.date(System.currentTimeMillis() / 1000));
                list.add(f);
            }
        } else if (found != null) {
            list.remove(found);
        }
        return new LinkedHashMap<String, Object>();
    }

    /** A question as the argue lists' rows (Common$ArgueInfo) read it. */
    static Map<String, Object> row(Map<String, Object> q, int me) {
        int[] t = QuestionsApi.tally(q);
        int stake = q.containsKey("points") ? (Integer) q.get("points") : 0;
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("id", q.get("questionid"));
        row.put("questiontype", q.get("questiontype"));
        row.put("question", q.get("question"));
        row.put("categoryid", q.get("categoryid"));
        row.put("status", QuestionsApi.status(q));
        row.put("countdown", QuestionsApi.countdown(q));
        row.put("voice", q.get("voice"));
        row.put("voicetime", q.get("voicetime"));
        row.put("fid1", UsercenterApi.fid((Integer) q.get("accountid"), (String) q.get("voice")));
        row.put("iscovered1", q.containsKey("iscovered1") ? q.get("iscovered1") : 0);
        row.put("pointsgiven", stake);
        row.put("totalpoints", String.valueOf(2 * stake + t[0] + t[1]));
        row.put("thumb", Math.min(GEM_UPS, ups(q)));
        row.put("isfriendquestion", FeedsApi.following(me).contains(q.get("accountid")) ? 1 : 0);
        row.put("sentby", QuestionsApi.person((Integer) q.get("accountid")));
        row.put("opponent", q.containsKey("opponentid") ? QuestionsApi.person((Integer) q.get("opponentid"))
                : new LinkedHashMap<String, Object>());
        row.put("opponentvoice", q.containsKey("opponentvoice") ? q.get("opponentvoice") : "");
        row.put("opponentvoicetime", q.containsKey("opponentvoicetime") ? q.get("opponentvoicetime") : 0);
        row.put("createdat", TopicsApi.date((Long) q.get("created")));
        return row;
    }

    /** One page of rows, 20 a page (startpage -1, 0 or 1 = the first), with the ids of its first and last rows. */
    static Map<String, Object> page(List<Map<String, Object>> rows, int startPage) {
        int page = Math.max(1, startPage);
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        String key = rows.isEmpty() || rows.get(0).containsKey("id") ? "id" : "rid";
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("page", page);
        data.put("lastpage", to >= rows.size() ? 1 : 0);
        data.put("questions", new ArrayList<Map<String, Object>>(rows.subList(from, to)));
        data.put("maxid", to > from ? rows.get(to - 1).get(key) : 0);
        data.put("sinceid", to > from ? rows.get(from).get(key) : 0);
        return data;
    }

    /** The voice that stands in for a taken-back one: none. */
    static Map<String, Object> noVoice() {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("v", "");
        data.put("vlen", 0);
        return data;
    }

    /** Covers a reply to a question (CommentsApi) that me sent, or that the question's asker takes back when host. */
    static void coverComment(int questionId, int commentId, int me, boolean host) throws Backend.ApiError {
        Map<String, Object> q = QuestionsApi.question(questionId);
        for (Map<String, Object> c : CommentsApi.comments(questionId)) {
            if (((Integer) c.get("id")) == commentId) {
                if (!((Map<?, ?>) c.get("sentby")).get("accountid").equals(me)
                        && !(host && ((Integer) q.get("accountid")) == me)) {
                    throw new Backend.ApiError(-1, "只能删除自己的语音");
                }
                c.put("iscovered", 1);
                c.put("voice", "");
                c.put("voicetime", 0);
                c.put("photo", "");
                return;
            }
        }
        throw new Backend.ApiError(-1, "语音不存在");
    }

    private static Object deleteVoice(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        int voiceType = call.intParam("voicetype", 0);
        int commentId = call.intParam("commentid", 0);
        if (call.intParam("questiontype", 1) == 2) {
            TopicsApi.takeBack(TopicsApi.requireTopic(call), voiceType, commentId, me);
            return noVoice();
        }
        Map<String, Object> q = QuestionsApi.question(call.intParam("questionid", 0));
        if (voiceType == 3 && commentId > 0) {
            coverComment((Integer) q.get("questionid"), commentId, me, false);
        } else if (voiceType == 1 || voiceType == 2) {
            Object speaker = voiceType == 1 ? q.get("accountid") : q.get("opponentid");
            if (!Integer.valueOf(me).equals(speaker)) {
                throw new Backend.ApiError(-1, "只能删除自己的语音");
            }
            q.put(voiceType == 1 ? "iscovered1" : "iscovered", 1);
            q.put(voiceType == 1 ? "voice" : "opponentvoice", "");
            q.put(voiceType == 1 ? "voicetime" : "opponentvoicetime", 0);
        } else {
            throw new Backend.ApiError(-1, "语音不存在");
        }
        return noVoice();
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
                int by = (Integer) ((Map<?, ?>) c.get("sentby")).get("accountid");
                if (call.intParam("listentype", 0) != 1 || q.get("accountid").equals(by)) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>(c);
                    row.put("fid", UsercenterApi.fid(by, (String) c.get("voice")));
                    list.add(row);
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
        if (call.action.equals("getnewestlist") || call.action.equals("gethottestlist")
                || call.action.equals("getgemlist") || call.action.equals("getnewbielist")) {
            // newest: those past review; hottest: the answered ones, most liked first; gems: the
            // answered ones liked GEM_UPS times or more; newbies: the answered ones of the
            // NEWBIES newest accounts. All but hottest newest first.
            List<Map<String, Object>> all = QuestionsApi.questions();
            java.util.Collections.reverse(all);
            List<Integer> newbies = TopicsApi.newestAccounts(NEWBIES);
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> q : all) {
                int status = QuestionsApi.status(q);
                if ((call.action.equals("getnewestlist") && (status == 100 || status == 1 || status == 10))
                        || (q.containsKey("opponentid")
                        && (!call.action.equals("getgemlist") || ups(q) >= GEM_UPS)
                        && (!call.action.equals("getnewbielist") || newbies.contains(q.get("accountid"))))) {
                    found.add(q);
                }
            }
            if (call.action.equals("gethottestlist")) {
                java.util.Collections.sort(found, new java.util.Comparator<Map<String, Object>>() {
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return ups(b) - ups(a);
                    }
                });
            }
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> q : found) {
                rows.add(row(q, call.accountId()));
            }
            Map<String, Object> data = page(rows, call.intParam("startpage", -1));
            data.put("maxid1", data.get("maxid"));
            data.put("sinceid1", data.get("sinceid"));
            return data;
        } else if (call.action.equals("getquestionsnearby")) {
            // the open and ongoing questions whose askers last reported a place within
            // TopicsApi.NEARBY_KM of lat/lng, nearest first
            final double lat = TopicsApi.parseDouble(call.param("lat"));
            final double lng = TopicsApi.parseDouble(call.param("lng"));
            final Map<Integer, Double> km = new java.util.HashMap<Integer, Double>();
            for (StatisticsApi.Report r : StatisticsApi.reports("reportlocation")) {
                km.put(r.accountid, TopicsApi.km(lat, lng, TopicsApi.parseDouble(r.fields.get("lat")),
                        TopicsApi.parseDouble(r.fields.get("lng"))));
            }
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> all = QuestionsApi.questions();
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> q = all.get(i);
                Double d = km.get(q.get("accountid"));
                int status = QuestionsApi.status(q);
                if (d != null && d <= TopicsApi.NEARBY_KM && (status == 100 || status == 1)) {
                    Map<String, Object> row = row(q, call.accountId());
                    row.put("km", d);
                    row.put("distance", String.format(java.util.Locale.US, "%.1fkm", d));
                    rows.add(row);
                }
            }
            java.util.Collections.sort(rows, new java.util.Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return Double.compare((Double) a.get("km"), (Double) b.get("km"));
                }
            });
            for (Map<String, Object> row : rows) {
                row.remove("km");
            }
            return page(rows, call.intParam("startpage", 0));
        } else if (call.action.equals("deletevoice")) {
            return deleteVoice(call);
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
