package com.zenvivel.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.db.DBProvider;
import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.db.message.FriendTable;
import com.zenvivel.venus.testutil.AppDriver;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Job B7: the daily friend sync fills the friend table (with the avatars it joins). */
@RunWith(RobolectricTestRunner.class)
public class FriendsSyncTest {

    @Test
    public void friendsAreSyncedIntoTheFriendTable() {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("me@example.com", "secret1", "me");
        UsersApi.Account bo = UsersApi.createAccount("bo@example.com", "secret1", "Bo");
        UsersApi.Account al = UsersApi.createAccount("al@example.com", "secret1", "Al");
        UsersApi.Account fan = UsersApi.createAccount("fan@example.com", "secret1", "Fan");
        for (UsersApi.Account a : new UsersApi.Account[] {bo, al}) {
            FeedsApi.follow(me.accountid, a.accountid);
            FeedsApi.follow(a.accountid, me.accountid);
        }
        FeedsApi.follow(fan.accountid, me.accountid);

        final VenusApplication app = VenusApplication.getInstance();
        BasicClientCookie cookie = new BasicClientCookie(Backend.SESSION_COOKIE, Backend.newSession(me.accountid));
        cookie.setDomain("127.0.0.1");
        cookie.setPath("/");
        app.getPushManager().getCookieStore().addCookie(cookie);
        app.getUserSession().accountId = me.accountid;
        DBProvider.initDatabase(app, me.accountid);

        new BackgroundTasks(app).refreshFriendsIfStale();
        assertTrue("no friends synced", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor c = app.getContentResolver().query(FriendTable.getInstance().buildUri(1, 0), null, null,
                        null, null);
                int n = c.getCount();
                c.close();
                return n == 2;
            }
        }, 10000));

        Cursor c = app.getContentResolver().query(FriendTable.getInstance().buildUri(3, 0),
                FriendTable.getProjection(3), null, null, AvatarTable.qualify("py") + " ASC");
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("Al", c.getString(c.getColumnIndex("nickname")));
        assertEquals("TG:4:" + me.accountid + ":" + al.accountid, c.getString(c.getColumnIndex("thread")));
        c.moveToNext();
        assertEquals("Bo", c.getString(c.getColumnIndex("nickname")));
        c.close();
        assertTrue(com.zenvivel.venus.utli.PrefsUtil.getPrefs(app, "current_user")
                .getLong(BackgroundTasks.contactsUpdatedTimeKey, 0) > 0);
    }
}
