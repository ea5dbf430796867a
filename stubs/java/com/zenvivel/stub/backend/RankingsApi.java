package com.zenvivel.stub.backend;

/*
 * Stands in for the server's rankings module ("rankings"). Listen power (how much a user listened)
 * and impact power (how much others listened to the user) are UsercenterApi's: the seconds of the
 * listens it holds (the app's statistics/reportvoicelisten among them), all of them counting as
 * today's change (the stand-in keeps no earlier days). rankings/listenpower and
 * rankings/impactpower rank the accounts of UsersApi: type 6 by today's change, 4 among the
 * newest accounts (NEWBIES), any other type by total power; at most 50 rows. A row's change is
 * today's change for type 6, else the places it rose since yesterday's ranking (the same ranking
 * of the powers without today's change; negative when it fell). rankings/fm ranks
 * FmApi's channels by their followers, rankings/host the hosts by what the flowers and salutes
 * given to them in their channels (FmApi.Channel.income) earned in the asked month (year, month;
 * 0 = this month): points and gold together, with the host's newest program in that channel.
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

    private static Object powerRanking(boolean listen, int type) {
        List<UsersApi.Account> accounts = new ArrayList<UsersApi.Account>(UsersApi.accounts());
        if (type == 4) {
            Collections.reverse(accounts);
            accounts = new ArrayList<UsersApi.Account>(accounts.subList(0, Math.min(NEWBIES, accounts.size())));
        }
        final Map<Integer, Integer> p = new HashMap<Integer, Integer>();
        for (UsersApi.Account a : accounts) {
            p.put(a.accountid, UsercenterApi.power(a.accountid, listen));
        }
        // yesterday everyone had no power (all of it is today's): yesterday's ranking keeps the accounts' order
        List<UsersApi.Account> yesterday = new ArrayList<UsersApi.Account>(accounts);
        Collections.sort(accounts, new Comparator<UsersApi.Account>() {
            public int compare(UsersApi.Account a, UsersApi.Account b) {
                return p.get(b.accountid) - p.get(a.accountid);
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
            row.put("power", p.get(a.accountid));
            row.put("change", type == 6 ? p.get(a.accountid) : yesterday.indexOf(a) - i);
            row.put("yesterdaypowerchange", String.valueOf(p.get(a.accountid)));
            int below = accounts.size() - i - 1;
            row.put("ranksurpass", String.valueOf(accounts.size() > 1 ? below * 100 / (accounts.size() - 1) : 100));
            ranking.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("ranking", ranking);
        return data;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("listenpower")) {
            return powerRanking(true, call.intParam("type", 5));
        }
        if (call.action.equals("impactpower")) {
            return powerRanking(false, call.intParam("type", 5));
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
            for (FmApi.Channel c : FmApi.channels()) {
                for (int[] e : c.income) {
                    Calendar when = Calendar.getInstance();
                    when.setTimeInMillis(e[3] * 1000L);
                    if (when.get(Calendar.YEAR) != year || when.get(Calendar.MONTH) + 1 != month) {
                        continue;
                    }
                    Object[] sum = hosts.get(e[0]);
                    if (sum == null) {
                        String topic = "";
                        for (FmtopicsApi.Topic t : FmtopicsApi.topicsOf(c.id)) {
                            if (t.host == e[0] && topic.isEmpty()) {
                                topic = t.title;
                            }
                        }
                        hosts.put(e[0], sum = new Object[] {e[0], c.id, topic, 0});
                    }
                    sum[3] = (Integer) sum[3] + e[1] + e[2];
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
