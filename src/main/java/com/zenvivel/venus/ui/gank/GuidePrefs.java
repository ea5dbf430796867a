package com.zenvivel.venus.ui.gank;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The launch checks GankLaunchActivity reads through VenusApplication.getPrefsHelper(): the guide
 * is shown once a day (the day it was last shown is kept under "lastShowGuide" in the given
 * prefs), and needUpdate tells whether an update offer is waiting.
 */
public class GuidePrefs {
    public static final GuidePrefs instance = new GuidePrefs();

    public boolean needUpdate;
    public String lastShowGuide;

    public boolean shouldShowGuide(SharedPreferences prefs) {
        lastShowGuide = prefs.getString("lastShowGuide", null);
        return !today().equals(lastShowGuide);
    }

    public void markGuideShown(SharedPreferences prefs) {
        lastShowGuide = today();
        prefs.edit().putString("lastShowGuide", lastShowGuide).commit();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
