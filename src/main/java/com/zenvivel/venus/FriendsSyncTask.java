/*
 * Replaces the stored friend list with the server's. It deletes the friend rows whose type is 1,
 * then bulk-inserts one friend row and one avatar row per returned entry, with pinyin sort keys
 * derived from each nickname. The sync time goes into the current user's preferences only when at
 * least one friend came back. An empty response therefore clears those rows but keeps the previous
 * sync time.
 */
package com.zenvivel.venus;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.db.message.FriendTable;
import com.zenvivel.venus.model.Common.ThreadAvatar;
import com.zenvivel.venus.model.FriendsList;
import com.zenvivel.venus.model.FriendsList.FriendsListData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;

class FriendsSyncTask extends ApiAsyncTask<FriendsList> {

    /**
     * Supplies the context and startsWithDigit.
     */
    final BackgroundTasks manager;

    @Override
    protected void onSuccess(FriendsList result) {
        super.onSuccess(result);
        
        FriendsListData data = result.getData();
        
        // The type column holds atype, so rows inserted with another atype, such as 2, do not
        // match this delete.
        String[] whereArgs = new String[] {String.valueOf(1)};
        VenusApplication.getInstance().getContentResolver().delete(FriendTable.getInstance().buildUri(1, 0), "type=?", whereArgs);

        int datasize = data.getFriends().size();
        if (datasize > 0) {
            ContentValues[] friendValues = new ContentValues[datasize];
            ContentValues[] avatarValues = new ContentValues[datasize];

            // All avatar rows from one sync share this single timestamp.
            long ts = System.currentTimeMillis();
            for (int i = 0; i < datasize; i++) {
                ThreadAvatar avatar = data.getFriends().get(i);
                final String thread = avatar.getThread();
                final int type = avatar.getType();
                final int atype = avatar.getAtype();
                final int targetid = avatar.getTargetid();
                final int flag = avatar.getFlag();
                final String nickname = avatar.getNickname();
                final String v = avatar.getV();
                final int faceid = avatar.getFaceid();
                final int viptypeid = avatar.getViptypeid();
                final int vcolor = avatar.getVcolor();

                friendValues[i] = new ContentValues();
                friendValues[i].put("thread", thread);
                friendValues[i].put("threadtype", type);
                friendValues[i].put("type", atype);
                friendValues[i].put("targetid", targetid);

                avatarValues[i] = new ContentValues();
                // The avatar key is built from both targetid and atype.
                avatarValues[i].put("_id", AvatarTable.buildKey(targetid, atype));
                avatarValues[i].put("type", atype);
                avatarValues[i].put("targetid", targetid);
                avatarValues[i].put("flag", flag);
                avatarValues[i].put("nickname", nickname);
                avatarValues[i].put("v", v);
                avatarValues[i].put("ts", ts);
                avatarValues[i].put("faceid", faceid);
                avatarValues[i].put("vcolor", vcolor);
                avatarValues[i].put("viptypeid", viptypeid);

                String pinyin;
                String py;
                // pairs[0] is lowercased into pinyin and pairs[1] is uppercased into py.
                String[] pairs = CommonUtils.getPinyinPair(nickname);
                // Prefixes: atype 2 gets "&", a nickname starting with a digit gets "[", and all
                // others get none. In ASCII, "&" sorts before "A" and "[" sorts right after "Z". A
                // byte-ordered sort on py therefore puts type-2 entries first and digit-led names
                // after all letters.
                if (atype == 2) {
                    pinyin = "&"+pairs[0].toLowerCase();
                    py ="&"+pairs[1].toUpperCase();
                    avatarValues[i].put("pinyin", pinyin);
                    avatarValues[i].put("py", py);
                } else {
                    if (manager.startsWithDigit(nickname)) {
                        pinyin = "["+pairs[0].toLowerCase();
                        py = "["+pairs[1].toUpperCase();
                        avatarValues[i].put("pinyin", pinyin);
                        avatarValues[i].put("py", py);
                    } else {
                        pinyin = pairs[0].toLowerCase();
                        py = pairs[1].toUpperCase();
                        avatarValues[i].put("pinyin", pinyin);
                        avatarValues[i].put("py", py);
                    }
                }
            }
            // Friend rows are inserted before avatar rows, each set in one bulkInsert call.
            VenusApplication.getInstance().getContentResolver().bulkInsert(FriendTable.getInstance().buildUri(1, 0), friendValues);
            VenusApplication.getInstance().getContentResolver().bulkInsert(AvatarTable.getInstance().buildUri(1, 0), avatarValues);
            
            SharedPreferences prefs = PrefsUtil.getPrefs(manager.context, "current_user");
            // commit writes synchronously; its boolean result is ignored.
            prefs.edit().putLong(BackgroundTasks.contactsUpdatedTimeKey, System.currentTimeMillis()).commit();
        }
    }

    FriendsSyncTask(BackgroundTasks manager, Context context) {
        super(context);
        this.manager = manager;
    }

}
