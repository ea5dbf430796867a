package com.zenvivel.stub.backend;

/*
 * Stands in for the server's report module ("tips"). tips/report keeps each report of a signed-in
 * user: what is reported (question type/id and voice type, or tip type 220 with its subtype), the
 * comment id (-1 for none) and the reason (reporttype 10..60).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TipsApi implements Backend.Module {

    private static final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();

    static void reset() {
        reports.clear();
    }

    public static synchronized List<Map<String, Object>> reports() {
        return new ArrayList<Map<String, Object>>(reports);
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("report")) {
            int reporter = call.requireLogin();
            int reportType = call.intParam("reporttype", 0);
            if (reportType < 10 || reportType > 60) {
                throw new Backend.ApiError(-1, "请选择举报原因");
            }
            int tipType = call.intParam("tiptype", 0);
            int questionId = call.intParam("questionid", -1);
            if (tipType != 220 && questionId <= 0) {
                throw new Backend.ApiError(-1, "举报的内容不存在");
            }
            Map<String, Object> report = new LinkedHashMap<String, Object>();
            report.put("reporter", reporter);
            report.put("tiptype", tipType);
            report.put("subtype", call.intParam("subtype", 0));
            report.put("questiontype", call.intParam("questiontype", -1));
            report.put("questionid", questionId);
            report.put("voicetype", call.intParam("voicetype", -1));
            report.put("commentid", call.intParam("commentid", -1));
            report.put("reporttype", reportType);
            reports.add(report);
            return new LinkedHashMap<String, Object>();
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }
}
