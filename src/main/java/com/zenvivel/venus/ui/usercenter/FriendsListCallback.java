/*
 * Replaces the stored friend list with the one returned by the server, then reloads the friends
 * screen from storage. Each friend yields one row in the friend table and one row in the avatar
 * table; the avatar row is keyed by target id and type and carries pinyin sort keys taken from the
 * nickname. When friends are returned, the update time is written to the current_user preferences.
 * On error nothing is stored, and the screen is reloaded from the rows already there.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.ContentValues;
import android.content.Context;

import com.zenvivel.venus.BackgroundTasks;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.db.message.FriendTable;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FriendsList;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;

class FriendsListCallback extends ApiAsyncTask<FriendsList> {
    final FriendsListActivity activity;

    FriendsListCallback(FriendsListActivity owner, Context host) {
        super(host);
        activity = owner;
    }

    @Override
    protected void onSuccess(FriendsList data) {
        super.onSuccess(data);
        FriendsList.FriendsListData list = data.getData();
        // The adapter is cleared here when friends came back; an empty reply clears it after the
        // stored rows are deleted.
        if (list.friends.size() > 0) {
            activity.adapter.clear();
        }
        // 删除原有好友表数据-网络请求方式
        final String whereClause = "type=?";
        // All type 1 friend rows are deleted before the count is checked, so an empty reply leaves
        // the table empty and the screen is reloaded empty.
        final String[] args = {String.valueOf(1)};
        VenusApplication.getInstance().getContentResolver()
                .delete(FriendTable.getInstance().buildUri(1, 0), whereClause, args);

        // 好友总数
        int friendSize = list.getFriends().size();
        if (friendSize > 0) {
            // One timestamp is taken for the whole batch, so every avatar row written here gets
            // the same ts value.
            long timestamp = System.currentTimeMillis();
            // 插入好友表
            ContentValues[] friendArray = new ContentValues[friendSize];
            // 更新到头像表，编号＋类型作为主键
            ContentValues[] avatarArray = new ContentValues[friendSize];

            // Both arrays are filled at the same index, so friendArray[i] and avatarArray[i]
            // always describe the same friend.
            for (int index = 0; index < friendSize; index++) {
                Common.ThreadAvatar avatar = list.getFriends().get(index);
                String thread = avatar.getThread();
                int type = avatar.getType();
                int atype = avatar.getAtype();
                int targetid = avatar.getTargetid();
                int flag = avatar.getFlag();
                String nickname = avatar.getNickname();
                String pic = avatar.getV();
                int faceid = avatar.getFaceid();
                int viptypeid = avatar.getViptypeid();
                int vcolor = avatar.getVcolor();

                ContentValues friendValues = new ContentValues();
                friendValues.put("thread", thread);
                friendValues.put("threadtype", type);
                friendValues.put("type", atype);
                friendValues.put("targetid", targetid);
                friendArray[index] = friendValues;

                // 头像表数据
                ContentValues values = new ContentValues();
                values.put("_id", AvatarTable.buildKey(targetid, atype));
                values.put("type", atype);
                values.put("targetid", targetid);
                values.put("flag", flag);
                values.put("nickname", nickname);
                values.put("v", pic);
                values.put("ts", timestamp);
                values.put("faceid", faceid);
                values.put("vcolor", vcolor);
                values.put("viptypeid", viptypeid);
                String[] temp = CommonUtils.getPinyinPair(nickname);

                // The prefixes steer sorting by py. Type 2 rows get '&', nicknames starting with a
                // digit get '[', which the index bar shows as #, and other names get no prefix. In
                // byte order '&' sorts before 'A' and '[' sorts after 'Z', so these two groups
                // land at the two ends of the letters.
                if (atype == 2) {
                    values.put("pinyin", "&" + temp[0].toLowerCase());
                    values.put("py", "&" + temp[1].toUpperCase());
                } else {
                    // "#"
                    if (activity.startsWithDigit(nickname)) {
                        // 拼音
                        values.put("pinyin", "[" + temp[0].toLowerCase());
                        // 首字母
                        values.put("py", "[" + temp[1].toUpperCase());
                    } else {
                        values.put("pinyin", temp[0].toLowerCase());
                        values.put("py", temp[1].toUpperCase());
                    }
                }
                avatarArray[index] = values;
            }

            // The friend rows go in before the avatar rows, and both inserts finish before
            // loadFriends reads the tables back.
            VenusApplication.getInstance().getContentResolver()
                    .bulkInsert(FriendTable.getInstance().buildUri(1, 0), friendArray);
            VenusApplication.getInstance().getContentResolver()
                    .bulkInsert(AvatarTable.getInstance().buildUri(1, 0), avatarArray);

            // 记录更新时间
            // 最后一次更新时间戳
            PrefsUtil.getPrefs(activity.getApplicationContext(), "current_user").edit()
                    .putLong(BackgroundTasks.contactsUpdatedTimeKey, System.currentTimeMillis())
                    .commit();

            // The screen is reloaded only after both inserts, so it reads the new rows.
            activity.loadFriends();
        } else {
            activity.adapter.clear();
            activity.loadFriends();
        }
    }

    @Override
    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        activity.loadFriends();
    }
}
