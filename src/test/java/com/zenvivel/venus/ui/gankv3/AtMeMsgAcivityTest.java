package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.stub.socket.SocketServer;
import com.zenvivel.venus.db.message.AtMessageTable;
import com.zenvivel.venus.socket.NetService;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Job D12: an @me notice of the socket reaches the signed-in home, which keeps it for the "@me" list. */
@RunWith(RobolectricTestRunner.class)
public class AtMeMsgAcivityTest {

    ServiceController<NetService> socket;
    Intent home;
    int me;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.createAccount("me@example.com", "secret1", "我").isready = 0;
        home = TestAccounts.logIn("me@example.com", "secret1", "我");
        me = UsersApi.accountByName("me@example.com").accountid;
    }

    @After
    public void tearDown() {
        if (socket != null) {
            socket.get().stopSocket();
        }
    }

    /** The stored @me rows. */
    static int stored() {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                AtMessageTable.getInstance().buildUri(1, 0), null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void listsAnAtMeNoticeOfTheSocket() {
        socket = AppDriver.runSocketService();
        AppDriver.launch(home);
        assertTrue(AppDriver.idleUntil(() -> SocketServer.authedAccounts().contains(me), 10000));

        // 阿丙 replied to me (st 500) in the topic "周末去哪儿玩".
        JsonObject at = new JsonObject();
        at.addProperty("thread", "at_42");
        at.addProperty("threadtype", 10);
        at.addProperty("targetid", 20001);
        at.addProperty("avatartype", 1);
        at.addProperty("nickname", "阿丙");
        at.addProperty("questiontype", 2);
        at.addProperty("questionid", 42);
        at.addProperty("question", "周末去哪儿玩");
        at.addProperty("created", "2024-05-01 10:00:00");
        at.addProperty("st", 500);
        at.addProperty("commentid", 7);
        at.addProperty("isat", 1);
        JsonObject notice = new JsonObject();
        notice.addProperty("type", 10);
        notice.addProperty("count", me);
        notice.addProperty("message", at.toString());
        assertTrue(SocketServer.notice(me, notice) > 0);
        assertTrue(AppDriver.idleUntil(() -> stored() == 1, 10000));

        final AtMeMsgAcivity activity = (AtMeMsgAcivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), AtMeMsgAcivity.class));
        assertTrue(AppDriver.idleUntil(() -> FeedHomeFragmentTest.joined(activity).contains("[ 周末去哪儿玩 ]")
                && FeedHomeFragmentTest.joined(activity).contains("阿丙")
                && FeedHomeFragmentTest.joined(activity).contains("回复了我"), 5000));
    }
}
