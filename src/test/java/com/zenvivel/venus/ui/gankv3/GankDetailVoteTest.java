package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.TopiccommentsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.gankv2.GankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * A topic's page (topics/view) shows its poll; tapping an option votes (topics/radiovote);
 * only a voter may comment: 评论 then opens the reply tool, which records and sends a voice (topiccomments/comment).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GankDetailVoteTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void votesThenCommentsFromTheTopicPage() throws java.io.IOException {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        FmApi.addChannel(7, "音乐频道", "", "");
        final TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7, "甜", "咸");
        final GankActivity activity = GankDetailCommentsTest.openTopic("吃甜还是吃咸");
        final int me = UsersApi.accountByName("reader@example.com").accountid;
        final View[] option = new View[1];
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                option[0] = find(activity.getWindow().getDecorView(), "咸");
                return option[0] != null;
            }
        }, 10000));

        // not yet: a poll's topic takes comments from voters only
        AppDriver.tap(activity.findViewById(R.id.gank_gang_chat_leanr));
        assertEquals("请先投票", ShadowToast.getTextOfLatestToast());

        AppDriver.tap(option[0]);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topic.votes.get(1).voters.contains(me);
            }
        }, 5000));

        // 评论 opens the reply tool on its record panel; a take of 3 s is sent
        AppDriver.tap(activity.findViewById(R.id.gank_gang_chat_leanr));
        AppDriver.idle(500);
        View record = activity.findViewById(R.id.send_gank_roundProgressBar_id);
        AppDriver.tap(record);
        AppDriver.idle(3300);
        AppDriver.tap(record);
        AppDriver.idle(1500);
        AppDriver.screenshot(activity, "topic_reply_tool");
        AppDriver.tap(activity.findViewById(R.id.ganker_send_img));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TopiccommentsApi.comments(topic.id, 0).size() == 1
                        && activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment") == null;
            }
        }, 8000));
        List<TopiccommentsApi.Comment> comments = TopiccommentsApi.comments(topic.id, 0);
        assertEquals(me, comments.get(0).accountid);
        assertTrue(comments.get(0).voicetime >= 2);
        // the page goes on: the sent comment is listed (and the tool's slide ended with the tool)
        AppDriver.idle(1000);
        assertTrue(GankDetailCommentsTest.shownRow(activity, "读者") != null);
        AppDriver.screenshot(activity, "topic_commented");
    }

    /** The vote row (R.id.vote_relative) whose title is name. */
    static View find(View v, String name) {
        TextView title = v.getId() == R.id.vote_relative ? (TextView) v.findViewById(R.id.vote_title) : null;
        if (title != null && name.equals(title.getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
