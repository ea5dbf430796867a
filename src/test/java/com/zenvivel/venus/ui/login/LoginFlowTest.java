package com.zenvivel.venus.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gank.GankLaunchActivity;
import com.zenvivel.venus.ui.gank.SlidingActivity;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Scanner;

/** The launch and account flows, from the launcher screen (LogoActivity) by taps on the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginFlowTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    /**
     * Starts the app at its launcher screen with no session kept and follows it to the login chooser, answering the
     * first run's shortcut question with the dialog's button (0: left open, or not asked).
     */
    static LoginSelectModeActivity start(int button) {
        AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class));
        LoginSelectModeActivity select = (LoginSelectModeActivity) AppDriver.followNext(10000);
        if (button != 0) {
            AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
        }
        return select;
    }

    /** Taps the control and returns the screen it opens. */
    static Activity open(View control) {
        AppDriver.tap(control);
        return AppDriver.followNext(10000);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** From the launcher: 注册, the form filled in, 下一步. */
    static RegisterV2Activity register(String email, String password, String nickname) {
        Activity register = open(start(AlertDialog.BUTTON_NEGATIVE).findViewById(R.id.login_register_button));
        type(register, R.id.register_mailbox_edit, email);
        type(register, R.id.register_password_edit, password);
        type(register, R.id.register_nickname_edit, nickname);
        AppDriver.clickActionItem(register, "下一步");
        return (RegisterV2Activity) register;
    }

    /** From the launcher: 登录, e-mail and password typed in, the login button tapped. */
    static Activity logIn(String email, String password) {
        Activity login = open(start(AlertDialog.BUTTON_NEGATIVE).findViewById(R.id.login_login_button));
        type(login, R.id.login_mailbox_edit, email);
        type(login, R.id.login_password_edit, password);
        AppDriver.tap(login.findViewById(R.id.login_btn));
        return login;
    }

    static void waitForToast(final String text) {
        assertTrue(AppDriver.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000));
    }

    @Test
    public void logoWithoutSessionEndsOnLoginSelectMode() throws Exception {
        LoginSelectModeActivity select = start(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("注册", ((TextView) select.findViewById(R.id.login_register_button)).getText().toString());
        AppDriver.screenshot(select, "login_select");
    }

    @Test
    public void registerSignsInAndOpensTheFirstLoginProfile() throws Exception {
        RegisterV2Activity register = register("amy@example.com", "secret12", "Amy01");
        Activity profile = AppDriver.followNext(10000);
        assertEquals(CompleteProfileActivity.class, profile.getClass());
        AppDriver.screenshot(profile, "register_profile");
        assertEquals("Amy01", UsersApi.accountByName("amy@example.com").nickname);
        assertEquals("amy@example.com", register.getLoginAccount());
        assertEquals("secret12", register.getLoginPassword());
    }

    @Test
    public void registerWithATakenAddressShowsTheServerMessage() {
        UsersApi.createAccount("amy@example.com", "secret12", "Amy01");
        register("amy@example.com", "other123", "Amy02");
        waitForToast("该邮箱已被注册");
    }

    /**
     * Signing in after an update (the last sign-in was from an older version) shows the guide once;
     * the sign-in hands over the most used topic tags as post labels and the background images.
     * The next start of the app signs in with the kept session and goes home.
     */
    @Test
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
        Activity login = logIn("ian@example.com", "secret12");
        Activity guide = AppDriver.followNext(10000);
        assertEquals(LoginPageActivity.class, guide.getClass());
        assertEquals("美食,旅行,电影,音乐", com.zenvivel.venus.utli.PrefsUtil.getPrefs(login, "current_user").getString("post_gank_system_label", ""));
        assertEquals(Backend.baseUrl() + "users/file/", com.zenvivel.venus.utli.PrefsUtil.getPrefs(login, "sp_gank_back").getString("bkpath", ""));
        AppDriver.screenshot(guide, "LoginPageActivity");

        // the next start from the same version goes home
        AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class));
        Activity home = AppDriver.followNext(10000);
        assertEquals(SlidingActivity.class, home.getClass());
        AppDriver.screenshot(home, "auto_login_home");
        assertEquals("4.3.0", acc.clientversion);
        // the socket service signs in with what the login kept
        assertEquals(acc.accountid, home.getSharedPreferences("socketinfo", Context.MODE_PRIVATE).getInt("accountid", 0));
        assertEquals(acc.accountid, VenusApplication.getInstance().getUserSession().accountId);
    }

    @Test
    public void emailLoginWithAWrongPasswordShowsTheServerMessage() {
        UsersApi.createAccount("bob@example.com", "secret12", "Bob");
        logIn("bob@example.com", "wrong123");
        waitForToast("帐号或密码错误");
    }

    @Test
    public void qqSignInOfANewUserOpensTheFirstLoginProfile() {
        Activity profile = open(start(AlertDialog.BUTTON_NEGATIVE).findViewById(R.id.login_qthird_qq_view));
        assertEquals(CompleteProfileActivity.class, profile.getClass());
        UsersApi.Account acc = UsersApi.account(Integer.parseInt(profile.getIntent().getStringExtra("requestid")));
        assertEquals("QQ", acc.platform);
        assertEquals(acc.nickname, profile.getIntent().getStringExtra("extra_nickname"));
    }

    @Test
    public void webSignInOpensTheFirstLoginProfile() throws Exception {
        ThirdLoginActivity web = (ThirdLoginActivity) open(start(AlertDialog.BUTTON_NEGATIVE).findViewById(R.id.login_qthird_renren_view));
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
        Activity profile = AppDriver.followNext(10000);
        assertEquals(CompleteProfileActivity.class, profile.getClass());
        assertEquals("RENREN", UsersApi.account(Integer.parseInt(profile.getIntent().getStringExtra("requestid"))).platform);
    }

    @Test
    public void firstLoginProfileIsSavedAndGoesOnToTheChannelChoice() throws Exception {
        register("cat@example.com", "secret12", "Cat01");
        Activity profile = AppDriver.followNext(10000);
        AppDriver.tap(profile.findViewById(R.id.complete_profile_woman_radio));
        AppDriver.screenshot(profile, "profile_woman");
        assertEquals(ChoosesInterestChannelActivity.class, open(profile.findViewById(R.id.ensure_btn)).getClass());
        UsersApi.Account acc = UsersApi.accountByName("cat@example.com");
        assertEquals(0, acc.gender);
        assertEquals(0, acc.isready);
    }

    /** The message list's banner (content type 151) opens 推荐关注; 完成 follows the users ticked there. */
    @Test
    public void onboardingFollowsTheRecommendedUsers() throws Exception {
        UsersApi.Account me = UsersApi.createAccount("dan@example.com", "secret12", "Dan");
        me.isready = 0;
        UsersApi.Account other = UsersApi.createAccount("eve@example.com", "secret12", "Eve");
        TopicsApi.addAd(3, Backend.baseUrl() + "users/file/banner.png", 151, new HashMap<String, Object>());
        logIn("dan@example.com", "secret12");
        HomeNewActivity home = (HomeNewActivity) AppDriver.followNext(10000);
        AppDriver.idle(500);
        home.onBackPressed(); // puts away the chat page's first-run guide
        TestAccounts.swipeToPage(home, 0);
        final ListView messages = (ListView) home.findViewById(R.id.messageListView);
        // child 0 is the pull-to-refresh head, 1 the banner
        assertTrue(AppDriver.idleUntil(() -> messages.getChildCount() > 1 && messages.getChildAt(1).hasOnClickListeners(), 10000));
        final CompleteFucosActivity focus = (CompleteFucosActivity) open(messages.getChildAt(1));
        assertTrue(AppDriver.idleUntil(() -> focus.feedAdapter.getItems().size() == 1, 10000));
        AppDriver.tap(((ViewGroup) focus.findViewById(R.id.complete_focus_cell_item1)).getChildAt(3));
        AppDriver.screenshot(focus, "recommended_users");
        AppDriver.clickActionItem(focus, "完成");
        assertTrue(AppDriver.idleUntil(focus::isFinishing, 10000));
        assertTrue(FeedsApi.following(me.accountid).contains(other.accountid));
    }

    /** After the first-login profile the chosen channels are followed; the guide's last page leads home (进入频道). */
    @Test
    public void onboardingFollowsTheChosenChannelsThenShowsTheGuide() throws Exception {
        FmApi.addChannel(5, "Talk", "", "Talk about anything");
        register("hal@example.com", "secret12", "Hal01");
        final Activity choose = open(AppDriver.followNext(10000).findViewById(R.id.ensure_btn));
        assertTrue(AppDriver.idleUntil(() -> choose.findViewById(R.id.choose_add_or_exit) != null, 10000));
        assertTrue(AppDriver.visibleTexts(choose).contains("加入"));
        AppDriver.tap(choose.findViewById(R.id.choose_add_or_exit));
        assertTrue(AppDriver.visibleTexts(choose).contains("已选"));
        AppDriver.screenshot(choose, "channel_choice_chosen");
        Activity guide = open(choose.findViewById(R.id.user_login_push_comeplete));
        assertEquals(LoginPageActivity.class, guide.getClass());
        assertTrue(FmApi.channel(5).followers.contains(UsersApi.accountByName("hal@example.com").accountid));
        ViewPager pages = (ViewPager) guide.findViewById(R.id.login_viewpager);
        for (int i = 0; i < 2; i++) {
            AppDriver.swipe(pages, true);
            AppDriver.idle(800);
        }
        AppDriver.screenshot(guide, "guide_last_page");
        AppDriver.tap(guide.findViewById(R.id.go_channel));
        assertEquals(SlidingActivity.class.getName(), AppDriver.idleUntilStarted(3000).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsMailed() throws Exception {
        UsersApi.createAccount("fay@example.com", "secret12", "Fay");
        Activity login = open(start(AlertDialog.BUTTON_NEGATIVE).findViewById(R.id.login_login_button));
        final Activity forget = open(login.findViewById(R.id.login_forget_pass_tv));
        type(forget, R.id.login_mailbox_edit, "fay@example.com");
        AppDriver.tap(forget.findViewById(R.id.ensure_btn));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(forget).contains("密码已发送至邮箱"), 10000));
        AppDriver.screenshot(ShadowDialog.getLatestDialog(), "password_mailed");
        assertEquals(1, UsersApi.outbox().size());
        assertEquals("fay@example.com", UsersApi.outbox().get(0)[0]);
    }

    /** An address with a hyphen in its name passes the form's check, so its reset mail is sent. */
    @Test
    public void aHyphenatedAddressGetsItsForgottenPasswordAndSignsIn() throws Exception {
        UsersApi.createAccount("fay-lee@example.com", "secret12", "Fay").isready = 0;
        Activity login = open(start(AlertDialog.BUTTON_NEGATIVE).findViewById(R.id.login_login_button));
        final Activity forget = open(login.findViewById(R.id.login_forget_pass_tv));
        type(forget, R.id.login_mailbox_edit, "fay-lee@example.com");
        AppDriver.tap(forget.findViewById(R.id.ensure_btn));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(forget).contains("密码已发送至邮箱"), 10000));
        assertEquals("fay-lee@example.com", UsersApi.outbox().get(0)[0]);
        // the login screen takes the same address
        type(login, R.id.login_mailbox_edit, "fay-lee@example.com");
        type(login, R.id.login_password_edit, "secret12");
        AppDriver.tap(login.findViewById(R.id.login_btn));
        assertEquals(SlidingActivity.class, AppDriver.followNext(10000).getClass());
    }

    /**
     * The launch screen (GankLaunchActivity) opens the friend finder of the platform kept in "thirdtype"; nothing in the
     * present code stores it or starts that screen, so the test does both after the Weibo sign-in.
     */
    @Test
    public void weiboFriendsAreInvited() throws Exception {
        LoginSelectModeActivity select = start(AlertDialog.BUTTON_NEGATIVE);
        int me = Integer.parseInt(open(select.findViewById(R.id.login_qthird_sina_view)).getIntent().getStringExtra("requestid"));
        UsersApi.Account friend = UsersApi.createAccount("gus@example.com", "secret12", "Gus");
        friend.bindplatformlist.add("WEIBO");
        select.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("thirdtype", "WEIBO").commit();
        AppDriver.launch(new Intent(select, GankLaunchActivity.class));
        final ThridFriendAddActivity add = (ThridFriendAddActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(() -> add.friendAdapter.getItems().size() == 1, 10000));
        AppDriver.screenshot(add, "weibo_friends");
        AppDriver.tap(add.findViewById(R.id.third_add_txt));
        waitForToast("添加成功，等待对方同意！");
        assertEquals(friend.accountid, FriendsApi.invitations().get(0)[1]);
        assertEquals(me, FriendsApi.invitations().get(0)[0]);
    }

    @Test
    public void firstRunOffersTheHomeScreenShortcut() throws Exception {
        start(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.screenshot(dialog, "shortcut_question");
        AppDriver.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent shortcut = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                shortcut = sent;
            }
        }
        assertNotNull(shortcut);
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(LogoActivity.class.getName(), target.getComponent().getClassName());
        // Asked once only.
        assertFalse(AppDriver.visibleTexts(start(0)).contains("是否创建桌面快捷图标？"));
    }

    @Test
    public void tappedPushWhenSignedOutRestartsTheApp() throws Exception {
        com.zenvivel.venus.AppSession.debugEnabled = false;
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), HandlePushActivity.class);
        tap.putExtra("payload", "{\"message\":{\"param\":{\"type\":1}}}");
        AppDriver.launch(tap);
        assertEquals(LogoActivity.class.getName(), AppDriver.idleUntilStarted(10000).getComponent().getClassName());
        assertEquals("{\"message\":{\"param\":{\"type\":1}}}", com.zenvivel.venus.AppSession.deviceName);
        com.zenvivel.venus.AppSession.deviceName = null;
    }

    @Test
    public void tappedMailPushWhenSignedInOpensTheChat() throws Exception {
        com.zenvivel.venus.AppSession.debugEnabled = true;
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), HandlePushActivity.class);
        tap.putExtra("payload", "{\"message\":{\"alert\":\"hi\",\"param\":{\"type\":4,\"id\":7,\"a\":{\"rid\":123,\"t\":\"th1\"}}}}");
        Activity push = AppDriver.launch(tap);
        com.zenvivel.venus.AppSession.debugEnabled = false;
        Intent next = AppDriver.idleUntilStarted(10000);
        assertEquals(com.zenvivel.venus.ui.chat.ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(123, next.getIntExtra("accountid", 0));
        assertEquals("th1", next.getStringExtra("thread"));
        assertTrue(push.isFinishing());
    }
}
