package com.zenvivel.stub.backend;

/*
 * Stands in for the server's rankings module ("rankings"). Listen power (how much a user listened)
 * and impact power (how much others listened to the user) are kept per account and raised with
 * addListenPower/addImpactPower (the amount also counts as today's change). rankings/listenpower
 * and rankings/impactpower rank the accounts of UsersApi: type 6 by today's change, 4 among the
 * newest accounts (NEWBIES), any other type by total power; at most 50 rows. A row's change is
 * today's change for type 6, else the places it rose since yesterday's ranking (the same ranking
 * of the powers without today's change; negative when it fell). rankings/fm ranks
 * FmApi's channels by their followers, rankings/host the hosts by the points addHostPoints gave
 * them in the asked month (year, month; 0 = this month).
 */

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RankingsApi implements Backend.Module {

    static final int MAX_ROWS = 50;
    static final int NEWBIES = 20;

    private static final Map<Integer, int[]> listen = new HashMap<Integer, int[]>();
    private static final Map<Integer, int[]> impact = new HashMap<Integer, int[]>();
    private static final List<Object[]> hostPoints = new ArrayList<Object[]>();

    static void reset() {
        listen.clear();
        impact.clear();
        hostPoints.clear();
    }

    public static synchronized void addImpactPower(int accountId, int amount) {
        add(impact, accountId, amount);
    }

    private static void add(Map<Integer, int[]> powers, int accountId, int amount) {
        int[] p = powers.get(accountId);
        if (p == null) {
            p = new int[2];
            powers.put(accountId, p);
        }
        p[0] += amount;
        p[1] += amount;
    }

    private static Object powerRanking(Map<Integer, int[]> powers, int type) {
        List<UsersApi.Account> accounts = new ArrayList<UsersApi.Account>(UsersApi.accounts());
        if (type == 4) {
            Collections.reverse(accounts);
            accounts = new ArrayList<UsersApi.Account>(accounts.subList(0, Math.min(NEWBIES, accounts.size())));
        }
        final Map<Integer, int[]> p = powers;
        final int column = type == 6 ? 1 : 0;
        List<UsersApi.Account> yesterday = new ArrayList<UsersApi.Account>(accounts);
        Collections.sort(yesterday, new Comparator<UsersApi.Account>() {
            public int compare(UsersApi.Account a, UsersApi.Account b) {
                return value(p, b.accountid, 0) - value(p, b.accountid, 1) - value(p, a.accountid, 0) + value(p, a.accountid, 1);
            }
        });
        Collections.sort(accounts, new Comparator<UsersApi.Account>() {
            public int compare(UsersApi.Account a, UsersApi.Account b) {
                return value(p, b.accountid, column) - value(p, a.accountid, column);
            }
        });
        List<Map<String, Object>> ranking = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < accounts.size() && i < MAX_ROWS; i++) {
            UsersApi.Account a = accounts.get(i);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("rank", i + 1);
            row.put("accountid", a.accountid);
            row.put("nickname", a.nickname);
            row.put("avatar", a.avatar);
            row.put("power", value(p, a.accountid, 0));
            row.put("change", type == 6 ? value(p, a.accountid, 1) : yesterday.indexOf(a) - i);
            row.put("yesterdaypowerchange", String.valueOf(value(p, a.accountid, 1)));
            int below = accounts.size() - i - 1;
            row.put("ranksurpass", String.valueOf(accounts.size() > 1 ? below * 100 / (accounts.size() - 1) : 100));
            ranking.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("ranking", ranking);
        return data;
    }

    private static int value(Map<Integer, int[]> powers, int accountId, int column) {
        int[] p = powers.get(accountId);
        return p == null ? 0 : p[column];
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("listenpower")) {
            return powerRanking(listen, call.intParam("type", 5));
        }
        if (call.action.equals("impactpower")) {
            return powerRanking(impact, call.intParam("type", 5));
        }
        List<Map<String, Object>> ranking = new ArrayList<Map<String, Object>>();
        if (call.action.equals("fm")) {
            List<FmApi.Channel> channels = new ArrayList<FmApi.Channel>(FmApi.channels());
            Collections.sort(channels, new Comparator<FmApi.Channel>() {
                public int compare(FmApi.Channel a, FmApi.Channel b) {
                    return b.followers.size() - a.followers.size();
                }
            });
            for (int i = 0; i < channels.size() && i < MAX_ROWS; i++) {
                FmApi.Channel c = channels.get(i);
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("rank", i + 1);
                row.put("fmid", c.id);
                row.put("fmnumber", String.valueOf(c.id));
                row.put("fmtitle", c.title);
                row.put("fmphoto", c.icon);
                row.put("listenrate", String.valueOf(c.followers.size()));
                row.put("accountid", 0);
                row.put("nickname", "");
                ranking.add(row);
            }
        } else if (call.action.equals("host")) {
            Calendar now = Calendar.getInstance();
            int year = call.intParam("year", 0) > 0 ? call.intParam("year", 0) : now.get(Calendar.YEAR);
            int month = call.intParam("month", 0) > 0 ? call.intParam("month", 0) : now.get(Calendar.MONTH) + 1;
            final Map<Integer, Object[]> hosts = new LinkedHashMap<Integer, Object[]>();
            for (Object[] h : hostPoints) {
                if ((Integer) h[4] == year && (Integer) h[5] == month) {
                    Object[] sum = hosts.get((Integer) h[0]);
                    if (sum == null) {
                        hosts.put((Integer) h[0], new Object[] {h[0], h[1], h[2], h[3]});
                    } else {
                        sum[3] = (Integer) sum[3] + (Integer) h[3];
                    }
                }
            }
            List<Object[]> sorted = new ArrayList<Object[]>(hosts.values());
            Collections.sort(sorted, new Comparator<Object[]>() {
                public int compare(Object[] a, Object[] b) {
                    return (Integer) b[3] - (Integer) a[3];
                }
            });
            for (int i = 0; i < sorted.size() && i < MAX_ROWS; i++) {
                Object[] h = sorted.get(i);
                UsersApi.Account a = UsersApi.account((Integer) h[0]);
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("rank", i + 1);
                row.put("accountid", h[0]);
                row.put("nickname", a != null ? a.nickname : "");
                row.put("avatar", a != null ? a.avatar : "");
                row.put("fmid", h[1]);
                row.put("topic", h[2]);
                row.put("points", h[3]);
                ranking.add(row);
            }
        } else {
            throw new Backend.ApiError(-1, "unknown action " + call.action);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("ranking", ranking);
        return data;
    }
}
