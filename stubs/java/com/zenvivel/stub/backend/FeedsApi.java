package com.zenvivel.stub.backend;

/*
 * Stands in for the server's feed module ("feeds"): who follows whom, and the accounts
 * recommended to a new user (feeds/getpushlist, feeds/followbatch). Other feeds/ actions are
 * added by the parts that use them.
 */

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedsApi implements Backend.Module {

    /** Accounts recommended at a time (three rows of three). */
    static final int PUSH_LIST_SIZE = 9;

    /** account id → ids it follows. */
    private static final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();

    static void reset() {
        follows.clear();
    }

    /** The ids an account follows. */
    public static synchronized Set<Integer> following(int accountId) {
        Set<Integer> s = follows.get(accountId);
        return s == null ? new LinkedHashSet<Integer>() : new LinkedHashSet<Integer>(s);
    }

    public static synchronized void follow(int accountId, int targetId) {
        Set<Integer> s = follows.get(accountId);
        if (s == null) {
            s = new LinkedHashSet<Integer>();
            follows.put(accountId, s);
        }
        s.add(targetId);
    }

    /** How many accounts follow this one. */
    public static synchronized int fansCount(int accountId) {
        int n = 0;
        for (Set<Integer> s : follows.values()) {
            if (s.contains(accountId)) {
                n++;
            }
        }
        return n;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("getpushlist")) {
            final int me = call.requireLogin();
            Set<Integer> mine = following(me);
            List<UsersApi.Account> candidates = new ArrayList<UsersApi.Account>();
            for (UsersApi.Account a : UsersApi.accounts()) {
                if (a.accountid != me && !mine.contains(a.accountid)) {
                    candidates.add(a);
                }
            }
            Collections.sort(candidates, new Comparator<UsersApi.Account>() {
                @Override
                public int compare(UsersApi.Account x, UsersApi.Account y) {
                    return fansCount(y.accountid) - fansCount(x.accountid);
                }
            });
            List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
            for (UsersApi.Account a : candidates.subList(0, Math.min(PUSH_LIST_SIZE, candidates.size()))) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("accountid", a.accountid);
                m.put("avatar", a.avatar);
                m.put("fanscount", fansCount(a.accountid));
                m.put("nickname", a.nickname);
                lists.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("lists", lists);
            return data;
        } else if (call.action.equals("followbatch")) {
            int me = call.requireLogin();
            String targets = call.param("targetid");
            List<Integer> ids = new ArrayList<Integer>();
            for (String t : (targets == null ? "" : targets).split(",")) {
                int id;
                try {
                    id = Integer.parseInt(t.trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                if (UsersApi.account(id) == null || id == me) {
                    throw new Backend.ApiError(-201, "关注的用户不存在");
                }
                ids.add(id);
            }
            if (ids.isEmpty()) {
                throw new Backend.ApiError(-202, "至少要关注一个人！");
            }
            for (int id : ids) {
                follow(me, id);
            }
            return new HashMap<String, Object>();
        }
        throw new Backend.ApiError(-1, "unknown action feeds/" + call.action);
    }
}
