package com.zenvivel.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.db.message.FriendTable;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.usercenter.FriendsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * A sign-in starts the daily friend sync, which fills the friend table (with the avatars it joins); the A–Z
 * friend list (the conversation list's 好友 item) searches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FriendsSyncTest {

    /** Signs "me" in through the login screen and waits until the friend table holds the given number of friends. */
    static HomeNewActivity signInWithFriends(final int count) {
        HomeNewActivity home = TestAccounts.signInHome("me@example.com", "secret1", "me");
        assertTrue("no friends synced", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor c = VenusApplication.getInstance().getContentResolver().query(
                        FriendTable.getInstance().buildUri(1, 0), null, null, null, null);
                int n = c.getCount();
                c.close();
                return n == count;
            }
        }, 10000));
        return home;
    }

    /** The conversation list (the home's first page) opens the A–Z list with its 好友 item. */
    static FriendsListActivity openFriends(HomeNewActivity home) {
        TestAccounts.swipeToPage(home, 0);
        AppDriver.tap(ChannelCreateActivityTest.find(home.getWindow().getDecorView(), "好友"));
        return (FriendsListActivity) AppDriver.followNext(3000);
    }

    @Test
    public void friendsAreSyncedIntoTheFriendTableAndSearched() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("me@example.com", "secret1", "me");
        me.isready = 0; // a finished profile: the sign-in leads to the home screen
        UsersApi.Account bo = UsersApi.createAccount("bo@example.com", "secret1", "Bo");
        UsersApi.Account al = UsersApi.createAccount("al@example.com", "secret1", "Al");
        UsersApi.Account fan = UsersApi.createAccount("fan@example.com", "secret1", "Fan");
        for (UsersApi.Account a : new UsersApi.Account[] {bo, al}) {
            FeedsApi.follow(me.accountid, a.accountid);
            FeedsApi.follow(a.accountid, me.accountid);
        }
        FeedsApi.follow(fan.accountid, me.accountid);

        final VenusApplication app = VenusApplication.getInstance();
        HomeNewActivity home = signInWithFriends(2);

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

        final FriendsListActivity friends = openFriends(home);
        AppDriver.idle(500);
        AppDriver.tap(friends.findViewById(R.id.alphabetSearchText));
        ((EditText) friends.findViewById(R.id.alphabetSearchText)).setText("b");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleTexts(friends).contains("Bo") && !AppDriver.visibleTexts(friends).contains("Al");
            }
        }, 5000));
        AppDriver.screenshot(friends, "FriendsSearch");

        // no match: the list is left empty
        ((EditText) friends.findViewById(R.id.alphabetSearchText)).setText("qqq");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppDriver.visibleTexts(friends).contains("Bo");
            }
        }, 5000));
        AppDriver.screenshot(friends, "FriendsSearch-none");

        // the clear button (its word 清除) shows all again
        View clear = friends.findViewById(R.id.clear_edit);
        assertTrue(clear.isShown() && "清除".equals(clear.getContentDescription().toString()));
        AppDriver.tap(clear);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleTexts(friends).containsAll(java.util.Arrays.asList("Al", "Bo"));
            }
        }, 5000));
    }

    @Test
    public void friendsNoLongerMutualLeaveTheListWhenItOpens() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("me@example.com", "secret1", "me");
        me.isready = 0;
        UsersApi.Account bo = UsersApi.createAccount("bo@example.com", "secret1", "Bo");
        FeedsApi.follow(me.accountid, bo.accountid);
        FeedsApi.follow(bo.accountid, me.accountid);
        HomeNewActivity home = signInWithFriends(1);

        // Bo stops following back: friends/list now answers no friends, so the stored Bo goes
        FeedsApi.unfollow(bo.accountid, me.accountid);
        final FriendsListActivity friends = openFriends(home);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppDriver.visibleTexts(friends).contains("Bo");
            }
        }, 5000));
    }

    @Test
    public void theIndexStripJumpsToTheLetterItShows() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("me@example.com", "secret1", "me");
        me.isready = 0;
        String[] names = {"Ada", "Al", "Amy", "Ann", "Ben", "Bill", "Bo", "Bud", "Cal", "Cy", "Coco", "Cole",
                "Dan", "Dee", "Dot", "Dud", "Eli", "Eve", "Ezra", "Emma"};
        for (int i = 0; i < names.length; i++) {
            UsersApi.Account a = UsersApi.createAccount("f" + i + "@example.com", "secret1", names[i]);
            FeedsApi.follow(me.accountid, a.accountid);
            FeedsApi.follow(a.accountid, me.accountid);
        }
        HomeNewActivity home = signInWithFriends(20);
        final FriendsListActivity friends = openFriends(home);
        AppDriver.idle(1000);

        // the strip holds one band per section, ↑ A B ... Z #: a touch in the third band is B
        View strip = friends.findViewById(R.id.alphabetButton);
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        float x = at[0] + strip.getWidth() / 2f;
        float y = at[1] + strip.getHeight() * 2.5f / 28;
        long t = android.os.SystemClock.uptimeMillis();
        View root = strip.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle(500);
        assertEquals("B", ((android.widget.TextView) friends.findViewById(R.id.alphabetSectionToastText)).getText().toString());
        // the list now starts at the B section, as its title shows
        assertEquals("B", ((android.widget.TextView) friends.findViewById(R.id.alphabetTitle)).getText().toString());
    }
}
