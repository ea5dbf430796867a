package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.GankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * "喜欢过我的" (GetUpedListActivity; nothing in the app starts it): feeds/getupedlist lists who
 * liked what of mine, newest first; a topic's row opens the topic.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GetUpedListTest {

    @Test
    public void listsWhoLikedWhatOfMine() throws Exception {
        AppDriver.startBackend();
        int fan = UsersApi.createAccount("fan@example.com", "secret1", "点赞的人").accountid;
        int other = UsersApi.createAccount("other@example.com", "secret1", "别人").accountid;
        TestAccounts.logIn("liked@example.com", "secret1", "被赞的");
        int me = UsersApi.accountByName("liked@example.com").accountid;
        TopicsApi.Topic mine = TopicsApi.addTopic(me, "我的话题", "", 5, "", 0);
        TopicsApi.Topic theirs = TopicsApi.addTopic(other, "别人的话题", "", 5, "", 0);
        int photo = UsercenterApi.addPhoto(me, new byte[] {1, 2, 3}, null, 0).id;
        FeedsApi.up("601_" + mine.id, fan);
        FeedsApi.up("601_" + theirs.id, fan);
        FeedsApi.up("601_" + mine.id, me);
        Thread.sleep(1100);
        FeedsApi.up("501_" + photo, other);

        final GetUpedListActivity activity = (GetUpedListActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), GetUpedListActivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.loadCallback.getCount() == 2;
            }
        }, 10000));
        assertEquals(606, activity.loadCallback.getItem(0).type);
        assertEquals("别人", activity.loadCallback.getItem(0).sentby.nickname);
        assertEquals(611, activity.loadCallback.getItem(1).type);
        assertEquals("点赞的人", activity.loadCallback.getItem(1).sentby.nickname);
        assertTrue(AppDriver.visibleTexts(activity).contains("我的话题"));
        AppDriver.screenshot(activity, "GetUpedListActivity");

        android.view.View row = activity.listFragment.getListView().findViewWithTag(1);
        AppDriver.tap(row);
        Intent next = AppDriver.idleUntilStarted(3000);
        assertEquals(GankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mine.id, next.getIntExtra("question_id", 0));
    }
}
