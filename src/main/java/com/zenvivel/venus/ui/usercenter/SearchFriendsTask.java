/*
 * Searches the stored friends off the main thread and shows the matches in FriendsListActivity's
 * list. The background step matches nickname or pinyin against the first string passed in, sorts
 * by the py column, and writes the results into the activity's filteredFriends. The main-thread
 * step copies that list into the adapter. Both steps hold the activity's lock while they touch
 * filteredFriends.
 */
package com.zenvivel.venus.ui.usercenter;

import android.database.Cursor;
import android.os.AsyncTask;

import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.db.message.FriendTable;
import com.zenvivel.venus.model.manual.FriendIofo;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendsTask extends AsyncTask {

    protected SearchFriendsTask(FriendsListActivity owner) {
        activity = owner;
    }

    final FriendsListActivity activity;

    @Override
    protected Object doInBackground(Object[] params) {
        // Callers must pass the parameters as a String[] for this cast to hold; only the first
        // element is used.
        return queryFriends((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is always null because queryFriends returns null; the matches travel through
        // filteredFriends instead.
        updateList((String) result);
    }

    protected String queryFriends(String... strings) {
        List<FriendIofo> found = new ArrayList<FriendIofo>();
        String searchString = strings[0];
        // The term is wrapped in % on both sides, so 'li' matches any nickname or pinyin
        // containing li; % or _ typed by the user also act as wildcards.
        String pattern = "%" + searchString + "%";
        Cursor cursor = activity.getContentResolver().query(
                FriendTable.getInstance().buildUri(3, 0), null,
                "nickname LIKE ? OR pinyin LIKE ?", new String[]{pattern, pattern},
                AvatarTable.qualify("py"));
        if (cursor != null) {
            while (cursor.moveToNext()) {
                FriendIofo item = new FriendIofo();
                item.targetid = cursor.getInt(cursor.getColumnIndex("targetid"));
                item.nickname = cursor.getString(cursor
                        .getColumnIndex("nickname"));
                item.v = cursor.getString(cursor.getColumnIndex("v"));
                item.thread = cursor.getString(cursor.getColumnIndex("thread"));
                item.atype = cursor.getInt(cursor
                        .getColumnIndex("type"));

                item.pinying = cursor.getString(cursor
                        .getColumnIndex("pinyin"));
                item.PY = cursor.getString(cursor
                        .getColumnIndex("py"));

                found.add(item);
            }
            cursor.close();
        }
        // The shared list is replaced in one locked step, after the cursor has been fully read.
        synchronized (activity.lock) {
            activity.filteredFriends.clear();
            activity.filteredFriends.addAll(found);
        }
        return null;
    }

    protected void updateList(String result) {
        synchronized (activity.lock) {
            activity.adapter.clear();
            activity.adapter.addAll(activity.filteredFriends);
            activity.adapter.notifyDataSetChanged();
            activity.listView.postInvalidate();
        }
    }
}
