package com.zenvivel.stub.backend;

/*
 * Stands in for the server's topic module ("topics"). topics/tpad: the banner entries of one
 * place in the app (type 3 = above the message list), as set with addAd. Other topics/ actions
 * are added by the parts that use them.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopicsApi implements Backend.Module {

    /** One banner: where it shows (type), its picture, what a tap opens (contenttype + annotations). */
    private static final List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();

    static void reset() {
        ads.clear();
    }

    public static synchronized void addAd(int type, String picture, int contenttype, Map<String, Object> annotations) {
        Map<String, Object> ad = new LinkedHashMap<String, Object>();
        ad.put("type", type);
        ad.put("picture", picture);
        ad.put("contenttype", contenttype);
        ad.put("annotations", annotations != null ? annotations : new LinkedHashMap<String, Object>());
        ads.add(ad);
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("tpad")) {
            int type = call.intParam("type", 0);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> ad : ads) {
                if (((Integer) ad.get("type")) == type) {
                    list.add(ad);
                }
            }
            return list;
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }
}
