package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.TopiccommentsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.ReplyToQuestionTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * A comment's 回复 on the topic page opens its page, which lists the replies to it
 * (topiccomments/getreplylist); its reply tool records and posts a voice reply (topiccomments/comment, isat 3); a reply's
 * voice plays (播放, 停止 while it plays).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GankReviewDetailsPageActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void listsTheRepliesToACommentAndPostsOne() throws Exception {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        UsersApi.Account commenter = UsersApi.createAccount("commenter@example.com", "secret2", "评论者");
        UsersApi.Account replier = UsersApi.createAccount("replier@example.com", "secret3", "回复者");
        FmApi.addChannel(7, "音乐频道", "", "");
        final TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7);
        final TopiccommentsApi.Comment comment = TopiccommentsApi.addComment(topic, commenter.accountid, 0, "", 4);
        TopiccommentsApi.addComment(topic, replier.accountid, comment.id, "voice/r.amr", 3);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/r.amr"), new ShadowMediaPlayer.MediaInfo(60000, 0));

        final GankActivity page = GankDetailCommentsTest.openTopic("吃甜还是吃咸");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GankDetailCommentsTest.shownRow(page, "评论者") != null;
            }
        }, 10000));
        GankDetailCommentsTest.scroll(page, 400);
        AppDriver.tap(GankDetailCommentsTest.shownRow(page, "评论者").findViewById(R.id.detail_linear));
        final GankReviewDetailsPageActivity activity = (GankReviewDetailsPageActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String texts = FeedHomeFragmentTest.joined(activity);
                return texts.contains("评论者") && texts.contains("回复者");
            }
        }, 10000));
        AppDriver.screenshot(activity, "comment_replies");

        AppDriver.tap(activity.findViewById(R.id.gank_bottom_btn));
        AppDriver.idle(500);
        ReplyToQuestionTest.recordATake(activity);
        AppDriver.tap(activity.findViewById(R.id.ganker_send_img));
        final int me = UsersApi.accountByName("reader@example.com").accountid;
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TopiccommentsApi.comments(topic.id, comment.id).size() == 2
                        && FeedHomeFragmentTest.joined(activity).contains("读者");
            }
        }, 10000));
        List<TopiccommentsApi.Comment> replies = TopiccommentsApi.comments(topic.id, comment.id);
        assertEquals(me, replies.get(1).accountid);
        assertTrue(replies.get(1).voice.endsWith(".amr") && replies.get(1).voicetime >= 2);
        AppDriver.idle(1000);
        AppDriver.screenshot(activity, "comment_replied");

        // 回复者's reply's voice reads 播放; a tap plays it (停止), a second tap stops it
        assertEquals("播放", replyVoice(activity, "回复者").getContentDescription());
        AppDriver.tap(replyVoice(activity, "回复者"));
        assertTrue(AppDriver.idleUntil(() -> "停止".equals(replyVoice(activity, "回复者").getContentDescription()), 5000));
        AppDriver.screenshot(activity, "comment_reply_playing");
        AppDriver.tap(replyVoice(activity, "回复者"));
        assertTrue(AppDriver.idleUntil(() -> "播放".equals(replyVoice(activity, "回复者").getContentDescription()), 3000));
    }

    /** The voice of the reply row of nickname on the screen. */
    private static View replyVoice(Activity activity, String nickname) {
        ListView list = GiftAndPraiseActivityTest.list(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.discuss_username);
            if (name != null && name.getText().toString().startsWith(nickname)) {
                return list.getChildAt(i).findViewById(R.id.ganker_voice);
            }
        }
        return null;
    }
}
