package com.zenvivel.stub.backend;

/*
 * Stands in for the server's "find a voice" module ("find"): find/findvoice hands out the voice
 * signatures of other accounts that the caller has not listened to yet, find/listenvoice marks
 * one as listened (none left to hand out: an error that says so). A voice's like count is feeds/up
 * on crid "502_<id>".
 */

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FindApi implements Backend.Module {

    /** Voices handed out at a time. */
    static final int BATCH = 10;

    /** account -> ids of the voices it has listened to. */
    private static final Map<Integer, Set<Integer>> listened = new HashMap<Integer, Set<Integer>>();

    static void reset() {
        listened.clear();
    }

    /** The ids of the voices the account has listened to (find/listenvoice). */
    public static synchronized Set<Integer> listened(int account) {
        return listened.containsKey(account) ? listened.get(account) : new LinkedHashSet<Integer>();
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        Set<Integer> mine = listened.get(me);
        if (mine == null) {
            mine = new LinkedHashSet<Integer>();
            listened.put(me, mine);
        }
        if (call.action.equals("findvoice")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (UsersApi.Account a : UsersApi.accounts()) {
                if (a.accountid == me || a.voice == null || a.voice.length() == 0 || mine.contains(a.accountid)) {
                    continue;
                }
                if (list.size() == BATCH) {
                    break;
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", a.accountid);
                m.put("accountid", a.accountid);
                m.put("nickname", a.nickname);
                m.put("avatar", a.avatar);
                m.put("gender", a.gender);
                m.put("voice", a.voice);
                m.put("voicetime", a.voicetime);
                m.put("upnum", FeedsApi.upBy("502_" + a.accountid).size());
                m.put("ispm", FeedsApi.following(a.accountid).contains(me) ? 1 : 0);
                list.add(m);
            }
            if (list.isEmpty()) {
                throw new Backend.ApiError(-1, "暂时没有新的声音，过会儿再来听听吧");
            }
            return list;
        } else if (call.action.equals("listenvoice")) {
            int id = call.intParam("id", 0);
            UsersApi.Account a = UsersApi.account(id);
            if (a == null || a.voice == null || a.voice.length() == 0) {
                throw new Backend.ApiError(-1, "声音不存在");
            }
            mine.add(id);
            return new HashMap<String, Object>();
        }
        throw new Backend.ApiError(-1, "unknown action find/" + call.action);
    }
}
