package com.zenvivel.stub.backend;

/*
 * The recommended apps of statistics/getapplist (stand-in for the server's app list): apps are
 * added with add (tests) and paged in the order added, 10 a page from page 1; lastpage is 1 on the
 * last page. Backend.reset() empties it.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppCatalog {

    static final int PAGE_SIZE = 10;

    private static final List<Map<String, Object>> apps = new ArrayList<Map<String, Object>>();

    static synchronized void reset() {
        apps.clear();
    }

    public static synchronized void add(String title, String url, String extradesc, String picture) {
        Map<String, Object> app = new LinkedHashMap<String, Object>();
        app.put("title", title);
        app.put("url", url);
        app.put("extradesc", extradesc);
        app.put("picture", picture);
        apps.add(app);
    }

    static synchronized Map<String, Object> page(int startPage) {
        int page = Math.max(1, startPage);
        int from = Math.min(apps.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(apps.size(), from + PAGE_SIZE);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("page", page);
        data.put("lastpage", to >= apps.size() ? 1 : 0);
        data.put("applist", new ArrayList<Map<String, Object>>(apps.subList(from, to)));
        return data;
    }
}
