package com.zenvivel.stub.backend;

/*
 * Stands in for the server's usage statistics module ("statistics"): statistics/reportvisit
 * (type, data), statistics/reportlocation (lat, lng, location) and statistics/reportpushcall
 * (clienttype, type, id), statistics/reportvoicelisten (voices: the ones heard). Each report is kept with the account that sent it (0 when signed out),
 * for tests to read; the reply carries no data. statistics/gettime answers the server time
 * {"time": seconds}.
 */

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatisticsApi implements Backend.Module {

    /** One report: the action, the sending account and the fields it sent. */
    public static class Report {
        public final String action;
        public final int accountid;
        public final Map<String, String> fields;

        Report(String action, int accountid, Map<String, String> fields) {
            this.action = action;
            this.accountid = accountid;
            this.fields = fields;
        }
    }

    private static final List<Report> reports = new ArrayList<Report>();

    static synchronized void reset() {
        reports.clear();
        AppCatalog.reset();
    }

    /** The reports of the action, oldest first. */
    public static synchronized List<Report> reports(String action) {
        List<Report> out = new ArrayList<Report>();
        for (Report r : reports) {
            if (r.action.equals(action)) {
                out.add(r);
            }
        }
        return out;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        String[] required;
        if (call.action.equals("gettime")) {
            Map<String, Object> time = new HashMap<String, Object>();
            time.put("time", System.currentTimeMillis() / 1000);
            return time;
        } else if (call.action.equals("reportvisit")) {
            required = new String[] {"type"};
        } else if (call.action.equals("reportlocation")) {
            required = new String[] {"lat", "lng"};
        } else if (call.action.equals("reportpushcall")) {
            required = new String[] {"clienttype", "type"};
        } else if (call.action.equals("getapplist")) {
            return AppCatalog.page(call.intParam("startpage", 1));
        } else if (call.action.equals("reportappclick")) {
            required = new String[] {"title", "url"};
        } else if (call.action.equals("reportvoicelisten")) {
            required = new String[] {"voices"};
        } else {
            throw new Backend.ApiError(-1, "unknown action " + call.action);
        }
        for (String name : required) {
            String v = call.param(name);
            if (v == null || v.trim().length() == 0) {
                throw new Backend.ApiError(-2, "missing " + name);
            }
        }
        synchronized (StatisticsApi.class) {
            reports.add(new Report(call.action, call.accountId(), new LinkedHashMap<String, String>(call.params)));
        }
        return new HashMap<String, Object>();
    }
}
