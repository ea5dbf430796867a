package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.TopiccommentsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Job D4: a comment's page lists the replies to it (topiccomments/getreplylist); its reply tool
 * records and posts a voice reply (topiccomments/comment, isat 3).
 */
@RunWith(RobolectricTestRunner.class)
public class GankReviewDetailsPageActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void listsTheRepliesToAComment() {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        UsersApi.Account commenter = UsersApi.createAccount("commenter@example.com", "secret2", "评论者");
        UsersApi.Account replier = UsersApi.createAccount("replier@example.com", "secret3", "回复者");
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7);
        TopiccommentsApi.Comment comment = TopiccommentsApi.addComment(topic, commenter.accountid, 0, "", 4);
        TopiccommentsApi.addComment(topic, replier.accountid, comment.id, "", 3);
        TestAccounts.logIn("reader@example.com", "secret4", "读者");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankReviewDetailsPageActivity.class);
        intent.putExtra("question_id", topic.id);
        intent.putExtra("comment_id", comment.id);
        intent.putExtra("question_type", 2);
        final GankReviewDetailsPageActivity activity = (GankReviewDetailsPageActivity) AppDriver.launch(intent);

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String texts = FeedHomeFragmentTest.joined(activity);
                return texts.contains("评论者") && texts.contains("回复者");
            }
        }, 10000));
    }

    @Test
    public void postsAVoiceReplyToTheComment() {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        UsersApi.Account commenter = UsersApi.createAccount("commenter@example.com", "secret2", "评论者");
        FmApi.addChannel(7, "音乐频道", "", "");
        final TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7);
        final TopiccommentsApi.Comment comment = TopiccommentsApi.addComment(topic, commenter.accountid, 0, "", 4);
        TestAccounts.logIn("replier@example.com", "secret3", "回复者");

        // As a comment row of the topic page opens it (GankDetailFragment2.openReviewDetail).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankReviewDetailsPageActivity.class);
        intent.putExtra("question_id", topic.id);
        intent.putExtra("revivew_id", comment.id);
        intent.putExtra("comment_id", comment.id);
        intent.putExtra("repley_avatar", "");
        intent.putExtra("repley_nickName", "评论者");
        intent.putExtra("question_type", 2);
        intent.putExtra("join_type_against", 3);
        intent.putExtra("select_accountid", commenter.accountid);
        final GankReviewDetailsPageActivity activity = (GankReviewDetailsPageActivity) AppDriver.launch(intent);
        AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedHomeFragmentTest.joined(activity).contains("评论者");
            }
        }, 10000);

        activity.findViewById(R.id.gank_bottom_btn).performClick();
        AppDriver.idle(500);
        View record = activity.findViewById(R.id.send_gank_roundProgressBar_id);
        record.performClick();
        AppDriver.idle(3300);
        record.performClick();
        AppDriver.idle(1500);
        activity.findViewById(R.id.ganker_send_img).performClick();

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedHomeFragmentTest.joined(activity).contains("回复者");
            }
        }, 10000));
        List<TopiccommentsApi.Comment> replies = TopiccommentsApi.comments(topic.id, comment.id);
        assertEquals(1, replies.size());
        assertEquals(UsersApi.accountByName("replier@example.com").accountid, replies.get(0).accountid);
        assertTrue(replies.get(0).voice.endsWith(".amr") && replies.get(0).voicetime >= 2);
    }
}
