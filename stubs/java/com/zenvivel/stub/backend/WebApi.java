package com.zenvivel.stub.backend;

/*
 * Stands in for the app server's web pages (module "web") that the in-app browser opens:
 * web/help?id=N, the help page of topic N (1, 2: daily tasks; 3, 4: medals; 5: channels).
 */

import java.util.HashMap;
import java.util.Map;

public class WebApi implements Backend.Module {

    static final Map<Integer, String> HELP = new HashMap<Integer, String>();

    static {
        HELP.put(1, "每日任务说明");
        HELP.put(2, "积分规则");
        HELP.put(3, "勋章说明");
        HELP.put(4, "勋章获取规则");
        HELP.put(5, "频道说明");
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("help")) {
            int id = call.intParam("id", 0);
            String title = HELP.get(id);
            if (title == null) {
                throw new Backend.ApiError(-1, "no such help page");
            }
            return Backend.Raw.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><p>帮助 " + id + "</p></body></html>");
        }
        throw new Backend.ApiError(-1, "unknown page " + call.action);
    }
}
