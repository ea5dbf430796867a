package com.zenvivel.venus.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.widget.VoiceMessageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private static final byte[] VOICE = new byte[20000];

    private HttpServer files;
    private Application app;

    @Before
    public void setUp() throws IOException {
        for (int i = 0; i < VOICE.length; i++) {
            VOICE[i] = (byte) i;
        }
        // the file host the voices come from
        files = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        files.createContext("/voice/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                if (ex.getRequestURI().getPath().endsWith("/1.amr")) {
                    ex.sendResponseHeaders(200, VOICE.length);
                    OutputStream os = ex.getResponseBody();
                    os.write(VOICE);
                    os.close();
                } else {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                }
            }
        });
        files.start();
        app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) {
            // drops the services the app start asked for
        }
        DownloadProvider.initForAccount(app, 77);
    }

    @After
    public void tearDown() {
        files.stop(0);
    }

    private VoiceMessageData item(int questionId, String name) {
        VoiceMessageData item = new VoiceMessageData();
        item.questionId = questionId;
        item.question = "question " + questionId;
        item.voice = "http://127.0.0.1:" + files.getAddress().getPort() + "/voice/" + name;
        return item;
    }

    /** Runs the service that startTasks asked for, until the question's download reaches status. */
    private void runDownloads(final int questionId, final int status) {
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("startTasks started no service", started);
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Object s = DownloadManager.getInstance().getTaskInfo(questionId).get("status");
                return s != null && ((Integer) s).intValue() == status;
            }
        }, 10000);
    }

    @Test
    public void queuedVoiceDownloadFinishesIntoTheProvider() throws Exception {
        DownloadManager manager = DownloadManager.getInstance();
        manager.addTask(item(5, "1.amr"), "/", "voices");
        manager.startTasks();
        runDownloads(5, DownloadManager.STATUS_SUCCESSFUL);

        Cursor c = manager.query();
        c.moveToFirst();
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, c.getInt(c.getColumnIndexOrThrow("status")));
        assertEquals(VOICE.length, c.getLong(c.getColumnIndexOrThrow("bytes_so_far")));
        Uri local = Uri.parse(c.getString(c.getColumnIndexOrThrow("local_uri")));
        c.close();
        assertArrayEquals(VOICE, Files.readAllBytes(new File(local.getPath()).toPath()));
        assertEquals(1, manager.getTasks(5).size());

        manager.deleteDownload(manager.getTasks(5).get(0));
        assertEquals(0, manager.getTasks(5).size());
        assertEquals(false, new File(local.getPath()).exists());
    }

    @Test
    public void failedDownloadIsRequeuedByRestart() {
        DownloadManager manager = DownloadManager.getInstance();
        long id = manager.addTask(item(6, "missing.amr"), "/", "voices");
        manager.startTasks();
        runDownloads(6, DownloadManager.STATUS_FAILED);

        manager.createQuery().restartDownload(id);
        assertEquals(DownloadManager.STATUS_PENDING,
                ((Integer) manager.getTaskInfo(6).get("status")).intValue());
        assertNotNull("restart started no service", shadowOf(app).getNextStartedService());
    }
}
