package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.TopiccommentsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.AbstractCommentPlayerFragment;
import com.zenvivel.venus.ui.gankv2.GankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Job D3: a topic's page lists its comments (topiccomments/gethlist), the liked ones first as
 * featured; a comment opens its reply page.
 */
@RunWith(RobolectricTestRunner.class)
public class GankDetailCommentsTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void listsCommentsWithTheFeaturedFirst() {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        asker.faceid = 110; // certified: the player bar shows a badge (the host's decodeResource throws on none)
        UsersApi.Account first = UsersApi.createAccount("first@example.com", "secret2", "沙发");
        UsersApi.Account liked = UsersApi.createAccount("liked@example.com", "secret3", "热评");
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7);
        TopiccommentsApi.Comment sofa = TopiccommentsApi.addComment(topic, first.accountid, 0, "", 4);
        TopiccommentsApi.Comment hot = TopiccommentsApi.addComment(topic, liked.accountid, 0, "", 6);
        FeedsApi.up("203_" + hot.id, first.accountid);
        TestAccounts.logIn("reader@example.com", "secret4", "读者");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankActivity.class);
        intent.putExtra("question_id", topic.id);
        intent.putExtra("question_type", 2);
        final Activity activity = AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, 2) != null;
            }
        }, 10000));

        // The featured comment heads the list, then every comment by floor.
        assertEquals("热评", nickname(row(activity, 0)));
        assertEquals("沙发", nickname(row(activity, 1)));
        assertEquals("热评", nickname(row(activity, 2)));

        // 连播 starts with the asker's voice (the header's own bubble), then goes on to the comments;
        // as in a fresh process nothing plays and the shared cursor is 0 (earlier tests' pages and
        // players live on in this JVM)
        PlayerManager.getInstance().stopAll();
        AbstractCommentPlayerFragment.position = 0;
        activity.findViewById(R.id.gank_gang_praise_lieanr).performClick();
        AppDriver.idle(300);
        assertEquals("杠主 提问者 说", ((TextView) activity.findViewById(R.id.player_username)).getText().toString());
        activity.findViewById(R.id.gank_gang_praise_lieanr).performClick();

        row(activity, 1).findViewById(R.id.detail_linear).performClick();
        Intent next = AppDriver.idleUntilStarted(5000);
        assertNotNull(next);
        assertEquals(GankReviewDetailsPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(topic.id, next.getIntExtra("question_id", 0));
        assertEquals(sofa.id, next.getIntExtra("comment_id", 0));
    }

    @Test
    public void loadingMoreAsksForTheNextPage() {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7);
        for (int i = 1; i <= 21; i++) {
            TopiccommentsApi.addComment(topic, UsersApi.createAccount("c" + i + "@example.com", "secret", "评论" + i).accountid, 0, "", 3);
        }
        TestAccounts.logIn("reader@example.com", "secret4", "读者");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankActivity.class);
        intent.putExtra("question_id", topic.id);
        intent.putExtra("question_type", 2);
        final Activity activity = AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, 19) != null;
            }
        }, 10000));

        // As a pull at the list's end does (the list's load-more listener).
        GankDetailFragment2 page = null;
        for (android.support.v4.app.Fragment f : ((GankActivity) activity).getSupportFragmentManager().getFragments()) {
            page = f instanceof GankDetailFragment2 ? (GankDetailFragment2) f : page;
        }
        page.refreshListener.onPullStateChanged(GiftAndPraiseActivityTest.list(activity.getWindow().getDecorView()), false);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, 20) != null;
            }
        }, 10000));
        AppDriver.idle(500);
        assertEquals("评论21", nickname(row(activity, 20)));
        assertNull(row(activity, 21));
    }

    /** The comment list's row n (as the list binds it), null while it has fewer. */
    static View row(Activity activity, int n) {
        ListView list = GiftAndPraiseActivityTest.list(activity.getWindow().getDecorView());
        int position = n + (list == null ? 0 : list.getHeaderViewsCount());
        if (list == null || position >= list.getCount() - list.getFooterViewsCount()) {
            return null;
        }
        return list.getAdapter().getView(position, null, list);
    }

    private static String nickname(View row) {
        return ((TextView) row.findViewById(R.id.self_nickname)).getText().toString();
    }
}
