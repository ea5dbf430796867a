package com.zenvivel.stub.backend;

/*
 * Stands in for the server's channel module ("fm"): the channels and who follows them, with the
 * actions of the new-user channel choice (fm/upushlist, fm/follow). Other fm/ actions are added
 * by the parts that use them: the channel screens' create, page, settings, my channels, blacklist
 * and host rewards (umyfms, umanage, create, update, userblacklist, userblock, hostreward,
 * hostsalute), the hosts (members, hostsetrole, hostremove, chieftransfer) and the fans who
 * favourited its programs (favoriteusers); host invitations (hostinvite, hostinviteconfirm) and
 * the biggest givers (getparent), which the argue screens read; host recruiting (hostrecruitlist,
 * hostrecruitcreate, hostapply, hostapplicants, hostapplyconfirm), the hosts' income from flowers
 * and salutes (revenues) and the channel's gift scenes (getbeg, setbeg). The channel lists: search,
 * a category's channels (uviewcategory, viewcategory, which with category -1 lists an account's
 * joined channels), the newest (unewlist), the most followed (urecommendlist) and both on the
 * channels page (ufmhome); the members screen (ugetmaster, ugetmembers), the gift rank (ugiftrank)
 * and the settings' picture and category (iconadd, setcategory). Creating a channel uses up a
 * creation card (shop item 80, see items/getitem); visits (umanage, and fmtopics' ugetlists,
 * viewtopic, addfavorite) date the fans in favoriteusers.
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
        /** The creator (role 1); hosts get role 2 or 3 in roles. */
        public int chief;
        public final Map<Integer, Integer> roles = new LinkedHashMap<Integer, Integer>();
        public String tag = "";
        public int categoryid;
        /** Blocked account -> {accountid, adminaccountid, created}. */
        public final Map<Integer, int[]> blacklist = new LinkedHashMap<Integer, int[]>();
        public final Map<Integer, Integer> rewards = new LinkedHashMap<Integer, Integer>();
        public final List<String> salutes = new ArrayList<String>();
        public final Map<Integer, Integer> saluteCounts = new LinkedHashMap<Integer, Integer>();
        /** What the hosts earned: {host accountid, gold, points, unix time}, one per flower or salute. */
        public final List<int[]> income = new ArrayList<int[]>();
        /** The gift scenes (fm/setbeg): gift, gifticon, salute, saluteicon, favorite, favoriteicon. */
        public final Map<String, String> beg = new LinkedHashMap<String, String>();
        /** When each account last opened the channel's page or one of its programs (unix time). */
        public final Map<Integer, Long> visits = new LinkedHashMap<Integer, Long>();

        public int roleOf(int accountId) {
            Integer r = roles.get(accountId);
            return r == null ? 0 : r;
        }
    }

    private static int nextId = 1000;

    /** A voice post: a channel's host recruit post or an application to host it. */
    public static class Post {
        public int id;
        public int fmid;
        public int accountid;
        public String voice = "";
        public String photo = "";
        public int voicetime;
        public long created = System.currentTimeMillis() / 1000;
    }

    /** How many hosts a channel may have; a recruit post asks for the places still free. */
    static final int MAX_HOSTS = 5;
    /** A flower brings its host 100 points (分贝), a salute 499 gold (元宝), as the gift scene screen says. */
    static final int FLOWER_POINTS = 100;
    static final int SALUTE_GOLD = 499;
    /** Open recruit posts by channel (one each, the newest replaces the older), applications by id. */
    private static final Map<Integer, Post> recruits = new LinkedHashMap<Integer, Post>();
    private static final Map<Integer, Post> applications = new LinkedHashMap<Integer, Post>();
    private static int nextPost = 1;

    /** Host invitations: invite id -> {fmid, invited account}. */
    private static final Map<Integer, int[]> invites = new LinkedHashMap<Integer, int[]>();
    private static int nextInvite = 1;

    /**
     * Invites an account to host a channel (what fm/hostinvite stores), telling it in a system message (type 266)
     * that it accepts or declines by the invite id; returns the invite id.
     */
    public static synchronized int addInvite(int fmid, int accountId) {
        invites.put(nextInvite, new int[] { fmid, accountId });
        Map<String, Object> ann = new LinkedHashMap<String, Object>();
        ann.put("inviteid", nextInvite);
        ann.put("fmid", fmid);
        Map<String, Object> message = new LinkedHashMap<String, Object>();
        message.put("type", 266);
        message.put("msg", "邀请你成为" + (channels.containsKey(fmid) ? channels.get(fmid).title : "") + "的主播");
        message.put("ann", ann);
        TmessagesApi.system(accountId, message);
        return nextInvite++;
    }

    static final String[] CATEGORIES = { "情感", "音乐", "脱口秀", "读书", "搞笑", "校园" };
    /** The shop item that a channel's creation uses up (items/getitem 80), and how many channels one may run. */
    static final int CREATION_CARD = 80;
    static final int MAX_CHANNELS = 3;
    static final int PAGE_SIZE = 20;

    private static final Map<Integer, Channel> channels = new LinkedHashMap<Integer, Channel>();

    static void reset() {
        channels.clear();
        nextId = 1000;
        invites.clear();
        nextInvite = 1;
        recruits.clear();
        applications.clear();
        nextPost = 1;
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

    /** Every channel (rankings/fm ranks them). */
    public static synchronized java.util.Collection<Channel> channels() {
        return new ArrayList<Channel>(channels.values());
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
                    fms.add(info(c, me));
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("fms", fms);
            data.put("page", 1);
            data.put("lastpage", 1);
            return data;
        } else if (call.action.equals("members")) {
            // The management group: the chief (role 1) and the hosts (roles 2 and 3).
            int me = call.accountId();
            Channel c = need(call);
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map.Entry<Integer, Integer> e : c.roles.entrySet()) {
                UsersApi.Account acc = UsersApi.account(e.getKey());
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("accountid", e.getKey());
                m.put("nickname", acc == null ? "" : acc.nickname);
                m.put("avatar", acc == null ? "" : acc.avatar);
                m.put("role", e.getValue());
                m.put("manageid", e.getKey());
                items.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", items);
            // remains: the applications waiting for a recruiter of the channel.
            int remains = 0;
            for (Post p : applications.values()) {
                remains += p.fmid == c.id && recruiter(c, me) != null ? 1 : 0;
            }
            data.put("remains", String.valueOf(remains));
            data.put("myrole", c.roleOf(me));
            return data;
        } else if (call.action.equals("hostsetrole") || call.action.equals("hostremove")
                || call.action.equals("chieftransfer")) {
            // Only the chief changes the group.
            int me = call.requireLogin();
            Channel c = need(call);
            if (c.roleOf(me) != 1) {
                throw new Backend.ApiError(-403, "只有抬长可以设置管理组");
            }
            int target = call.intParam(call.action.equals("chieftransfer") ? "newchiefid" : "accountid", 0);
            if (target == me || (!call.action.equals("chieftransfer") && c.roleOf(target) == 0)) {
                throw new Backend.ApiError(-404, "该用户不在管理组中");
            }
            if (call.action.equals("hostsetrole")) {
                int role = call.intParam("role", 3);
                if (role != 2 && role != 3) {
                    throw new Backend.ApiError(-1, "角色不正确");
                }
                c.roles.put(target, role);
            } else if (call.action.equals("hostremove")) {
                c.roles.remove(target);
            } else {
                c.roles.put(target, 1);
                c.roles.put(me, 2);
                c.chief = target;
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("accountid", target);
            return data;
        } else if (call.action.equals("favoriteusers")) {
            // The listeners who favourited any of the channel's programs, each once.
            Channel c = needManager(call);
            int me = call.accountId();
            Set<Integer> fans = new LinkedHashSet<Integer>();
            for (FmtopicsApi.Topic t : FmtopicsApi.topicsOf(c.id)) {
                fans.addAll(t.favorites);
            }
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (int id : fans) {
                UsersApi.Account acc = UsersApi.account(id);
                Map<String, Object> user = new LinkedHashMap<String, Object>();
                user.put("accountid", id);
                user.put("nickname", acc == null ? "" : acc.nickname);
                user.put("avatar", acc == null ? "" : acc.avatar);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("accountid", id);
                m.put("nickname", acc == null ? "" : acc.nickname);
                m.put("user", user);
                // as the profile gives them: whether I follow the fan, whether they take messages (their io_pm)
                m.put("ismyfriend", FeedsApi.following(me).contains(id) ? 1 : 0);
                m.put("ispm", id == me ? -1 : UsercenterApi.preferences(id).get("io_pm"));
                Long seen = c.visits.get(id);
                m.put("time", seen == null ? "" : date(seen));
                items.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", items);
            data.put("totalcount", items.size());
            data.put("page", 1);
            data.put("lastpage", 1);
            return data;
        } else if (call.action.equals("hostinvite")) {
            // inviteeids: the invited accounts, joined with commas; one invite each.
            Channel c = needManager(call);
            String[] ids = String.valueOf(call.param("inviteeids")).split(",");
            for (String id : ids) {
                if (!id.trim().matches("\\d+") || UsersApi.account(Integer.parseInt(id.trim())) == null) {
                    throw new Backend.ApiError(-404, "用户不存在");
                }
            }
            for (String id : ids) {
                addInvite(c.id, Integer.parseInt(id.trim()));
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("hostinviteconfirm")) {
            // agree 1 makes the invited account a host (role 3), 2 declines; either ends the invite.
            int me = call.requireLogin();
            int[] invite = invites.get(call.intParam("inviteid", 0));
            if (invite == null || invite[1] != me) {
                throw new Backend.ApiError(-404, "邀请不存在或已处理");
            }
            Channel c = channels.get(invite[0]);
            if (c == null) {
                throw new Backend.ApiError(-401, "频道不存在");
            }
            invites.remove(call.intParam("inviteid", 0));
            if (call.intParam("agree", 0) == 1) {
                c.roles.put(me, 3);
                c.followers.add(me);
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("getparent")) {
            // Who gave the most flowers and salutes, in one channel or (fmid 0) in all.
            int me = call.accountId();
            int fmid = call.intParam("fmid", 0);
            final Map<Integer, int[]> given = new LinkedHashMap<Integer, int[]>();
            for (Channel c : channels.values()) {
                if (fmid != 0 && c.id != fmid) {
                    continue;
                }
                for (Map.Entry<Integer, Integer> e : c.rewards.entrySet()) {
                    int[] g = given.get(e.getKey());
                    if (g == null) given.put(e.getKey(), g = new int[2]);
                    g[0] += e.getValue();
                }
                for (Map.Entry<Integer, Integer> e : c.saluteCounts.entrySet()) {
                    int[] g = given.get(e.getKey());
                    if (g == null) given.put(e.getKey(), g = new int[2]);
                    g[1] += e.getValue();
                }
            }
            List<Integer> ids = new ArrayList<Integer>(given.keySet());
            java.util.Collections.sort(ids, new java.util.Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    int[] x = given.get(a), y = given.get(b);
                    return (y[0] + y[1]) - (x[0] + x[1]);
                }
            });
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (int id : ids) {
                UsersApi.Account acc = UsersApi.account(id);
                Map<String, Object> user = new LinkedHashMap<String, Object>();
                user.put("accountid", id);
                user.put("nickname", acc == null ? "" : acc.nickname);
                user.put("avatar", acc == null ? "" : acc.avatar);
                user.put("faceid", 0);
                user.put("viptypeid", 0);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("user", user);
                m.put("giftnum", given.get(id)[0]);
                m.put("salutenum", given.get(id)[1]);
                m.put("ismyfriend", 0);
                m.put("ispm", id == me ? 0 : 1);
                items.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", items);
            data.put("page", 1);
            data.put("lastpage", 1);
            data.put("maxid", 0);
            data.put("sinceid", 0);
            return data;
        } else if (call.action.equals("upoprank")) {
            // The hottest channels: most followers first.
            List<Channel> sorted = new ArrayList<Channel>(channels.values());
            java.util.Collections.sort(sorted, new java.util.Comparator<Channel>() {
                @Override
                public int compare(Channel a, Channel b) {
                    return b.followers.size() - a.followers.size();
                }
            });
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Channel c : sorted) {
                Map<String, Object> m = info(c, call.accountId());
                m.put("popvalue", String.valueOf(c.followers.size()));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("list", list);
            data.put("page", 1);
            data.put("lastpage", 1);
            return data;
        } else if (call.action.equals("getcategory")) {
            // The categories a channel can be filed under, with how many channels each holds.
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < CATEGORIES.length; i++) {
                int num = 0;
                for (Channel c : channels.values()) {
                    if (c.categoryid == i + 1) {
                        num++;
                    }
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", i + 1);
                m.put("category", CATEGORIES[i]);
                m.put("num", num);
                m.put("color", "#2479d9");
                list.add(m);
            }
            return list;
        } else if (call.action.equals("umyfms")) {
            // fms: the channels I run, joins: the ones I follow.
            int me = call.requireLogin();
            List<Map<String, Object>> fms = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> joins = new ArrayList<Map<String, Object>>();
            for (Channel c : channels.values()) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", c.id);
                m.put("title", c.title);
                m.put("icon", c.icon);
                m.put("fmnumber", String.valueOf(c.id));
                m.put("followers", String.valueOf(c.followers.size()));
                m.put("newtptot", FmtopicsApi.topicsOf(c.id).size());
                int today = 0;
                for (FmtopicsApi.Topic t : FmtopicsApi.topicsOf(c.id)) {
                    today += t.created.startsWith(date(System.currentTimeMillis() / 1000).substring(0, 10)) ? 1 : 0;
                }
                m.put("todaytptot", String.valueOf(today));
                if (c.roleOf(me) > 0) {
                    fms.add(m);
                } else if (c.followers.contains(me)) {
                    joins.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("fms", fms);
            data.put("joins", joins);
            data.put("page", 1);
            data.put("lastpage", 1);
            return data;
        } else if (call.action.equals("umanage")) {
            int me = call.accountId();
            Channel c = need(call);
            visit(c, me);
            Map<String, Object> fms = new LinkedHashMap<String, Object>();
            UsersApi.Account chief = UsersApi.account(c.chief);
            Map<String, Object> chiefMap = new LinkedHashMap<String, Object>();
            chiefMap.put("nickname", chief == null ? "" : chief.nickname);
            fms.put("chief", chiefMap);
            fms.put("isjoin", c.followers.contains(me) ? 1 : 0);
            fms.put("title", c.title);
            fms.put("icon", c.icon);
            fms.put("tag", c.tag.length() > 0 ? c.tag : categoryName(c));
            fms.put("description", c.description);
            fms.put("role", c.roleOf(me));
            fms.put("fmnumber", String.valueOf(c.id));
            // list: the chief's other channels.
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Channel o : channels.values()) {
                if (o != c && o.chief == c.chief && c.chief != 0) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", o.id);
                    m.put("title", o.title);
                    m.put("icon", o.icon);
                    list.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("fms", fms);
            data.put("list", list);
            return data;
        } else if (call.action.equals("create")) {
            int me = call.requireLogin();
            String title = call.param("title");
            if (title == null || title.trim().length() == 0) {
                throw new Backend.ApiError(-1, "请输入频道名");
            }
            for (Channel o : channels.values()) {
                if (o.title.equals(title.trim())) {
                    throw new Backend.ApiError(-402, "频道名已存在");
                }
            }
            // Each channel uses up a creation card, and one runs at most MAX_CHANNELS.
            int cards = MessagesApi.owned(me, CREATION_CARD);
            if (cards < 1 || chiefCount(me) >= MAX_CHANNELS) {
                throw new Backend.ApiError(-1, cards < 1 ? "您还没有频道创建卡" : "每个杠友最多只能创建3个频道哟");
            }
            MessagesApi.setOwned(me, CREATION_CARD, cards - 1);
            Channel c = addChannel(nextId++, title.trim(), call.param("iconid") == null ? "" : call.param("iconid"),
                    call.param("description") == null ? "" : call.param("description"));
            c.icon = call.files.get("icon") != null ? iconFile(call, c) : c.icon;
            c.chief = me;
            c.roles.put(me, 1);
            c.followers.add(me);
            c.categoryid = call.intParam("categoryid", 0);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("id", c.id);
            return data;
        } else if (call.action.equals("update")) {
            Channel c = needManager(call);
            if (call.param("title") != null) {
                c.title = call.param("title");
            }
            if (call.param("description") != null) {
                c.description = call.param("description");
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("userblacklist")) {
            needManager(call);
            Channel c = need(call);
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (int[] b : c.blacklist.values()) {
                items.add(blackItem(b));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", items);
            return data;
        } else if (call.action.equals("userblock")) {
            int me = call.requireLogin();
            Channel c = needManager(call);
            int target = call.intParam("accountid", 0);
            if (UsersApi.account(target) == null) {
                throw new Backend.ApiError(-404, "用户不存在");
            }
            if (target == c.chief) {
                throw new Backend.ApiError(-403, "不能拉黑抬长");
            }
            int[] b = new int[] { target, me, (int) (System.currentTimeMillis() / 1000) };
            if (call.intParam("addcancel", 1) == 1) {
                c.blacklist.put(target, b);
                c.followers.remove(target);
            } else {
                c.blacklist.remove(target);
            }
            return blackItem(b);
        } else if (call.action.equals("hostreward") || call.action.equals("hostsalute")) {
            int me = call.requireLogin();
            Channel c = need(call);
            int now = (int) (System.currentTimeMillis() / 1000);
            if (call.action.equals("hostreward")) {
                Integer n = c.rewards.get(me);
                c.rewards.put(me, n == null ? 1 : n + 1);
                c.income.add(new int[] { call.intParam("accountid", c.chief), 0, FLOWER_POINTS, now });
            } else {
                c.income.add(new int[] { call.intParam("accountid", c.chief), SALUTE_GOLD, 0, now });
                c.salutes.add(call.param("msg") == null ? "" : call.param("msg"));
                Integer n = c.saluteCounts.get(me);
                c.saluteCounts.put(me, n == null ? 1 : n + 1);
            }
            if (call.intParam("type", 0) == 1) {
                c.followers.add(me);
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("hostrecruitlist")) {
            return recruitList(call);
        } else if (call.action.equals("hostrecruitcreate")) {
            // The chief and the hosts of role 3 recruit, with a voice post.
            int me = call.requireLogin();
            Channel c = need(call);
            if (c.roleOf(me) != 1 && c.roleOf(me) != 3) {
                throw new Backend.ApiError(-403, "您没有招募副抬长的权限");
            }
            Post p = post(call, c.id, me, "fmrecruit");
            recruits.remove(c.id);
            recruits.put(c.id, p);
            return new HashMap<String, Object>();
        } else if (call.action.equals("hostapply")) {
            int me = call.requireLogin();
            Channel c = need(call);
            if (!recruits.containsKey(c.id)) {
                throw new Backend.ApiError(-404, "该频道没有在招募副抬长");
            }
            if (c.roleOf(me) != 0) {
                throw new Backend.ApiError(-1, "您已经是该频道的管理组成员");
            }
            if (applied(c.id, me)) {
                throw new Backend.ApiError(-1, "您已经申请过了");
            }
            Post p = post(call, c.id, me, "fmapply");
            applications.put(p.id, p);
            return new HashMap<String, Object>();
        } else if (call.action.equals("hostapplicants")) {
            // The applications waiting in one channel (fmid) or in all the channels I recruit for.
            int me = call.requireLogin();
            int fmid = call.intParam("fmid", 0);
            if (fmid > 0 && recruiter(need(call), me) == null) {
                throw new Backend.ApiError(-403, "您没有管理该频道的权限");
            }
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Post p : applications.values()) {
                if ((fmid <= 0 || p.fmid == fmid) && recruiter(channels.get(p.fmid), me) != null) {
                    Map<String, Object> m = postRow(p);
                    m.put("created", date(p.created));
                    items.add(0, m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("items", items);
            data.put("page", 1);
            data.put("lastpage", 1);
            data.put("maxid", items.isEmpty() ? 0 : items.get(items.size() - 1).get("id"));
            data.put("sinceid", items.isEmpty() ? 0 : items.get(0).get("id"));
            return data;
        } else if (call.action.equals("hostapplyconfirm")) {
            // agree 1 makes the applicant a host (role 3), 2 turns the application down.
            int me = call.requireLogin();
            Post p = applications.get(call.intParam("applicantid", 0));
            if (p == null) {
                throw new Backend.ApiError(-404, "申请不存在或已处理");
            }
            Channel c = recruiter(channels.get(p.fmid), me);
            if (c == null) {
                throw new Backend.ApiError(-403, "您没有管理该频道的权限");
            }
            applications.remove(p.id);
            if (call.intParam("agree", 0) == 1) {
                c.roles.put(p.accountid, 3);
                c.followers.add(p.accountid);
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("revenues")) {
            return revenues(call);
        } else if (call.action.equals("getbeg")) {
            Channel c = need(call);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            for (String k : new String[] { "gift", "gifticon", "salute", "saluteicon", "favorite", "favoriteicon" }) {
                data.put(k, c.beg.containsKey(k) ? c.beg.get(k) : "");
            }
            return data;
        } else if (call.action.equals("setbeg")) {
            // Only the fields sent change; icons come as file parts.
            Channel c = needManager(call);
            for (String k : new String[] { "gift", "salute", "favorite" }) {
                if (call.param(k) != null) {
                    c.beg.put(k, call.param(k));
                }
                byte[] icon = call.files.get(k + "icon");
                if (icon != null) {
                    String name = "fmbeg" + c.id + k + (nextPost++) + ".jpg";
                    UsersApi.putFile(name, icon);
                    c.beg.put(k + "icon", Backend.baseUrl() + "users/file/" + name);
                }
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("search")) {
            // Channels whose name or number holds the keywords.
            String words = call.param("keywords") == null ? "" : call.param("keywords").trim();
            List<Channel> found = new ArrayList<Channel>();
            for (Channel c : channels.values()) {
                if (words.length() > 0 && (c.title.contains(words) || String.valueOf(c.id).equals(words))) {
                    found.add(c);
                }
            }
            return page(call, found, "fms");
        } else if (call.action.equals("uviewcategory") || call.action.equals("viewcategory")) {
            // The channels of one category; viewcategory with category -1 and an account: the ones it joined.
            int category = call.intParam("categoryid", -1);
            int account = call.intParam("accountid", 0) > 0 ? call.intParam("accountid", 0) : call.accountId();
            List<Channel> found = new ArrayList<Channel>();
            for (Channel c : channels.values()) {
                if (category > 0 ? c.categoryid == category : c.followers.contains(account)) {
                    found.add(c);
                }
            }
            return page(call, found, "fms");
        } else if (call.action.equals("unewlist")) {
            return page(call, newest(), "fms");
        } else if (call.action.equals("urecommendlist")) {
            return page(call, popular(), "recomments");
        } else if (call.action.equals("ufmhome")) {
            // The channels page: the three most followed (fms) and the three newest (list).
            int me = call.accountId();
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            for (String key : new String[] { "fms", "list" }) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Channel c : (key.equals("fms") ? popular() : newest())) {
                    if (rows.size() < 3) {
                        rows.add(info(c, me));
                    }
                }
                data.put(key, rows);
            }
            return data;
        } else if (call.action.equals("ugetmaster")) {
            // The chief, then the deputies and agents, each with fans and how many heard their programs.
            Channel c = need(call);
            Map<String, Object> data = master(c, c.chief);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map.Entry<Integer, Integer> e : c.roles.entrySet()) {
                if (e.getValue() != 1) {
                    Map<String, Object> m = master(c, e.getKey());
                    m.put("role", e.getValue());
                    list.add(m);
                }
            }
            data.put("list", list);
            return data;
        } else if (call.action.equals("ugetmembers")) {
            // The followers outside the management group.
            Channel c = need(call);
            List<Integer> ids = new ArrayList<Integer>();
            for (int id : c.followers) {
                if (c.roleOf(id) == 0) {
                    ids.add(id);
                }
            }
            int page = Math.max(1, call.intParam("startpage", 1));
            List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
                members.add(TopicsApi.avatar(ids.get(i)));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("members", members);
            data.put("page", page);
            data.put("lastpage", page * PAGE_SIZE >= ids.size() ? 1 : 0);
            return data;
        } else if (call.action.equals("ugiftrank")) {
            // The givers of flowers (points) and salutes (gold) to the channel's hosts, most given first.
            final Channel c = need(call);
            Set<Integer> givers = new LinkedHashSet<Integer>(c.rewards.keySet());
            givers.addAll(c.saluteCounts.keySet());
            List<Integer> ids = new ArrayList<Integer>(givers);
            java.util.Collections.sort(ids, new java.util.Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return given(c, b) - given(c, a);
                }
            });
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int id : ids) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("rank", String.valueOf(list.size() + 1));
                m.put("sentby", TopicsApi.avatar(id));
                m.put("gold", count(c.saluteCounts, id) * SALUTE_GOLD);
                m.put("points", count(c.rewards, id) * FLOWER_POINTS);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("list", list);
            data.put("page", 1);
            data.put("lastpage", 1);
            return data;
        } else if (call.action.equals("iconadd")) {
            Channel c = needManager(call);
            if (call.files.get("icon") == null) {
                throw new Backend.ApiError(-1, "请选择图片");
            }
            c.icon = iconFile(call, c);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("url", c.icon);
            return data;
        } else if (call.action.equals("setcategory")) {
            Channel c = needManager(call);
            int category = call.intParam("categoryid", 0);
            if (category < 1 || category > CATEGORIES.length) {
                throw new Backend.ApiError(-1, "请选择频道分类");
            }
            c.categoryid = category;
            return new HashMap<String, Object>();
        }
        throw new Backend.ApiError(-1, "unknown action fm/" + call.action);
    }

    /** Records that the account opened the channel's page or one of its programs. */
    static synchronized void visit(Channel c, int accountId) {
        if (c != null && accountId != 0) {
            c.visits.put(accountId, System.currentTimeMillis() / 1000);
        }
    }

    /** How many channels the account is chief of. */
    static synchronized int chiefCount(int accountId) {
        int n = 0;
        for (Channel c : channels.values()) {
            n += c.chief == accountId ? 1 : 0;
        }
        return n;
    }

    /** Stores the call's icon part as the channel's picture; returns its address. */
    private static String iconFile(Backend.Call call, Channel c) {
        String name = "fmicon" + c.id + "_" + (nextPost++) + ".jpg";
        UsersApi.putFile(name, call.files.get("icon"));
        return Backend.baseUrl() + "users/file/" + name;
    }

    private static List<Channel> newest() {
        List<Channel> list = new ArrayList<Channel>(channels.values());
        java.util.Collections.reverse(list);
        return list;
    }

    private static List<Channel> popular() {
        List<Channel> list = new ArrayList<Channel>(channels.values());
        java.util.Collections.sort(list, new java.util.Comparator<Channel>() {
            @Override
            public int compare(Channel a, Channel b) {
                return b.followers.size() - a.followers.size();
            }
        });
        return list;
    }

    private static int count(Map<Integer, Integer> counts, int id) {
        Integer n = counts.get(id);
        return n == null ? 0 : n;
    }

    private static int given(Channel c, int id) {
        return count(c.saluteCounts, id) * SALUTE_GOLD + count(c.rewards, id) * FLOWER_POINTS;
    }

    /** A chief or host as the members screen shows them: fans and how many heard their programs here. */
    private static Map<String, Object> master(Channel c, int accountId) {
        Set<Integer> heard = new LinkedHashSet<Integer>();
        for (FmtopicsApi.Topic t : FmtopicsApi.topicsOf(c.id)) {
            if (t.host == accountId) {
                heard.addAll(FmtopicsApi.listeners(t));
            }
        }
        Map<String, Object> m = TopicsApi.avatar(accountId);
        m.put("fans", String.valueOf(FeedsApi.fansCount(accountId)));
        m.put("ltotal", heard.size());
        return m;
    }

    static String categoryName(Channel c) {
        return c.categoryid > 0 && c.categoryid <= CATEGORIES.length ? CATEGORIES[c.categoryid - 1] : "";
    }

    /** A channel as the channel lists read it (Common.FmInfo, Common.FmItem, the fm/ufmhome rows). */
    static Map<String, Object> info(Channel c, int me) {
        UsersApi.Account chief = UsersApi.account(c.chief);
        String category = categoryName(c);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", c.id);
        m.put("title", c.title);
        m.put("icon", c.icon);
        m.put("description", c.description);
        m.put("fmnumber", String.valueOf(c.id));
        m.put("members", String.valueOf(c.followers.size()));
        m.put("isjoin", c.followers.contains(me) ? 1 : 0);
        m.put("caid", c.categoryid);
        m.put("caname", category);
        m.put("bcount", FmtopicsApi.topicsOf(c.id).size());
        m.put("nickname", chief == null ? "" : chief.nickname);
        Map<String, Object> chiefMap = new LinkedHashMap<String, Object>();
        chiefMap.put("nickname", chief == null ? "" : chief.nickname);
        m.put("chief", chiefMap);
        Map<String, Object> categoryMap = new LinkedHashMap<String, Object>();
        categoryMap.put("category", category);
        categoryMap.put("color", "#2479d9");
        m.put("category", categoryMap);
        return m;
    }

    /** One page (startpage; -1 or 0 is the first) of the channels under key, 20 a page. */
    private static Map<String, Object> page(Backend.Call call, List<Channel> all, String key) {
        int page = Math.max(1, call.intParam("startpage", 1));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            rows.add(info(all.get(i), call.accountId()));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put(key, rows);
        data.put("page", page);
        data.put("lastpage", page * PAGE_SIZE >= all.size() ? 1 : 0);
        data.put("maxid", 0);
        data.put("sinceid", 0);
        return data;
    }

    /** The recruit posts (of one channel when fmid > 0), newest first, 20 a page, with what I may do. */
    static Object recruitList(Backend.Call call) throws Backend.ApiError {
        int me = call.accountId();
        int fmid = call.intParam("fmid", 0);
        List<Post> posts = new ArrayList<Post>();
        for (Post p : recruits.values()) {
            if (fmid <= 0 || p.fmid == fmid) {
                posts.add(0, p);
            }
        }
        int page = Math.max(1, call.intParam("startpage", 1));
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * 20; i < Math.min(posts.size(), page * 20); i++) {
            Post p = posts.get(i);
            Channel c = channels.get(p.fmid);
            int hosts = 0;
            for (int role : c.roles.values()) {
                hosts += role == 1 ? 0 : 1;
            }
            long left = p.created + 7 * 24 * 3600 - System.currentTimeMillis() / 1000;
            Map<String, Object> m = postRow(p);
            m.put("fmid", p.fmid);
            m.put("title", c.title);
            m.put("hostnum", Math.max(0, MAX_HOSTS - hosts));
            m.put("timeremains", Math.max(0, left / (24 * 3600)) + "天");
            m.put("applicanted", applied(p.fmid, me) || c.roleOf(me) != 0 ? 1 : 0);
            m.put("created", date(p.created));
            items.add(m);
        }
        // fms: the channels I may recruit for; remains: the applications waiting for me.
        List<Map<String, Object>> fms = new ArrayList<Map<String, Object>>();
        for (Channel c : channels.values()) {
            if (recruiter(c, me) != null && (fmid <= 0 || c.id == fmid)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", c.id);
                m.put("title", c.title);
                m.put("fmnumber", String.valueOf(c.id));
                fms.add(m);
            }
        }
        int remains = 0;
        for (Post a : applications.values()) {
            if ((fmid <= 0 || a.fmid == fmid) && recruiter(channels.get(a.fmid), me) != null) {
                remains++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fms", fms);
        data.put("ischief", fms.isEmpty() ? 0 : 1);
        data.put("items", items);
        data.put("page", page);
        data.put("lastpage", page * 20 >= posts.size() ? 1 : 0);
        data.put("maxid", 0);
        data.put("sinceid", 0);
        data.put("remains", remains);
        return data;
    }

    /** A host's income in a channel, month by month (newest first); the chief may see every host's. */
    static Object revenues(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        Channel c = need(call);
        int host = call.intParam("accountid", 0) > 0 ? call.intParam("accountid", 0) : me;
        if (host != me && c.roleOf(me) != 1) {
            throw new Backend.ApiError(-403, "只能查看自己的收入");
        }
        java.text.SimpleDateFormat monthOf = new java.text.SimpleDateFormat("yyyy-MM");
        Map<String, int[]> months = new java.util.TreeMap<String, int[]>(java.util.Collections.<String>reverseOrder());
        int golds = 0, points = 0;
        for (int[] e : c.income) {
            if (e[0] == host) {
                String month = monthOf.format(new java.util.Date(e[3] * 1000L));
                int[] sum = months.get(month);
                if (sum == null) months.put(month, sum = new int[2]);
                sum[0] += e[1];
                sum[1] += e[2];
                golds += e[1];
                points += e[2];
            }
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, int[]> e : months.entrySet()) {
            java.util.Calendar cal = java.util.Calendar.getInstance();
            try {
                cal.setTime(monthOf.parse(e.getKey()));
            } catch (java.text.ParseException ex) {
                throw new IllegalStateException(ex);
            }
            String from = new java.text.SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
            cal.set(java.util.Calendar.DAY_OF_MONTH, cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("month", cal.get(java.util.Calendar.MONTH) + 1);
            m.put("daterange", from + "-" + new java.text.SimpleDateFormat("yyyy.MM.dd").format(cal.getTime()));
            m.put("golds", e.getValue()[0]);
            m.put("points", e.getValue()[1]);
            items.add(m);
        }
        UsersApi.Account acc = UsersApi.account(host);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("nickname", acc == null ? "" : acc.nickname);
        data.put("golds", golds);
        data.put("points", points);
        data.put("items", items);
        data.put("page", 1);
        data.put("lastpage", 1);
        data.put("maxid", 0);
        data.put("sinceid", 0);
        return data;
    }

    /** The channel, when the account may recruit for it (the chief or a host of role 3); else null. */
    static Channel recruiter(Channel c, int accountId) {
        return c != null && (c.roleOf(accountId) == 1 || c.roleOf(accountId) == 3) ? c : null;
    }

    static boolean applied(int fmid, int accountId) {
        for (Post a : applications.values()) {
            if (a.fmid == fmid && a.accountid == accountId) {
                return true;
            }
        }
        return false;
    }

    /** A new post from the call's voice (and photo) parts, which UsersApi then serves. */
    static Post post(Backend.Call call, int fmid, int accountId, String prefix) throws Backend.ApiError {
        byte[] voice = call.files.get("voice");
        if (voice == null || voice.length == 0) {
            throw new Backend.ApiError(-1, "请先录音");
        }
        Post p = new Post();
        p.id = nextPost++;
        p.fmid = fmid;
        p.accountid = accountId;
        p.voicetime = call.intParam("voicetime", 0);
        UsersApi.putFile(prefix + p.id + ".amr", voice);
        p.voice = Backend.baseUrl() + "users/file/" + prefix + p.id + ".amr";
        if (call.files.get("photo") != null) {
            UsersApi.putFile(prefix + p.id + ".jpg", call.files.get("photo"));
            p.photo = Backend.baseUrl() + "users/file/" + prefix + p.id + ".jpg";
        }
        return p;
    }

    static Map<String, Object> postRow(Post p) {
        UsersApi.Account acc = UsersApi.account(p.accountid);
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        user.put("accountid", p.accountid);
        user.put("nickname", acc == null ? "" : acc.nickname);
        user.put("avatar", acc == null ? "" : acc.avatar);
        user.put("faceid", 0);
        user.put("viptypeid", 0);
        user.put("vcolor", 0);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", p.id);
        m.put("user", user);
        m.put("voice", p.voice);
        m.put("voicetime", p.voicetime);
        m.put("photo", p.photo);
        m.put("fid", 0);
        return m;
    }

    static String date(long unixSeconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(unixSeconds * 1000));
    }

    static Channel need(Backend.Call call) throws Backend.ApiError {
        Channel c = channels.get(call.intParam("fmid", 0));
        if (c == null) {
            throw new Backend.ApiError(-401, "频道不存在");
        }
        return c;
    }

    /** The channel of the call, when the caller is its chief or a host. */
    static Channel needManager(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        Channel c = need(call);
        if (c.roleOf(me) == 0) {
            throw new Backend.ApiError(-403, "您没有管理该频道的权限");
        }
        return c;
    }

    static Map<String, Object> blackItem(int[] b) {
        UsersApi.Account acc = UsersApi.account(b[0]);
        UsersApi.Account admin = UsersApi.account(b[1]);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("accountid", b[0]);
        m.put("nickname", acc == null ? "" : acc.nickname);
        m.put("avatar", acc == null ? "" : acc.avatar);
        m.put("adminaccountid", b[1]);
        m.put("adminnickname", admin == null ? "" : admin.nickname);
        // How long ago, as the list reads it: "<created>前被<admin>拉黑".
        long ago = Math.max(60, System.currentTimeMillis() / 1000 - b[2]);
        m.put("created", ago >= 86400 ? ago / 86400 + "天" : ago >= 3600 ? ago / 3600 + "小时" : ago / 60 + "分钟");
        return m;
    }
}
