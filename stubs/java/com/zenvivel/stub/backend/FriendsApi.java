package com.zenvivel.stub.backend;

/*
 * Stands in for the server's friend module ("friends"): friend invitations (friends/invite,
 * friends/batchinvite), friends/list (those who follow each other) and friends/search: the other
 * accounts whose nickname holds the given text, 20 a page (startpage -1, 0 or 1 = the first).
 */

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsApi implements Backend.Module {

    /** Invitations sent, oldest first: {from, to}. */
    private static final List<int[]> invitations = new ArrayList<int[]>();

    static void reset() {
        invitations.clear();
    }

    public static synchronized List<int[]> invitations() {
        return new ArrayList<int[]>(invitations);
    }

    private static boolean invited(int from, int to) {
        for (int[] i : invitations) {
            if (i[0] == from && i[1] == to) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("invite")) {
            int me = call.requireLogin();
            int to = call.intParam("inviteeid", 0);
            if (UsersApi.account(to) == null || to == me) {
                throw new Backend.ApiError(-301, "该用户不存在");
            }
            if (invited(me, to)) {
                throw new Backend.ApiError(-302, "已经发送过邀请，等待对方确认");
            }
            invitations.add(new int[] { me, to });
            return new HashMap<String, Object>();
        } else if (call.action.equals("batchinvite")) {
            int me = call.requireLogin();
            String platform = call.param("platform");
            int sent = 0;
            for (UsersApi.Account a : UsersApi.accounts()) {
                if (a.accountid != me && a.bindplatformlist.contains(platform) && !invited(me, a.accountid)) {
                    invitations.add(new int[] { me, a.accountid });
                    sent++;
                }
            }
            if (sent == 0) {
                throw new Backend.ApiError(-303, "没有可以添加的好友");
            }
            return new HashMap<String, Object>();
        } else if (call.action.equals("list")) {
            // friends are the accounts that follow each other (FeedsApi); thread as CommonUtils.buildChatKey
            int me = call.requireLogin();
            int of = call.intParam("accountid", me);
            List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
            for (int id : new java.util.TreeSet<Integer>(FeedsApi.following(of))) {
                UsersApi.Account a = UsersApi.account(id);
                if (a == null || !FeedsApi.following(id).contains(of)) {
                    continue;
                }
                Map<String, Object> f = new HashMap<String, Object>();
                f.put("thread", "TG:4:" + Math.min(of, id) + ":" + Math.max(of, id));
                f.put("type", 4);
                f.put("atype", 1);
                f.put("targetid", id);
                f.put("flag", 0);
                f.put("nickname", a.nickname);
                f.put("v", a.avatar);
                friends.add(f);
            }
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("friends", friends);
            return data;
        } else if (call.action.equals("search")) {
            int me = call.requireLogin();
            String nickname = call.param("nickname") == null ? "" : call.param("nickname").trim();
            if (nickname.length() == 0) {
                throw new Backend.ApiError(-1, "请输入昵称");
            }
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (UsersApi.Account a : UsersApi.accounts()) {
                if (a.accountid != me && a.nickname.contains(nickname)) {
                    Map<String, Object> m = TopicsApi.avatar(a.accountid);
                    m.put("voice", a.voice);
                    m.put("voicetime", String.valueOf(a.voicetime));
                    m.put("isfriend", FeedsApi.following(me).contains(a.accountid)
                            && FeedsApi.following(a.accountid).contains(me) ? 1 : 0);
                    found.add(m);
                }
            }
            Map<String, Object> data = ArguesApi.page(found, call.intParam("startpage", -1));
            data.put("result", data.remove("questions"));
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action friends/" + call.action);
    }
}
