package com.zenvivel.venus.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.utli.ApiAsyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/**
 * An Input goes out through buildEntity() (form fields, and a multipart body with a file part) and
 * the reply comes back through ApiAsyncTask's mapping into the response class.
 */
@RunWith(RobolectricTestRunner.class)
public class FormInputTest {

    private final Object[] result = new Object[1];
    private final String[] error = new String[1];

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 200 && result[0] == null && error[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(null, error[0]);
        assertNotNull("no reply", result[0]);
    }

    @Test
    public void loginThenFillProfileWithAvatarFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UsersApi.Account account = UsersApi.createAccount("ann@example.com", "secret1", "ann");

        UsersLogin.Input login = new UsersLogin.Input();
        login.setName("ann@example.com");
        login.setPassword("secret1");
        new ApiAsyncTask<UsersLogin>(context, false) {
            @Override
            protected void onSuccess(UsersLogin reply) {
                result[0] = reply;
            }

            @Override
            protected void onError(int code, String message) {
                error[0] = code + " " + message;
            }
        }.send(Const.API_USERS_LOGIN, login);
        await();
        UsersLogin loginReply = (UsersLogin) result[0];
        assertEquals(0, loginReply.getCode());
        assertEquals(account.accountid, loginReply.getData().getAccountid());
        assertEquals("ann", loginReply.getData().nickname);

        File avatar = File.createTempFile("avatar", ".jpg");
        byte[] bytes = "avatar-bytes-\u00e4".getBytes("UTF-8");
        FileOutputStream out = new FileOutputStream(avatar);
        out.write(bytes);
        out.close();
        UsersFillprofile.Input fill = new UsersFillprofile.Input();
        fill.setGender(2);
        fill.setInvitecode("INV42");
        fill.setAvatar(avatar.getAbsolutePath());
        result[0] = null;
        new ApiAsyncTask<UsersFillprofile>(context, false) {
            @Override
            protected void onSuccess(UsersFillprofile reply) {
                result[0] = reply;
            }

            @Override
            protected void onError(int code, String message) {
                error[0] = code + " " + message;
            }
        }.send("users/fillprofile", fill);
        await();
        UsersFillprofile.UsersFillprofileData data = ((UsersFillprofile) result[0]).getData();
        assertEquals(2, data.getGender());
        assertEquals(2, account.gender);
        assertEquals("INV42", account.invitecode);
        assertTrue(data.getAvatar().length() > 0);
        assertEquals(account.avatar, data.getAvatar());
        InputStream in = new URL(data.getAvatar()).openStream();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            got.write(buf, 0, n);
        }
        in.close();
        assertArrayEquals(bytes, got.toByteArray());
    }
}
