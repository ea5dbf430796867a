package com.zenvivel.stub.backend;

/*
 * Stands in for the server's channel module ("fm"): the channels and who follows them, with the
 * actions of the new-user channel choice (fm/upushlist, fm/follow). Other fm/ actions are added
 * by the parts that use them.
 */

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FmApi implements Backend.Module {

    /** One channel. */
    public static class Channel {
        public int id;
        public String title;
        public String icon;
        public String description;
        public final Set<Integer> followers = new LinkedHashSet<Integer>();
    }

    private static final Map<Integer, Channel> channels = new LinkedHashMap<Integer, Channel>();

    static void reset() {
        channels.clear();
    }

    /** Adds (or replaces) a channel. */
    public static synchronized Channel addChannel(int id, String title, String icon, String description) {
        Channel c = new Channel();
        c.id = id;
        c.title = title;
        c.icon = icon;
        c.description = description;
        channels.put(id, c);
        return c;
    }

    public static synchronized Channel channel(int id) {
        return channels.get(id);
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("upushlist")) {
            int me = call.requireLogin();
            List<Map<String, Object>> fms = new ArrayList<Map<String, Object>>();
            for (Channel c : channels.values()) {
                if (!c.followers.contains(me)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", c.id);
                    m.put("title", c.title);
                    m.put("icon", c.icon);
                    m.put("description", c.description);
                    fms.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("fms", fms);
            return data;
        } else if (call.action.equals("follow")) {
            int me = call.requireLogin();
            String ids = call.param("fmids") != null ? call.param("fmids") : call.param("fmid");
            List<Channel> targets = new ArrayList<Channel>();
            for (String id : (ids == null ? "" : ids).split(",")) {
                Channel c;
                try {
                    c = channels.get(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    c = null;
                }
                if (c == null) {
                    throw new Backend.ApiError(-401, "频道不存在");
                }
                targets.add(c);
            }
            boolean follow = call.intParam("follow", 1) == 1;
            for (Channel c : targets) {
                if (follow) {
                    c.followers.add(me);
                } else {
                    c.followers.remove(me);
                }
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("ugetasklist")) {
            // The channels one may post a topic to: those the account follows.
            int me = call.requireLogin();
            List<Map<String, Object>> fms = new ArrayList<Map<String, Object>>();
            for (Channel c : channels.values()) {
                if (c.followers.contains(me)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", c.id);
                    m.put("title", c.title);
                    m.put("icon", c.icon);
                    m.put("description", c.description);
                    m.put("fmnumber", String.valueOf(c.id));
                    m.put("isjoin", 1);
                    fms.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("fms", fms);
            data.put("page", 1);
            data.put("lastpage", 1);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action fm/" + call.action);
    }
}
