package com.zenvivel.stub.backend;

/*
 * Stands in for the server's user-tag module ("utags"): the tag groups and their suggested tags
 * (utags/getallgroups, getrandutags), tags a user writes (utags/saveutags), each account's tag
 * wall (utags/setutags, getutags; from=2 is another user tagging it from a chat) and the tags it shows
 * first (utags/settoputags, gettoputags).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class UtagsApi implements Backend.Module {

    /** Suggested tags by group: group name, its tip, then its tags. */
    static final String[][] GROUPS = {
            {"性格", "你是什么样的人？", "开朗", "安静", "幽默", "认真", "慢热", "直爽", "温柔"},
            {"爱好", "你喜欢做什么？", "唱歌", "旅行", "读书", "电影", "篮球", "摄影", "美食"},
            {"声音", "你的声音像什么？", "低音炮", "萌妹子", "大叔音", "御姐音", "正太音", "播音腔", "小清新"},
    };

    /** tag id → name; ids 1.. are the suggested ones, written tags follow. */
    private static final List<String> names = new ArrayList<String>();
    /** account id → its tag wall (tag ids, shown-first ones at the front). */
    private static final Map<Integer, List<Integer>> walls = new LinkedHashMap<Integer, List<Integer>>();
    /** account id → the tags of its wall it shows first. */
    private static final Map<Integer, List<Integer>> tops = new LinkedHashMap<Integer, List<Integer>>();

    static void reset() {
        names.clear();
        walls.clear();
        tops.clear();
    }

    private static void ensureCatalog() {
        if (names.isEmpty()) {
            for (String[] g : GROUPS) {
                for (int i = 2; i < g.length; i++) {
                    names.add(g[i]);
                }
            }
        }
    }

    /** The names on an account's tag wall, in order. */
    public static synchronized List<String> tags(int accountId) {
        ensureCatalog();
        List<String> l = new ArrayList<String>();
        for (int id : wall(accountId)) {
            l.add(names.get(id - 1));
        }
        return l;
    }

    private static List<Integer> wall(int accountId) {
        List<Integer> w = walls.get(accountId);
        if (w == null) {
            w = new ArrayList<Integer>();
            walls.put(accountId, w);
        }
        return w;
    }

    private static Map<String, Object> tag(int id, boolean onWall) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", id);
        m.put("utname", names.get(id - 1));
        m.put("itaged", onWall ? 1 : 0);
        return m;
    }

    private static Map<String, Object> wallData(int accountId, int limit) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int id : wall(accountId)) {
            if (limit > 0 && list.size() == limit) {
                break;
            }
            Map<String, Object> m = tag(id, true);
            // a wall's row is its tag: the owner marks it by this id (utags/settoputags)
            m.put("recordid", id);
            m.put("istop", tops.containsKey(accountId) && tops.get(accountId).contains(id) ? 1 : 0);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", list);
        return data;
    }

    private static List<Integer> ids(String json) throws Backend.ApiError {
        List<Integer> ids = new ArrayList<Integer>();
        if (json == null || json.trim().length() == 0) {
            return ids;
        }
        String[] parts = json.trim().startsWith("[") ? new Gson().fromJson(json, String[].class) : json.split(",");
        for (String p : parts) {
            int id;
            try {
                id = Integer.parseInt(p.trim());
            } catch (NumberFormatException e) {
                throw new Backend.ApiError(-1, "参数错误");
            }
            if (id < 1 || id > names.size()) {
                throw new Backend.ApiError(-1, "标签不存在");
            }
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        ensureCatalog();
        String a = call.action;
        if (a.equals("getallgroups")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < GROUPS.length; i++) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", i + 1);
                m.put("name", GROUPS[i][0]);
                m.put("tip", GROUPS[i][1]);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("list", list);
            return data;
        } else if (a.equals("getrandutags")) {
            // without a group (a chat's tag picker sends none) the tags of every group
            int group = call.intParam("groupid", 0);
            if (group < 0 || group > GROUPS.length) {
                throw new Backend.ApiError(-1, "分组不存在");
            }
            List<Integer> taken = ids(call.param("tagedutags"));
            int first = 1;
            for (int i = 0; i < group - 1; i++) {
                first += GROUPS[i].length - 2;
            }
            int end = first;
            for (int i = Math.max(group - 1, 0); i < (group == 0 ? GROUPS.length : group); i++) {
                end += GROUPS[i].length - 2;
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int id = first; id < end; id++) {
                if (!taken.contains(id) && list.size() < call.intParam("limit", 70)) {
                    list.add(tag(id, false));
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("list", list);
            return data;
        } else if (a.equals("saveutags")) {
            String tags = call.param("tags");
            if (tags == null || tags.trim().length() == 0) {
                throw new Backend.ApiError(-1, "标签不能为空");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (String t : tags.split(",")) {
                int id = names.indexOf(t.trim()) + 1;
                if (id == 0) {
                    names.add(t.trim());
                    id = names.size();
                }
                list.add(tag(id, wall(me).contains(id)));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("list", list);
            return data;
        } else if (a.equals("setutags")) {
            if (call.intParam("from", 1) == 2) {
                // from=2: a chat's tag picker puts the picked tags on the wall of the account it names
                int target = call.intParam("accountid", 0) == 0 ? me : call.intParam("accountid", 0);
                List<Integer> w = wall(target);
                for (int id : ids(call.param("utagids"))) {
                    if (!w.contains(id)) {
                        w.add(id);
                    }
                }
                return wallData(target, 0);
            }
            List<Integer> w = wall(me);
            w.clear();
            w.addAll(ids(call.param("utagids")));
            if (tops.containsKey(me)) {
                tops.get(me).retainAll(w);
            }
            return wallData(me, 0);
        } else if (a.equals("settoputags")) {
            List<Integer> top = ids(call.param("recordids"));
            List<Integer> w = wall(me);
            top.retainAll(w);
            w.removeAll(top);
            w.addAll(0, top);
            tops.put(me, top);
            return wallData(me, 0);
        } else if (a.equals("getutags")) {
            int target = call.intParam("accountid", 0);
            return wallData(target == 0 ? me : target, call.intParam("limit", 0));
        } else if (a.equals("gettoputags")) {
            return wallData(me, call.intParam("limit", 4));
        }
        throw new Backend.ApiError(-1, "unknown action utags/" + a);
    }
}
