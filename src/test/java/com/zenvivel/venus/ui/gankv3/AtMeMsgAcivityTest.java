package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.TopiccommentsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.stub.socket.SocketServer;
import com.zenvivel.venus.db.message.AtMessageTable;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.socket.NetService;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.apache.http.HttpEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 阿甲 replies to 阿乙's comment; 阿乙's home gets the @me notice, its messages page the
 * 我的话题 row, and that row opens the @me list with the mention.
 */
@RunWith(RobolectricTestRunner.class)
public class AtMeMsgAcivityTest {

    ServiceController<NetService> socket;

    @After
    public void tearDown() {
        if (socket != null) {
            socket.get().stopSocket();
        }
    }

    static String texts(Activity activity) {
        return String.join("\n", AppDriver.visibleTexts(activity));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aReplyToMyCommentReachesTheAtMeListFromTheMessagesPage() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account jia = UsersApi.createAccount("jia@example.com", "secret1", "阿甲");
        UsersApi.createAccount("yi@example.com", "secret2", "阿乙").isready = 0;
        int yi = UsersApi.accountByName("yi@example.com").accountid;
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic topic = TopicsApi.addTopic(jia.accountid, "周末去哪儿玩", "", 5, "", 7);
        TopiccommentsApi.Comment mine = TopiccommentsApi.addComment(topic, yi, 0, "", 4);
        RuntimeEnvironment.getApplication().getSharedPreferences("message_guide", Context.MODE_PRIVATE).edit()
                .putBoolean("message_guide_tag_key", false).commit();
        Intent home = TestAccounts.logIn("yi@example.com", "secret2", "阿乙");
        socket = AppDriver.runSocketService();
        final HomeNewActivity activity = (HomeNewActivity) AppDriver.launch(home);
        assertTrue(AppDriver.idleUntil(() -> SocketServer.authedAccounts().contains(yi), 10000));

        // 阿甲's phone sends the reply as the app's reply tool does (ReviewDetailFragment.sendComment).
        File voice = File.createTempFile("reply", ".amr");
        java.nio.file.Files.write(voice.toPath(), "#!AMR\n".getBytes("UTF-8"));
        TopiccommentsComment.Input input = new TopiccommentsComment.Input();
        input.setQuestionid(topic.id);
        input.setVoice(voice.getPath());
        input.setVoicetime(3);
        input.setIsat(3);
        input.setAtedcommentid(mine.id);
        HttpEntity entity = input.buildEntity();
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "topiccomments/comment").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(jia.accountid));
        c.setRequestProperty("Content-Type", entity.getContentType().getValue());
        OutputStream out = c.getOutputStream();
        entity.writeTo(out);
        out.close();
        assertEquals(200, c.getResponseCode());

        // The messages page (the home's first page) gets the 我的话题 row; a tap opens the @me list.
        TestAccounts.swipeToPage(activity, 0);
        assertTrue(AppDriver.idleUntil(() -> texts(activity).contains("阿甲回复了我：周末去哪儿玩")
                && stored() == 1, 10000));
        AppDriver.screenshot(activity, "messages_my_topics");
        AppDriver.tap(row(activity.getWindow().getDecorView(), "我的话题"));
        final Activity atMe = AppDriver.followNext(5000);
        assertTrue(atMe instanceof AtMeMsgAcivity);
        assertTrue(AppDriver.idleUntil(() -> texts(atMe).contains("[ 周末去哪儿玩 ]")
                && texts(atMe).contains("阿甲") && texts(atMe).contains("回复了我"), 5000));
        AppDriver.screenshot(atMe, "at_me_list");
    }

    /** The stored @me rows. */
    static int stored() {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                AtMessageTable.getInstance().buildUri(1, 0), null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** The shown list row that holds a TextView with this text. */
    static View row(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (!(v.getParent() instanceof ListView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
