package com.zenvivel.stub.backend;

/*
 * Stands in for the server's comment module ("comments"). comments/getcommentlist: the replies
 * to a question (questionid), newest first, 20 a page (startpage from 0); questions here have no
 * replies until a part adds comments/comment, so the list is the empty first and last page.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommentsApi implements Backend.Module {

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("getcommentlist")) {
            QuestionsApi.question(call.intParam("questionid", 0));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("comments", new ArrayList<Object>());
            data.put("page", Math.max(0, call.intParam("startpage", 0)));
            data.put("lastpage", 1);
            data.put("maxid", 0);
            data.put("sinceid", 0);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }
}
