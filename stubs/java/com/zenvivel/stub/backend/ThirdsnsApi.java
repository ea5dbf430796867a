package com.zenvivel.stub.backend;

/*
 * Stands in for the server's third-party friend lookup (module "thirdsns"): the Weibo / QQ friends
 * of the signed-in account that already use the app. In this stand-in every account signed in
 * with the same platform counts as such a friend. thirdsns/shareinfo hands out the share text
 * templates configured on it (addShareText), by list name (myquestion, otherpicture, ...).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ThirdsnsApi implements Backend.Module {

    static final int PAGE_SIZE = 20;

    static final String[] SHARE_LISTS = { "commune", "fmtopic", "invitecode", "myfmtopic", "mypicture", "myquestion",
            "myradio", "myvoicesign", "otherfmtopic", "otherpicture", "otherquestion", "otherradio",
            "othervoicesign", "sendquestion" };
    private static final Map<String, List<String>> shareTexts = new LinkedHashMap<String, List<String>>();

    static synchronized void reset() {
        shareTexts.clear();
    }

    public static synchronized void addShareText(String list, String text) {
        if (!shareTexts.containsKey(list)) {
            shareTexts.put(list, new ArrayList<String>());
        }
        shareTexts.get(list).add(text);
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("shareinfo")) {
            Map<String, Object> lists = new LinkedHashMap<String, Object>();
            synchronized (ThirdsnsApi.class) {
                for (String name : SHARE_LISTS) {
                    lists.put(name, shareTexts.containsKey(name) ? new ArrayList<String>(shareTexts.get(name))
                            : new ArrayList<String>());
                }
            }
            return lists;
        }
        if (!call.action.equals("thirdfriend")) {
            throw new Backend.ApiError(-1, "unknown action thirdsns/" + call.action);
        }
        int me = call.requireLogin();
        String platform = call.param("platform");
        List<UsersApi.Account> found = new ArrayList<UsersApi.Account>();
        for (UsersApi.Account a : UsersApi.accounts()) {
            if (a.accountid != me && a.bindplatformlist.contains(platform)) {
                found.add(a);
            }
        }
        int page = Math.max(0, call.intParam("startpage", 0));
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (int i = page * PAGE_SIZE; i < found.size() && i < (page + 1) * PAGE_SIZE; i++) {
            UsersApi.Account a = found.get(i);
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            r.put("accountid", a.accountid);
            r.put("avatar", a.avatar);
            r.put("nickname", a.nickname);
            r.put("outname", a.nickname);
            r.put("impactpower", 0);
            r.put("listenpower", 0);
            r.put("type", 1);
            r.put("detail_type", 2);
            result.add(r);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("countRNF", found.size());
        data.put("page", page);
        data.put("lastpage", (page + 1) * PAGE_SIZE >= found.size() ? 1 : 0);
        data.put("result", result);
        return data;
    }
}
