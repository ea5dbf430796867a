package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The user centre's 粉丝 and 关注 counts open my fans and the people I follow (feeds/getfollowlist); a fan's
 * row opens their home; the followed list filters by name or its pinyin initials, and its clear button shows all
 * again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FollowListTest {

    @Test
    public void browseMyFansAndWhomIFollow() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("star@example.com", "secret1", "明星");
        account.isready = 0;
        int me = account.accountid;
        int jia = UsersApi.createAccount("jia@example.com", "secret1", "甲乙").accountid;
        int bing = UsersApi.createAccount("bing@example.com", "secret1", "丙丁").accountid;
        int wu = UsersApi.createAccount("wu@example.com", "secret1", "戊己").accountid;
        FeedsApi.follow(jia, me);
        FeedsApi.follow(bing, me);
        FeedsApi.follow(me, jia);
        FeedsApi.follow(me, wu);

        HomeNewActivity home = TestAccounts.signInHome("star@example.com", "secret1", "明星");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.home_followers_layout));
        final FollowActivity fans = (FollowActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(fans).containsAll(java.util.Arrays.asList("甲乙", "丙丁")), 10000));
        assertFalse(AppDriver.visibleTexts(fans).contains("戊己"));
        AppDriver.screenshot(fans, "follow_fans");
        // a fan's mark: 关注, then 互相关注 (they follow me), then 关注 again
        View mark = row(fans.followFragment.getListView(), 1).findViewById(R.id.item_msgfriend);
        tapReads(mark, "关注", "互相关注");
        AppDriver.screenshot(fans, "follow_fans_mutual");
        tapReads(mark, "互相关注", "关注");
        assertFalse(FeedsApi.following(me).contains(bing));
        AppDriver.tap(row(fans.followFragment.getListView(), 0));
        Intent opened = AppDriver.idleUntilStarted(3000);
        assertEquals(UsercenterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(jia, opened.getIntExtra("user_id", 0));
        fans.onBackPressed();
        AppDriver.idle(500);

        AppDriver.tap(home.findViewById(R.id.home_impactpower_layout));
        final FollowActivity followed = (FollowActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(followed).containsAll(java.util.Arrays.asList("甲乙", "戊己")), 10000));
        ((EditText) followed.findViewById(R.id.search_edit)).setText("wj");
        AppDriver.idle(300);
        assertTrue(AppDriver.visibleTexts(followed).contains("戊己"));
        assertFalse(AppDriver.visibleTexts(followed).contains("甲乙"));
        assertEquals("已关注", String.valueOf(row(followed.attentionFragment.getListView(), 0).findViewById(R.id.item_msgfriend).getContentDescription()));
        AppDriver.screenshot(followed, "follow_search");
        clears(followed.findViewById(R.id.clear_edit), (EditText) followed.findViewById(R.id.search_edit));
        AppDriver.idle(300);
        assertTrue(AppDriver.visibleTexts(followed).containsAll(java.util.Arrays.asList("甲乙", "戊己")));
    }

    /** A search field's clear control reads 清除 at a finger's size, and a tap on it empties the field. */
    public static void clears(View clear, EditText field) {
        assertEquals("清除", String.valueOf(clear.getContentDescription()));
        assertTrue(clear.getWidth() >= 40 * clear.getResources().getDisplayMetrics().density);
        AppDriver.tap(clear);
        assertEquals("", field.getText().toString());
    }

    /** A follow mark reads before, and after a tap (and the stand-in's reply) reads after. */
    static void tapReads(final View mark, String before, final String after) {
        assertEquals(before, String.valueOf(mark.getContentDescription()));
        AppDriver.tap(mark);
        assertTrue(AppDriver.idleUntil(() -> after.equals(String.valueOf(mark.getContentDescription())), 5000));
    }

    /** The list's row of the adapter's item at index. */
    static View row(ListView list, int index) {
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }
}
