package com.zenvivel.stub.backend;

/*
 * Stands in for the server's invite module ("promote"). An account's invite code is its account
 * id; the accounts that entered it when filling in their profile (UsersApi.Account.invitecode)
 * are the ones it invited. promote/getawardlist lists the invite rewards (reached or not, claimed
 * or not) with the inviter's voice signature to share; promote/pickupaward claims a reached
 * reward once, paid in 分贝 (MessagesApi balance type 2).
 */

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PromoteApi implements Backend.Module {

    /** awid, friends to invite, points rewarded. */
    private static final int[][] AWARDS = {{1, 1, 50}, {2, 5, 300}, {3, 10, 800}};

    /** "accountid\nawid" of each claimed reward. */
    private static final Set<String> claimed = new HashSet<String>();

    static void reset() {
        claimed.clear();
    }

    private static int invited(int me) {
        int n = 0;
        for (UsersApi.Account acc : UsersApi.accounts()) {
            n += acc.accountid != me && String.valueOf(me).equals(acc.invitecode) ? 1 : 0;
        }
        return n;
    }

    @Override
    public synchronized Object handle(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        int invited = invited(me);
        if (call.action.equals("getawardlist")) {
            List<Map<String, Object>> awards = new ArrayList<Map<String, Object>>();
            for (int[] a : AWARDS) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("awid", a[0]);
                m.put("awardon", "邀请" + a[1] + "位好友");
                m.put("awardget", a[2] + "分贝");
                m.put("photo", "");
                m.put("status", claimed.contains(me + "\n" + a[0]) ? 2 : invited >= a[1] ? 1 : 0);
                awards.add(m);
            }
            UsersApi.Account acc = UsersApi.account(me);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("awards", awards);
            data.put("invitenum", invited);
            data.put("voice", acc.voice);
            data.put("voicetime", acc.voicetime);
            data.put("page", 1);
            data.put("lastpage", 1);
            return data;
        } else if (call.action.equals("pickupaward")) {
            for (int[] a : AWARDS) {
                if (a[0] == call.intParam("awid", 0)) {
                    if (invited < a[1]) {
                        throw new Backend.ApiError(-1, "还未达成该奖励");
                    }
                    if (!claimed.add(me + "\n" + a[0])) {
                        throw new Backend.ApiError(-1, "奖励已领取");
                    }
                    MessagesApi.setBalance(me, 2, MessagesApi.balance(me, 2) + a[2]);
                    return null;
                }
            }
            throw new Backend.ApiError(-1, "奖励不存在");
        }
        throw new Backend.ApiError(-1, "unknown action promote/" + call.action);
    }
}
