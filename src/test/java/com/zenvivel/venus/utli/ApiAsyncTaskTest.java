package com.zenvivel.venus.utli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.model.UsersLogin;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The reply rules of ApiAsyncTask: code 0 parses data into the model, another code goes to onError
 * with the server's code and message, and the session cookie carries to the next request.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiAsyncTaskTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.createAccount("rules@example.com", "secret1", "Rules");
    }

    static class LoginTask extends ApiAsyncTask<UsersLogin> {
        UsersLogin result;
        int errorCode = 1;
        String errorText;

        LoginTask(Application app) {
            super(app, false);
        }

        @Override
        protected void onSuccess(UsersLogin result) {
            this.result = result;
        }

        @Override
        protected void onError(int code, String message) {
            errorCode = code;
            errorText = message;
        }

        boolean done() {
            return result != null || errorCode != 1;
        }
    }

    LoginTask login(String password) {
        UsersLogin.Input input = new UsersLogin.Input();
        input.setName("rules@example.com");
        input.setPassword(password);
        final LoginTask task = new LoginTask(RuntimeEnvironment.getApplication());
        task.send("users/login", input);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return task.done();
            }
        }, 10000));
        return task;
    }

    @Test
    public void serverErrorReachesOnErrorWithItsCodeAndMessage() {
        LoginTask task = login("wrong-password");
        assertEquals(-101, task.errorCode);
        assertEquals("帐号或密码错误", task.errorText);
    }

    @Test
    public void successParsesDataAndKeepsTheSession() {
        LoginTask task = login("secret1");
        assertEquals(0, task.result.code);
        assertEquals("Rules", task.result.data.nickname);
        String cookies = VenusApplication.getInstance().getPushManager().getCookieStore().getCookies().toString();
        assertTrue(cookies, cookies.contains("venus_hd"));
    }
}
