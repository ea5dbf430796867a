package com.zenvivel.venus.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.zenvivel.stub.backend.ItemsApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.stub.push.PushServer;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.model.TmessagesSend;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.chat.ChatFragmentTest;
import com.zenvivel.venus.ui.chat.EmoticonSelector;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushServiceTest {

    /** A push's param: its type, timestamp (a push is shown once per timestamp) and annotation rid (the sender of a mail). */
    private static JsonObject param(int type, int timestamp, int rid) {
        JsonObject a = new JsonObject();
        a.addProperty("rid", rid);
        JsonObject param = new JsonObject();
        param.addProperty("type", type);
        param.addProperty("timestamp", timestamp);
        param.addProperty("id", 1);
        param.add("a", a);
        return param;
    }

    private Application app;
    private NotificationManager notifications;
    private ServiceController<PushService> push;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        PushServer.start();
        PushServer.reset();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        if (push != null) {
            push.destroy();
        }
    }

    /** The next service start the app asked for with the action, or null. */
    private Intent nextStarted(final String action, long maxMs) {
        final Intent[] found = new Intent[1];
        AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i;
                while ((i = shadowOf(app).getNextStartedService()) != null) {
                    if (action.equals(i.getAction())) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            }
        }, maxMs);
        return found[0];
    }

    /** Registers as the app start does, then runs the push service it starts until connected. */
    private void registerAndConnect() {
        Intent regist = nextStarted("com.zenvivel.android.push.Regist", 1000);
        assertNotNull("the app start did not register for push", regist);
        assertEquals(AppConfig.getAppKey(), regist.getStringExtra("com.zenvivel.android.push.AppId"));
        regist.setClass(app, RegisterService.class);
        Robolectric.buildService(RegisterService.class, regist).create().startCommand(0, 1);

        Intent start = nextStarted("com.zenvivel.android.push.intent.Push", 10000);
        assertNotNull("RegisterService did not start the push connection", start);
        start.setClass(app, PushService.class);
        push = Robolectric.buildService(PushService.class, start).create();
        push.startCommand(0, 1);
        final String deviceId = PushUtils.getDeviceId2(app);
        assertTrue("no WebSocket connection", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PushServer.isConnected(deviceId);
            }
        }, 10000));
    }

    private Notification waitForNotification() {
        final Notification[] shown = new Notification[1];
        AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shown[0] = shadowOf(notifications).getNotification(12306);
                return shown[0] != null;
            }
        }, 5000);
        return shown[0];
    }

    /** Taps the shown notification, as the signed-in user does, and returns the screen it opens. */
    private Activity tap(Notification n) {
        AppDriver.launch(shadowOf(n.contentIntent).getSavedIntent());
        return AppDriver.followNext(3000);
    }

    /**
     * A notice push (type 5) opens the system messages of the system thread (SquareSecondActivity, qtype 99), which the
     * signed-in home fetched.
     */
    @Test
    public void aNoticePushOpensTheSystemMessages() throws Exception {
        UsersApi.createAccount("notice@example.com", "secret1", "阿子").isready = 0;
        Map<String, Object> notice = new HashMap<String, Object>();
        notice.put("type", 102);
        notice.put("msg", "本周六凌晨停机维护");
        TmessagesApi.system(UsersApi.accountByName("notice@example.com").accountid, notice);
        HomeNewActivity home = TestAccounts.signInHome("notice@example.com", "secret1", "阿子");
        // the messages page lists the system thread
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(home).contains("系统消息"), 10000));
        registerAndConnect();
        PushServer.deliver(AppConfig.getAppKey(), "系统通知", param(5, 1006, 0), false);

        final Activity page = tap(waitForNotification());
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(page).contains("本周六凌晨停机维护"), 5000));
        AppDriver.idle(500);
        AppDriver.screenshot(page, "NoticePush");
    }

    /** A gift push (type 3) opens the signed-in user's own gift page. */
    @Test
    public void aGiftPushOpensMyGifts() throws Exception {
        int giver = UsersApi.createAccount("giver@example.com", "secret1", "送礼人").accountid;
        TestAccounts.logIn("gifted@example.com", "secret1", "收礼人");
        ShopCatalog.addItem(40, "玫瑰", 1, 1, 0, 10, 2);
        ItemsApi.receive(UsersApi.accountByName("gifted@example.com").accountid, giver, 40, 1);
        registerAndConnect();
        PushServer.deliver(AppConfig.getAppKey(), "送礼人送了你一朵玫瑰", param(3, 1007, giver), false);

        final Activity page = tap(waitForNotification());
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleTexts(page).contains("送您: 玫瑰");
            }
        }, 5000));
        assertTrue(AppDriver.visibleTexts(page).contains("我的礼物"));
        AppDriver.idle(500);
        AppDriver.screenshot(page, "GiftPush");
    }

    @Test
    public void encryptedPayloadFromThePushServerRaisesTheNotification() {
        registerAndConnect();
        assertEquals(1, PushServer.deliver(AppConfig.getAppKey(), "阿甲送了你一朵花", param(3, 1001, 5), true));

        Notification n = waitForNotification();
        assertNotNull("no notification", n);
        assertEquals("阿甲送了你一朵花", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HandlePushActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("payload").contains("\"param\":{\"type\":3"));
    }

    /** A push server that answers an error status gets each registration request's failure reported, the last one too. */
    @Test
    public void aPushServerAnsweringAnErrorGetsTheSubscribeFailureReported() throws Exception {
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        busy.createContext("/", ex -> {
            ex.sendResponseHeaders(503, 4);
            ex.getResponseBody().write("busy".getBytes("UTF-8"));
            ex.close();
        });
        busy.start();
        String hpns = AppConfig.hpnsUrl;
        AppConfig.hpnsUrl = "http://127.0.0.1:" + busy.getAddress().getPort() + "/";
        try {
            Intent regist = nextStarted("com.zenvivel.android.push.Regist", 1000);
            regist.setClass(app, RegisterService.class);
            Robolectric.buildService(RegisterService.class, regist).create().startCommand(0, 1);
            final String failed = "com.zenvivel.android.push.notification.OnError_" + AppConfig.getAppKey();
            assertTrue("the subscribe request never ended", AppDriver.idleUntil(() -> {
                for (Intent i : shadowOf(app).getBroadcastIntents()) {
                    if (failed.equals(i.getAction())) {
                        return true;
                    }
                }
                return false;
            }, 5000));
        } finally {
            AppConfig.hpnsUrl = hpns;
            busy.stop(0);
        }
    }

    /** The payload goes to the app's own receiver alone, not to every app that listens for the action. */
    @Test
    public void aPushPayloadIsBroadcastToTheAppOnly() {
        registerAndConnect();
        PushServer.deliver(AppConfig.getAppKey(), "礼物", param(3, 1009, 5), false);
        assertNotNull(waitForNotification());
        Intent sent = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (("com.zenvivel.android.push.notification.OnMessage_" + AppConfig.getAppKey()).equals(i.getAction())) {
                sent = i;
            }
        }
        assertNotNull(sent);
        assertEquals(app.getPackageName(), sent.getPackage());
    }

    @Test
    public void aPayloadSeenBeforeRaisesNoSecondNotification() {
        registerAndConnect();
        PushServer.deliver(AppConfig.getAppKey(), "礼物", param(3, 1002, 5), false);
        assertNotNull(waitForNotification());
        notifications.cancelAll();

        PushServer.deliver(AppConfig.getAppKey(), "礼物", param(3, 1002, 5), false);
        assertNull(waitForNotification());
        PushServer.deliver(AppConfig.getAppKey(), "礼物", param(3, 1003, 5), false);
        assertNotNull(waitForNotification());
    }

    /**
     * A mail push (type 4) opens its chat, which fetches the message that came while away; while that chat is open a
     * mail push from its peer is not shown (ChatActivity.onResume), one from someone else is.
     */
    @Test
    public void aMailPushOpensItsChatAndIsNotShownWhileItIsOpen() throws Exception {
        int peer = UsersApi.createAccount("yi@example.com", "secret2", "阿乙").accountid;
        EmoticonSelector.instance = null; // as in a fresh process: the chat of an earlier test, never closed, holds its peer
        TestAccounts.logIn("jia@example.com", "secret1", "阿甲");
        int me = UsersApi.accountByName("jia@example.com").accountid;
        TmessagesSend.Input text = new TmessagesSend.Input();
        text.setContenttype(1);
        text.setMessage("在吗");
        ChatFragmentTest.send(peer, me, text);
        registerAndConnect();
        JsonObject mail = param(4, 1004, peer);
        mail.getAsJsonObject("a").addProperty("t", TmessagesApi.chatKey(me, peer));
        PushServer.deliver(AppConfig.getAppKey(), "阿乙给你发了私信", mail, false);

        final Activity chat = tap(waitForNotification());
        assertTrue(chat instanceof ChatActivity);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(chat).contains("在吗"), 10000));
        AppDriver.screenshot(chat, "MailPush");
        notifications.cancelAll();

        PushServer.deliver(AppConfig.getAppKey(), "阿乙给你发了私信", param(4, 1005, peer), false);
        assertNull(waitForNotification());
        PushServer.deliver(AppConfig.getAppKey(), "阿丙给你发了私信", param(4, 1008, 8), false);
        Notification n = waitForNotification();
        assertNotNull("a mail push from someone else was dropped", n);
        assertEquals("阿丙给你发了私信", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
