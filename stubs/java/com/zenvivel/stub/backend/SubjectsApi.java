package com.zenvivel.stub.backend;

/*
 * Stands in for the server's editor subject module ("subjects"). Subjects are added with
 * addSubject (tests); subjects/getsubjectlist pages them newest first (startpage 0 or 1 = first
 * page, 10 a page, lastpage 1 on the last one; questiontype 0 = every type), subjects/view gives
 * one subject's header and subjects/getquestionlist its questions: topics posted into it with
 * subjects/ask (as topics/tpask, signed in) or added with addQuestion. Users may post into the
 * subjects that collect topics (questiontype 2; issubjectaskpermit).
 * Album photos: subjects/uploadphoto (signed in; a photo part, an optional voice part with
 * voicetime), subjects/getalbumphotolist (type 0 newest first, 1 most liked first) and
 * subjects/deletephoto (only the uploader may delete a photo).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubjectsApi implements Backend.Module {

    static final int PAGE_SIZE = 10;

    private static final List<Map<String, Object>> subjects = new ArrayList<Map<String, Object>>();
    /** subject id -> the ids of the topics in it, oldest first. */
    private static final Map<Integer, List<Integer>> subjectQuestions = new LinkedHashMap<Integer, List<Integer>>();
    private static int nextId = 1;
    private static final List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
    private static int nextPhotoId = 1;

    static void reset() {
        subjects.clear();
        subjectQuestions.clear();
        nextId = 1;
        photos.clear();
        nextPhotoId = 1;
    }

    /** The album photos of a subject, newest first (each: id, subjectid, accountid, p, p_s, uptot, v, vlen). */
    public static synchronized List<Map<String, Object>> photos(int subjectId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = photos.size() - 1; i >= 0; i--) {
            if (((Integer) photos.get(i).get("subjectid")) == subjectId) {
                list.add(photos.get(i));
            }
        }
        return list;
    }

    private static Map<String, Object> shown(Map<String, Object> photo) {
        Map<String, Object> p = new LinkedHashMap<String, Object>(photo);
        p.remove("subjectid");
        p.put("sentby", TopicsApi.avatar((Integer) p.remove("accountid")));
        return p;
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
        subjectQuestions.put(id, new ArrayList<Integer>());
        return id;
    }

    /** Adds a topic (TopicsApi) to a subject. */
    public static synchronized void addQuestion(int subjectId, int topicId) {
        subjectQuestions.get(subjectId).add(topicId);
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
            data.put("issubjectaskpermit", call.accountId() != 0 && ((Integer) s.get("questiontype")) == 2 ? 1 : 0);
            List<Map<String, Object>> shownPhotos = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : photos((Integer) s.get("id"))) {
                Map<String, Object> one = new LinkedHashMap<String, Object>();
                one.put("photo", p.get("p"));
                shownPhotos.add(one);
            }
            data.put("photos", shownPhotos);
            return data;
        } else if (call.action.equals("getquestionlist")) {
            Map<String, Object> s = subject(call);
            List<Map<String, Object>> qs = new ArrayList<Map<String, Object>>();
            for (int id : subjectQuestions.get((Integer) s.get("id"))) {
                qs.add(0, TopicsApi.topicJson(TopicsApi.topic(id), call.accountId()));
            }
            return page(qs, call.intParam("startpage", 0));
        } else if (call.action.equals("ask")) {
            call.requireLogin();
            Map<String, Object> s = subject(call);
            if (((Integer) s.get("questiontype")) != 2) {
                throw new Backend.ApiError(-1, "这个专辑不能发杠题");
            }
            if (FmApi.channel(call.intParam("fmid", -1)) == null) {
                throw new Backend.ApiError(-1, "您还没有选择频道");
            }
            TopicsApi.Topic t = TopicsApi.ask(call);
            addQuestion((Integer) s.get("id"), t.id);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("questionid", t.id);
            return data;
        } else if (call.action.equals("getalbumphotolist")) {
            Map<String, Object> s = subject(call);
            List<Map<String, Object>> list = photos((Integer) s.get("id"));
            if (call.intParam("type", 0) == 1) {
                java.util.Collections.sort(list, new java.util.Comparator<Map<String, Object>>() {
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return ((Integer) b.get("uptot")) - ((Integer) a.get("uptot"));
                    }
                });
            }
            int page = Math.max(1, call.intParam("startpage", 0));
            int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
            int to = Math.min(list.size(), from + PAGE_SIZE);
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : list.subList(from, to)) {
                items.add(shown(p));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("data", items);
            data.put("page", page);
            data.put("lastpage", to >= list.size() ? 1 : 0);
            data.put("sinceid", to > from ? (Integer) list.get(from).get("id") : 0);
            data.put("maxid", to > from ? (Integer) list.get(to - 1).get("id") : 0);
            return data;
        } else if (call.action.equals("uploadphoto")) {
            int me = call.requireLogin();
            Map<String, Object> s = subject(call);
            byte[] photo = call.files.get("photo");
            if (photo == null || photo.length == 0) {
                throw new Backend.ApiError(-1, "请选择照片");
            }
            int id = nextPhotoId++;
            UsersApi.putFile("subject/p" + id + ".jpg", photo);
            String url = Backend.baseUrl() + "users/file/subject/p" + id + ".jpg";
            String voiceUrl = "";
            int voiceTime = 0;
            byte[] voice = call.files.get("voice");
            if (voice != null && voice.length > 0) {
                UsersApi.putFile("subject/v" + id + ".amr", voice);
                voiceUrl = Backend.baseUrl() + "users/file/subject/v" + id + ".amr";
                voiceTime = call.intParam("voicetime", 0);
            }
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("id", id);
            p.put("subjectid", s.get("id"));
            p.put("accountid", me);
            p.put("p", url);
            p.put("p_s", url);
            p.put("uptot", 0);
            p.put("v", voiceUrl);
            p.put("vlen", String.valueOf(voiceTime));
            p.put("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            photos.add(p);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("id", id);
            data.put("photo", url);
            data.put("voice", voiceUrl);
            data.put("voicetime", voiceTime);
            return data;
        } else if (call.action.equals("deletephoto")) {
            int me = call.requireLogin();
            int id = call.intParam("photoid", 0);
            for (Map<String, Object> p : photos) {
                if (((Integer) p.get("id")) == id) {
                    if (((Integer) p.get("accountid")) != me) {
                        throw new Backend.ApiError(-1, "只能删除自己的照片");
                    }
                    photos.remove(p);
                    return new LinkedHashMap<String, Object>();
                }
            }
            throw new Backend.ApiError(-1, "照片不存在");
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }
}
