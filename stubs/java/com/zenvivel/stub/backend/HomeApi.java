package com.zenvivel.stub.backend;

/*
 * Stands in for the server's photo square ("home"): home/photolist lists the album photos
 * (UsercenterApi), newest first, each with its id, voice, time, likes and owner as
 * usercenter/photolist sends them.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi implements Backend.Module {

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("photolist")) {
            List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
            for (UsercenterApi.Photo p : UsercenterApi.photos()) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", p.id);
                m.put("p_s", p.photo);
                m.put("v", p.voice);
                m.put("vlen", p.voicetime);
                m.put("created", p.created);
                m.put("uptot", FeedsApi.upBy("501_" + p.id).size());
                m.put("myup", FeedsApi.upBy("501_" + p.id).contains(call.accountId()) ? 1 : 0);
                m.put("sentby", QuestionsApi.person(p.accountid));
                photos.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("data", photos);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action home/" + call.action);
    }
}
