package com.zenvivel.venus.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.stub.socket.SocketServer;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gank.SlidingActivity;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.login.LoginSelectModeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NetServiceTest {

    private Application app;
    private ServiceController<NetService> service;
    private final List<Bundle> bundles = new ArrayList<Bundle>();
    private final BundleListener listener = new BundleListener() {
        @Override
        public void onBundle(Bundle bundle) {
            bundles.add(bundle);
        }
    };

    @Before
    public void setUp() {
        // startBackend declares NetService unbindable for the screens' tests; runSocketService lets it be bound
        AppDriver.startBackend();
        app = RuntimeEnvironment.getApplication();
        SocketCallbackHub.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        SocketCallbackHub.getInstance().removeListener(listener);
        if (service != null) {
            service.get().stopSocket();
        }
    }

    /** Saves what login saves in "socketinfo", starts NetService and binds a listener client of the given type. */
    private void startService(int accountId, String cookie, int clientType) {
        app.getSharedPreferences("socketinfo", Context.MODE_PRIVATE).edit().putInt("accountid", accountId).putString("hdc", cookie)
                .putString("nickname", "n" + accountId).putString("socket_ip", "127.0.0.1")
                .putInt("socket_port", SocketServer.port()).commit();
        runService();
        new NetServiceClient(app, clientType).connect();
    }

    private void runService() {
        service = AppDriver.runSocketService();
    }

    /** Signs kim in through the login screen and opens the home it routes to, with the socket authed. */
    private SlidingActivity openHomeOfKim() {
        UsersApi.createAccount("kim@example.com", "secret7", "Kim").isready = 0;
        Intent home = TestAccounts.logIn("kim@example.com", "secret7", "Kim");
        assertEquals(SlidingActivity.class.getName(), home.getComponent().getClassName());
        runService();
        SlidingActivity activity = (SlidingActivity) AppDriver.launch(home);
        final int me = UsersApi.accountByName("kim@example.com").accountid;
        assertTrue("no auth", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SocketServer.authedAccounts().contains(me);
            }
        }, 10000));
        return activity;
    }

    /** The first bundle of the type the client got (type 16, the state change, comes on connect). */
    private Bundle notice(int type) {
        for (Bundle b : bundles) {
            if (b.getInt("type") == type) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void authPingAndAPushedNoticeReachTheClient() {
        String sid = Backend.newSession(31);
        startService(31, sid, 100);
        assertTrue("no auth or ping", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SocketServer.authedAccounts().contains(31) && SocketServer.pings() > 0;
            }
        }, 10000));

        JsonObject notice = new JsonObject();
        notice.addProperty("type", 10);
        notice.addProperty("count", 31);
        notice.addProperty("message", "{\"questionid\":9,\"questiontype\":1}");
        final int packetId = SocketServer.notice(31, notice);
        assertTrue("notice not sent", packetId > 0);
        assertTrue("the notice did not reach the client", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notice(10) != null;
            }
        }, 10000));
        Bundle b = notice(10);
        assertEquals(10, b.getInt("type"));
        assertEquals(31, b.getInt("count"));
        assertEquals("{\"questionid\":9,\"questiontype\":1}", b.getString("message"));
        assertTrue("notice not acknowledged", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SocketServer.acks().isEmpty()
                        && SocketServer.acks().get(0).get("packetid").getAsInt() == packetId;
            }
        }, 5000));
    }

    /** Login saved a new socket port while the service ran: the next start connects to that port. */
    @Test
    public void aStartAfterThePortChangedConnectsToTheNewPort() {
        app.getSharedPreferences("socketinfo", Context.MODE_PRIVATE).edit().putString("socket_ip", "127.0.0.1").putInt("socket_port", 1)
                .commit();
        service = org.robolectric.Robolectric.buildService(NetService.class).create();
        app.getSharedPreferences("socketinfo", Context.MODE_PRIVATE).edit().putInt("accountid", 34).putString("hdc", Backend.newSession(34))
                .putInt("socket_port", SocketServer.port()).commit();
        service.startCommand(0, 1);
        assertTrue("no auth on the new port", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SocketServer.authedAccounts().contains(34);
            }
        }, 10000));
    }

    @Test
    public void aCookieOfAnotherSessionFailsAuth() {
        Backend.newSession(32);
        startService(33, "not-a-session", 100);
        assertTrue("no auth failure shown", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "授权失败".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        assertTrue(!SocketServer.authedAccounts().contains(33));
    }

    /** Kicked off (signed in elsewhere), the home forgets the user and its session and opens the login chooser. */
    @Test
    public void aKickOffSendsTheSignedInHomeBackToLogin() throws Exception {
        SlidingActivity home = openHomeOfKim();
        assertTrue(SocketServer.kickOff(UsersApi.accountByName("kim@example.com").accountid));
        assertTrue("the home was not told", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您的帐号已在其他设备登录".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        Intent next = AppDriver.idleUntilStarted(5000);
        assertEquals(LoginSelectModeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
        assertEquals(0, VenusApplication.getInstance().getUserSession().accountId);
        assertEquals("", VenusApplication.getInstance().getSession().getHdCookie());
        AppDriver.screenshot(AppDriver.launch(next), "kicked_off_login");
    }

    /** A message sent to the signed-in account is announced over the socket; the home fetches it onto the messages page. */
    @Test
    public void aNewMessageNoticeBringsTheMessageIntoTheConversations() throws Exception {
        final HomeNewActivity home = openHomeOfKim();
        home.onBackPressed(); // puts away the chat page's first-run guide
        AppDriver.idle(300);
        TestAccounts.swipeToPage(home, 0);
        int me = UsersApi.accountByName("kim@example.com").accountid;
        int other = UsersApi.createAccount("lee@example.com", "secret8", "Lee").accountid;
        HttpURLConnection send = (HttpURLConnection) new URL(Backend.baseUrl() + "tmessages/send").openConnection();
        send.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(other));
        send.setDoOutput(true);
        send.getOutputStream().write(("contenttype=1&message=hello&thread="
                + URLEncoder.encode(TmessagesApi.chatKey(me, other), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, send.getResponseCode());

        assertTrue("the message was not fetched", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ConversationTable.getInstance().getUnreadCount(app) == 1;
            }
        }, 10000));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(home).containsAll(java.util.Arrays.asList("Lee", "hello")), 5000));
        AppDriver.screenshot(home, "socket_new_message");
    }
}
