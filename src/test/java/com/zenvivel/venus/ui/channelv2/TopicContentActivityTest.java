package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FmtopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.db.ChannelDownloadManager;
import com.zenvivel.venus.ui.channelv2.db.DownloadStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Job I4: a channel program opens, a listener favourites it, and downloads it for the offline list. (Nothing in the
 * app opens the program page yet, so the tests launch it; on it they tap.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicContentActivityTest {

    FmtopicsApi.Topic topic;
    int me;

    @Before
    public void setUp() throws Exception {
        // The download manager is a singleton holding the database of the app that first used it;
        // each test has a new app (and database).
        java.lang.reflect.Field instance = ChannelDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppDriver.startBackend();
        UsersApi.Account host = UsersApi.createAccount("host@example.com", "secret1", "主播");
        FmApi.Channel channel = FmApi.addChannel(55, "夜话", "", "");
        channel.chief = host.accountid;
        channel.roles.put(host.accountid, 1);
        UsersApi.putFile("story.amr", new byte[] { 1, 2, 3, 4, 5 });
        topic = FmtopicsApi.addTopic(55, host.accountid, "午夜故事", Backend.baseUrl() + "users/file/story.amr", 120);
        TestAccounts.logIn("me@example.com", "secret1", "我");
        me = UsersApi.accountByName("me@example.com").accountid;
    }

    @Test
    public void opensTheProgramAndFavouritesIt() {
        final TopicContentActivity activity = (TopicContentActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), TopicContentActivity.class)
                        .putExtra("topic_id", topic.id));
        final TextView title = (TextView) activity.findViewById(R.id.topic_title);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "午夜故事".equals(title.getText().toString());
            }
        }, 5000));

        AppDriver.tap(activity.findViewById(R.id.play_favourite));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topic.favorites.contains(me);
            }
        }, 5000));
        assertEquals(1, topic.favorites.size());
    }

    @Test
    public void downloadsTheProgramForOfflineListening() throws IOException {
        final TopicContentActivity activity = (TopicContentActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), TopicContentActivity.class)
                        .putExtra("topic_id", topic.id));
        AppDriver.idle(2000);
        AppDriver.tap(activity.findViewById(R.id.topics_down_btn));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChannelDownloadManager.getInstance().getDownloadedTopic(activity, topic.id) != null;
            }
        }, 8000));
        assertEquals(DownloadStatus.FINISHED, ChannelDownloadManager.getInstance()
                .getDownloadInfo(activity, topic.id, topic.created).status);
        String local = ChannelDownloadManager.getInstance().getDownloadedTopic(activity, topic.id).download.voice.get(0).voice;
        assertEquals(5, new java.io.File(local).length());

        // Offline, the login screen offers the downloads, which list the program.
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.zenvivel.venus.ui.login.LoginSelectModeActivity.class));
        AppDriver.idle(200);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Activity downloads = AppDriver.followNext(3000);
        assertEquals(TopicsDownloadActivity.class, downloads.getClass());
        assertTrue(ChannelCreateActivityTest.shows(downloads, "午夜故事"));
        assertTrue(AppDriver.visibleTexts(downloads).contains("主播 夜话"));
        AppDriver.screenshot(downloads, "channel_downloads");
    }
}
