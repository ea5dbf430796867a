package com.zenvivel.stub.backend;

/*
 * Stands in for the server's commune module ("commune"). A commune is a question (QuestionsApi)
 * whose replies (CommentsApi) are its members' voices. commune/kick takes a reply's voice out
 * (contentid = the commune, commentid = the reply), by its sender or by the commune's asker: the
 * voice is covered and the reply names the (empty) voice that now stands in its place.
 */

import java.util.LinkedHashMap;
import java.util.Map;

public class CommuneApi implements Backend.Module {

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("kick")) {
            ArguesApi.coverComment(call.intParam("contentid", 0), call.intParam("commentid", 0), call.requireLogin(), true);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("voice", "");
            data.put("voicetime", 0);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action commune/" + call.action);
    }
}
