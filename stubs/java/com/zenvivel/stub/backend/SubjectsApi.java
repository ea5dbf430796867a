package com.zenvivel.stub.backend;

/*
 * Stands in for the server's editor subject module ("subjects"). Subjects are added with
 * addSubject (tests); subjects/getsubjectlist pages them newest first (startpage 0 or 1 = first
 * page, 10 a page, lastpage 1 on the last one; questiontype 0 = every type), subjects/view gives
 * one subject's header and subjects/getquestionlist its questions (added with addQuestion).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubjectsApi implements Backend.Module {

    static final int PAGE_SIZE = 10;

    private static final List<Map<String, Object>> subjects = new ArrayList<Map<String, Object>>();
    private static final Map<Integer, List<Map<String, Object>>> subjectQuestions = new LinkedHashMap<Integer, List<Map<String, Object>>>();
    private static int nextId = 1;

    static void reset() {
        subjects.clear();
        subjectQuestions.clear();
        nextId = 1;
    }

    public static synchronized int addSubject(String title, int questionType, String thumbnail, String editorVoice) {
        Map<String, Object> s = new LinkedHashMap<String, Object>();
        int id = nextId++;
        s.put("id", id);
        s.put("title", title);
        s.put("questiontype", questionType);
        s.put("thumbnail", thumbnail);
        s.put("itemcount", 0);
        s.put("editorvoice", editorVoice);
        subjects.add(s);
        subjectQuestions.put(id, new ArrayList<Map<String, Object>>());
        return id;
    }

    /** Adds a question (as topics of the subject show them) to a subject. */
    public static synchronized void addQuestion(int subjectId, int questionId, String question, int accountId, String nickname) {
        Map<String, Object> sentby = new LinkedHashMap<String, Object>();
        sentby.put("accountid", accountId);
        sentby.put("nickname", nickname);
        sentby.put("avatar", "");
        Map<String, Object> q = new LinkedHashMap<String, Object>();
        q.put("id", questionId);
        q.put("question", question);
        q.put("sentby", sentby);
        q.put("photo", "");
        q.put("bkimg", "");
        q.put("listentotal", 0);
        q.put("created", System.currentTimeMillis() / 1000);
        subjectQuestions.get(subjectId).add(q);
        for (Map<String, Object> s : subjects) {
            if (((Integer) s.get("id")) == subjectId) {
                s.put("itemcount", ((Integer) s.get("itemcount")) + 1);
            }
        }
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int startPage) {
        int page = Math.max(1, startPage);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("page", page);
        data.put("lastpage", to >= all.size() ? 1 : 0);
        data.put("questions", new ArrayList<Map<String, Object>>(all.subList(from, to)));
        data.put("maxid", to > from ? (Integer) all.get(to - 1).get("id") : 0);
        data.put("sinceid", to > from ? (Integer) all.get(from).get("id") : 0);
        return data;
    }

    private static Map<String, Object> subject(Backend.Call call) throws Backend.ApiError {
        int id = call.intParam("subjectid", 0);
        for (Map<String, Object> s : subjects) {
            if (((Integer) s.get("id")) == id) {
                return s;
            }
        }
        throw new Backend.ApiError(-1, "专辑不存在");
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("getsubjectlist")) {
            int type = call.intParam("questiontype", 0);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = subjects.size() - 1; i >= 0; i--) {
                Map<String, Object> s = subjects.get(i);
                if (type == 0 || ((Integer) s.get("questiontype")) == type) {
                    list.add(s);
                }
            }
            return page(list, call.intParam("startpage", 0));
        } else if (call.action.equals("view")) {
            Map<String, Object> s = subject(call);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("id", s.get("id"));
            data.put("categoryid", 0);
            data.put("editorvoice", s.get("editorvoice"));
            data.put("issubjectaskpermit", 0);
            data.put("photos", new ArrayList<Object>());
            return data;
        } else if (call.action.equals("getquestionlist")) {
            Map<String, Object> s = subject(call);
            List<Map<String, Object>> qs = new ArrayList<Map<String, Object>>(subjectQuestions.get((Integer) s.get("id")));
            java.util.Collections.reverse(qs);
            return page(qs, call.intParam("startpage", 0));
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }
}
