package com.zenvivel.venus.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.socket.SocketServer;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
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
        // not AppDriver.startBackend(), which declares NetService unbindable for the screens' tests
        Backend.start();
        Backend.reset();
        SocketServer.start();
        SocketServer.reset();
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
        app.getSharedPreferences("socketinfo", 0).edit().putInt("accountid", accountId).putString("hdc", cookie)
                .putString("nickname", "n" + accountId).putString("socket_ip", "127.0.0.1")
                .putInt("socket_port", SocketServer.port()).commit();
        service = Robolectric.buildService(NetService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetService.class),
                service.get().onBind(null));
        service.startCommand(0, 1);
        new NetServiceClient(app, clientType).connect();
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
}
