package com.zenvivel.venus.utli;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$ArgueInfo;

import java.util.ArrayList;

/**
 * The argues the user has viewed, newest first, one entry per argue id, kept as JSON in the
 * preferences file "argue_history".
 */
public class HistoryArgueInfos {

    private static HistoryArgueInfos instance;

    final SharedPreferences prefs;
    final ArrayList<Common$ArgueInfo> items;

    HistoryArgueInfos(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("argue_history", Context.MODE_PRIVATE);
        ArrayList<Common$ArgueInfo> stored = new Gson().fromJson(prefs.getString("items", "[]"),
                new TypeToken<ArrayList<Common$ArgueInfo>>() { }.getType());
        items = stored != null ? stored : new ArrayList<Common$ArgueInfo>();
    }

    public static synchronized HistoryArgueInfos getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryArgueInfos(context);
        }
        return instance;
    }

    /** Puts the argue first, replacing an older entry with the same id. */
    public void add(Common$ArgueInfo argue) {
        remove(argue.id_);
        items.add(0, argue);
        save();
    }

    public void remove(int id) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).id_ == id) {
                items.remove(i);
            }
        }
        save();
    }

    public void clear() {
        items.clear();
        save();
    }

    public ArrayList<Common$ArgueInfo> getAll() {
        return new ArrayList<Common$ArgueInfo>(items);
    }

    void save() {
        prefs.edit().putString("items", new Gson().toJson(items)).commit();
    }
}
