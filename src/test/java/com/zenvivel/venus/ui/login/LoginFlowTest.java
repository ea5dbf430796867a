package com.zenvivel.venus.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FriendsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.push.HandlePushActivity;
import com.zenvivel.venus.socket.NetService;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        // As LogoActivity does at every launch: read the device info that requests send.
        VenusApplication.getInstance().getSession().init();
        // The socket service runs in its own process (NetServiceTest covers it); login screens only bind to it.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), NetService.class));
    }

    /** Runs the main looper (and the requests it starts) until the condition holds or 20 s pass. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The next activity started from anywhere, waiting for it. */
    static Intent nextStarted(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    static void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Signs the app in as the account, as a kept session cookie would. */
    static void signIn(int accountId) {
        CookieManager.getInstance().setCookie(Backend.baseUrl(), Backend.SESSION_COOKIE + "=" + Backend.newSession(accountId));
        VenusApplication.getInstance().getPushManager().loadCookiesFromWebView(Backend.baseUrl());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void logoWithoutSessionEndsOnLoginSelectMode() throws Exception {
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
        Intent next = nextStarted(logo.get());
        assertEquals(LoginSelectModeActivity.class.getName(), next.getComponent().getClassName());
        LoginSelectModeActivity select = Robolectric.buildActivity(LoginSelectModeActivity.class, next).setup().get();
        assertEquals("注册", ((android.widget.TextView) select.findViewById(R.id.login_register_button)).getText().toString());
    }

    @Test
    public void registerSignsInAndOpensTheFirstLoginProfile() throws Exception {
        RegisterV2Activity register = Robolectric.buildActivity(RegisterV2Activity.class).setup().get();
        type(register, R.id.register_mailbox_edit, "amy@example.com");
        type(register, R.id.register_password_edit, "secret12");
        type(register, R.id.register_nickname_edit, "Amy01");
        register.onOptionsItemSelected(new RoboMenuItem(R.id.next_btn));
        Intent next = nextStarted(register);
        assertEquals(CompleteProfileActivity.class.getName(), next.getComponent().getClassName());
        UsersApi.Account acc = UsersApi.accountByName("amy@example.com");
        assertEquals("Amy01", acc.nickname);
        assertEquals("amy@example.com", register.getLoginAccount());
        assertEquals("secret12", register.getLoginPassword());
    }

    @Test
    public void registerWithATakenAddressShowsTheServerMessage() throws Exception {
        UsersApi.createAccount("amy@example.com", "secret12", "Amy01");
        RegisterV2Activity register = Robolectric.buildActivity(RegisterV2Activity.class).setup().get();
        type(register, R.id.register_mailbox_edit, "amy@example.com");
        type(register, R.id.register_password_edit, "other123");
        type(register, R.id.register_nickname_edit, "Amy02");
        register.onOptionsItemSelected(new RoboMenuItem(R.id.next_btn));
        waitForToast("该邮箱已被注册");
    }

    /**
     * Signing in after an update (the last sign-in was from an older version) shows the guide once;
     * the sign-in hands over the most used topic tags as post labels and the background images.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void signInAfterAnUpdateShowsTheGuideAndTakesThePostLabels() throws Exception {
        UsersApi.Account acc = UsersApi.createAccount("ian@example.com", "secret12", "Ian");
        acc.isready = 0;
        acc.clientversion = "4.2.0";
        String[][] tagged = {{"美食", "旅行", "电影", "音乐"}, {"美食", "旅行", "电影", "音乐"}, {"美食", "旅行", "电影"},
                {"美食", "旅行"}, {"美食"}, {"读书"}};
        for (String[] tags : tagged) {
            TopicsApi.addTopic(acc.accountid, "话题", "", 5, "", 0).tags.addAll(Arrays.asList(tags));
        }
        UsercenterApi.addBackground(1, "星空", new byte[] {1, 2, 3});
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_mailbox_edit, "ian@example.com");
        type(login, R.id.login_password_edit, "secret12");
        login.findViewById(R.id.login_btn).performClick();
        Intent next = nextStarted(login);
        assertEquals(LoginPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("美食,旅行,电影,音乐", com.zenvivel.venus.utli.PrefsUtil.getPrefs(login, "current_user").getString("post_gank_system_label", ""));
        assertEquals(Backend.baseUrl() + "users/file/", com.zenvivel.venus.utli.PrefsUtil.getPrefs(login, "sp_gank_back").getString("bkpath", ""));
        AppDriver.screenshot(Robolectric.buildActivity(LoginPageActivity.class, next).setup().get(), "LoginPageActivity");

        // the next sign-in from the same version goes home
        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.login_mailbox_edit, "ian@example.com");
        type(again, R.id.login_password_edit, "secret12");
        again.findViewById(R.id.login_btn).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.isFinishing();
            }
        });
        assertEquals("4.3.0", acc.clientversion);
        // the socket service signs in with what the login kept
        assertEquals(acc.accountid, again.getSharedPreferences("socketinfo", 0).getInt("accountid", 0));
        assertEquals(acc.accountid, VenusApplication.getInstance().getUserSession().accountId);
    }

    @Test
    public void emailLoginWithAWrongPasswordShowsTheServerMessage() throws Exception {
        UsersApi.createAccount("bob@example.com", "secret12", "Bob");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_mailbox_edit, "bob@example.com");
        type(login, R.id.login_password_edit, "wrong123");
        login.findViewById(R.id.login_btn).performClick();
        waitForToast("帐号或密码错误");
    }

    @Test
    public void qqSignInOfANewUserOpensTheFirstLoginProfile() throws Exception {
        LoginSelectModeActivity select = Robolectric.buildActivity(LoginSelectModeActivity.class).setup().get();
        select.findViewById(R.id.login_qthird_qq_view).performClick();
        Intent next = nextStarted(select);
        assertEquals(CompleteProfileActivity.class.getName(), next.getComponent().getClassName());
        UsersApi.Account acc = UsersApi.account(Integer.parseInt(next.getStringExtra("requestid")));
        assertEquals("QQ", acc.platform);
        assertEquals(acc.nickname, next.getStringExtra("extra_nickname"));
    }

    @Test
    public void webSignInOpensTheFirstLoginProfile() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ThirdLoginActivity.class);
        start.putExtra("status", 0);
        start.putExtra("openName", "RENREN");
        ThirdLoginActivity web = Robolectric.buildActivity(ThirdLoginActivity.class, start).setup().get();
        assertTrue(web.loginUrl, web.loginUrl.startsWith(Backend.baseUrl() + "users/tlogin/?loginParam="));
        // What the WebView does: follow the page's authorize link, keep its cookie, hand #resultData to the bridge.
        String loginParam = web.loginUrl.substring(web.loginUrl.indexOf("loginParam=") + "loginParam=".length());
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "users/tlogin/?authorize=1&loginParam="
                + URLEncoder.encode(loginParam, "UTF-8")).openConnection();
        String page;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            page = s.next();
        }
        CookieManager.getInstance().setCookie(Backend.baseUrl(), c.getHeaderField("Set-Cookie"));
        String result = page.substring(page.indexOf("<div id=\"resultData\">") + 21, page.indexOf("</div>")).replace("&lt;", "<")
                .replace("&amp;", "&");
        web.jsInterface.setResult(result);
        Intent next = nextStarted(web);
        assertEquals(CompleteProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RENREN", UsersApi.account(Integer.parseInt(next.getStringExtra("requestid"))).platform);
    }

    @Test
    public void firstLoginProfileIsSavedAndGoesOnToTheChannelChoice() throws Exception {
        UsersApi.Account acc = UsersApi.createAccount("cat@example.com", "secret12", "Cat");
        signIn(acc.accountid);
        CompleteProfileActivity profile = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();
        profile.findViewById(R.id.complete_profile_woman_radio).performClick();
        profile.findViewById(R.id.ensure_btn).performClick();
        Intent next = nextStarted(profile);
        assertEquals(ChoosesInterestChannelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, acc.gender);
        assertEquals(0, acc.isready);
    }

    @Test
    public void onboardingFollowsTheRecommendedUsers() throws Exception {
        UsersApi.Account me = UsersApi.createAccount("dan@example.com", "secret12", "Dan");
        UsersApi.Account other = UsersApi.createAccount("eve@example.com", "secret12", "Eve");
        signIn(me.accountid);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CompleteFucosActivity.class);
        start.putExtra("extra_type", 1);
        final CompleteFucosActivity focus = Robolectric.buildActivity(CompleteFucosActivity.class, start).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return focus.feedAdapter.getItems().size() == 1;
            }
        });
        new FollowMenuClickListener(focus).onMenuItemClick(null);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return focus.isFinishing();
            }
        });
        assertTrue(FeedsApi.following(me.accountid).contains(other.accountid));
    }

    @Test
    public void onboardingFollowsTheChosenChannelsThenShowsTheGuide() throws Exception {
        UsersApi.Account me = UsersApi.createAccount("hal@example.com", "secret12", "Hal01");
        FmApi.addChannel(5, "Talk", "", "Talk about anything");
        signIn(me.accountid);
        final ChoosesInterestChannelActivity choose = Robolectric.buildActivity(ChoosesInterestChannelActivity.class).setup().get();
        final android.widget.ListView list = ((com.zenvivel.venus.widget.HDListFragment) choose.getSupportFragmentManager()
                .findFragmentByTag("chooses_interest_channel_fragment")).getListView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewById(R.id.choose_add_or_exit) != null;
            }
        });
        list.findViewById(R.id.choose_add_or_exit).performClick();
        choose.findViewById(R.id.user_login_push_comeplete).performClick();
        Intent next = nextStarted(choose);
        assertEquals(LoginPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(FmApi.channel(5).followers.contains(me.accountid));
    }

    @Test
    public void forgottenPasswordIsMailed() throws Exception {
        UsersApi.createAccount("fay@example.com", "secret12", "Fay");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.login_mailbox_edit, "fay@example.com");
        forget.findViewById(R.id.ensure_btn).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
                return shown != null && shown.isShowing() && "密码已发送至邮箱".equals(String.valueOf(shadowOf(shown).getMessage()));
            }
        });
        assertEquals(1, UsersApi.outbox().size());
        assertEquals("fay@example.com", UsersApi.outbox().get(0)[0]);
    }

    @Test
    public void weiboFriendsAreInvited() throws Exception {
        LoginSelectModeActivity select = Robolectric.buildActivity(LoginSelectModeActivity.class).setup().get();
        select.findViewById(R.id.login_qthird_sina_view).performClick();
        int me = Integer.parseInt(nextStarted(select).getStringExtra("requestid"));
        UsersApi.Account friend = UsersApi.createAccount("gus@example.com", "secret12", "Gus");
        friend.bindplatformlist.add("WEIBO");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ThridFriendAddActivity.class);
        start.putExtra("platform", "WEIBO");
        final ThridFriendAddActivity add = Robolectric.buildActivity(ThridFriendAddActivity.class, start).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.friendAdapter.getItems().size() == 1;
            }
        });
        add.findViewById(R.id.third_add_txt).performClick();
        waitForToast("添加成功，等待对方同意！");
        assertEquals(friend.accountid, FriendsApi.invitations().get(0)[1]);
        assertEquals(me, FriendsApi.invitations().get(0)[0]);
    }

    @Test
    public void firstRunOffersTheHomeScreenShortcut() throws Exception {
        AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), LoginSelectModeActivity.class));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent shortcut = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                shortcut = sent;
            }
        }
        assertNotNull(shortcut);
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(LogoActivity.class.getName(), target.getComponent().getClassName());
        // Shown once only.
        Robolectric.buildActivity(LoginSelectModeActivity.class).setup();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappedPushWhenSignedOutRestartsTheApp() throws Exception {
        com.zenvivel.venus.AppSession.debugEnabled = false;
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), HandlePushActivity.class);
        tap.putExtra("payload", "{\"message\":{\"param\":{\"type\":1}}}");
        HandlePushActivity push = Robolectric.buildActivity(HandlePushActivity.class, tap).setup().get();
        Intent next = nextStarted(push);
        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"message\":{\"param\":{\"type\":1}}}", com.zenvivel.venus.AppSession.deviceName);
        com.zenvivel.venus.AppSession.deviceName = null;
    }

    @Test
    public void tappedMailPushWhenSignedInOpensTheChat() throws Exception {
        com.zenvivel.venus.AppSession.debugEnabled = true;
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), HandlePushActivity.class);
        tap.putExtra("payload", "{\"message\":{\"alert\":\"hi\",\"param\":{\"type\":4,\"id\":7,\"a\":{\"rid\":123,\"t\":\"th1\"}}}}");
        HandlePushActivity push = Robolectric.buildActivity(HandlePushActivity.class, tap).setup().get();
        com.zenvivel.venus.AppSession.debugEnabled = false;
        Intent next = nextStarted(push);
        assertEquals(com.zenvivel.venus.ui.chat.ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(123, next.getIntExtra("accountid", 0));
        assertEquals("th1", next.getStringExtra("thread"));
        assertTrue(push.isFinishing());
    }
}
