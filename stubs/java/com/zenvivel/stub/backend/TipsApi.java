package com.zenvivel.stub.backend;

/*
 * Stands in for the server's report module ("tips"). tips/report keeps each report of a signed-in
 * user: what is reported (question type/id and voice type; tip type 220 a tree-hole voice with its
 * subtype, 251 a user by account id, 200/210 a photo by its id as commentid), the comment id (-1
 * for none) and the reason (REASONS: those of the question and the user report screens).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TipsApi implements Backend.Module {

    private static final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
    static final java.util.List<Integer> REASONS = java.util.Arrays.asList(10, 20, 30, 40, 50, 60, 70, 80, 100);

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
            if (!REASONS.contains(reportType)) {
                throw new Backend.ApiError(-1, "请选择举报原因");
            }
            int tipType = call.intParam("tiptype", 0);
            int questionId = call.intParam("questionid", -1);
            boolean found = tipType == 220 ? true
                    : tipType == 251 ? UsersApi.account(questionId) != null && questionId != reporter
                    : tipType == 200 || tipType == 210 ? call.intParam("commentid", -1) > 0 : questionId > 0;
            if (!found) {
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
