package com.zenvivel.stub.backend;

/*
 * Stands in for the server's photo square ("home"): home/photolist lists the photos of the posted
 * topics, newest first, each with the topic's voice.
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
            for (TopicsApi.Topic t : TopicsApi.topics()) {
                if (t.photo.length() > 0) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("p_s", t.photo);
                    m.put("v", t.voice);
                    m.put("vlen", t.voicetime);
                    photos.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("data", photos);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action home/" + call.action);
    }
}
