package com.zenvivel.venus.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FmcommentsApi;
import com.zenvivel.stub.backend.FmtopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common$Gcomment;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.TopicContentActivity;
import com.zenvivel.venus.ui.channelv2.db.ChannelDownloadManager;
import com.zenvivel.venus.ui.gankv3.GankDetailFragment;
import com.zenvivel.venus.ui.gankv2.ReplyToQuestionTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** A listener comments on a channel program with a voice, and the comment is listed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelCommentActivityTest {

    FmtopicsApi.Topic topic;

    @Before
    public void setUp() throws Exception {
        // The download manager singleton keeps the database of the app that first used it.
        java.lang.reflect.Field instance = ChannelDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppDriver.startBackend();
        UsersApi.Account host = UsersApi.createAccount("host@example.com", "secret1", "主播");
        FmApi.Channel channel = FmApi.addChannel(55, "夜话", "", "");
        channel.chief = host.accountid;
        channel.roles.put(host.accountid, 1);
        topic = FmtopicsApi.addTopic(55, host.accountid, "午夜故事", Backend.baseUrl() + "users/file/story.amr", 120);
        TestAccounts.logIn("me@example.com", "secret1", "我");
    }

    static GankDetailFragment comments(ChannelCommentActivity activity) {
        return (GankDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("fmdetail");
    }

    static int shown(final GankDetailFragment f) {
        return f.listView.getAdapter() == null ? -1
                : f.listView.getAdapter().getCount() - f.listView.getHeaderViewsCount() - f.listView.getFooterViewsCount();
    }

    @Test
    public void commentsOnTheProgramFromItsPage() throws Exception {
        // nothing in the app opens the program page (TopicContentActivity); from it on, the user taps
        TopicContentActivity page = (TopicContentActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), TopicContentActivity.class).putExtra("topic_id", topic.id));
        AppDriver.idle(1000);
        AppDriver.tap(page.findViewById(R.id.topic_message));
        final ChannelCommentActivity activity = (ChannelCommentActivity) AppDriver.followNext(3000);
        assertNotNull(activity);
        final GankDetailFragment fragment = comments(activity);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(fragment) == 0;
            }
        }, 5000));

        // the record tab opens the record panel; a take of about 3 s is sent
        AppDriver.tap(activity.findViewById(R.id.ganker_record_img));
        AppDriver.idle(500);
        ReplyToQuestionTest.recordATake(activity);
        AppDriver.screenshot(activity, "channel_comment_tool");
        AppDriver.tap(activity.findViewById(R.id.ganker_send_img));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(fragment) == 1;
            }
        }, 5000));
        // the tool asks to put the sent take away; yes slides its panel down (and the page goes on)
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppDriver.idle(1000);
        assertTrue(((LinearLayout.LayoutParams) activity.findViewById(R.id.content_frame).getLayoutParams()).bottomMargin < 0);
        // the comment's row opens its actions
        AppDriver.tap(fragment.listView.getChildAt(fragment.listView.getHeaderViewsCount()));
        AppDriver.idle(1000);
        assertTrue(fragment.listView.findViewById(R.id.list_item_add).isShown());
        AppDriver.screenshot(activity, "channel_comment_listed");

        List<Map<String, Object>> stored = FmcommentsApi.commentsOf(topic.id);
        assertEquals(1, stored.size());
        assertTrue((Integer) stored.get(0).get("voicetime") >= 2);

        // Opened again from the program page, the screen lists the comment from the server.
        activity.onBackPressed();
        AppDriver.idle(500);
        AppDriver.tap(page.findViewById(R.id.topic_message));
        final ChannelCommentActivity again = (ChannelCommentActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(comments(again)) == 1;
            }
        }, 5000));
        Common$Gcomment row = (Common$Gcomment) comments(again).listView.getItemAtPosition(comments(again).listView.getHeaderViewsCount());
        assertEquals("我", row.sentby.nickname);
        assertEquals(stored.get(0).get("voicetime"), row.voicetime);
        assertEquals(1, row.floor);
    }
}
