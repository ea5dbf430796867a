package com.zenvivel.venus.ui.argue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Act on system messages (SystemMessageFragment, opened by the messages page's 系统消息 row): accept a
 * host invitation (fm/hostinviteconfirm), follow the suggested person (AgreeClickListener, feeds/follow).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SystemMessageTest {

    private int me;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("you@example.com", "secret61", "阿酉");
        account.isready = 0;
        me = account.accountid;
        FmApi.addChannel(1201, "夜话", "", "");
    }

    /** Signs in, swipes the home to the messages page and taps its 系统消息 row; returns the page once it lists rows. */
    private static Activity openSystemMessages(int rows) {
        final HomeNewActivity home = TestAccounts.signInHome("you@example.com", "secret61", "阿酉");
        TestAccounts.swipeToPage(home, 0);
        assertTrue(AppDriver.idleUntil(() -> find(home.getWindow().getDecorView(), "系统消息") != null, 10000));
        AppDriver.tap(row(find(home.getWindow().getDecorView(), "系统消息")));
        final Activity page = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> {
            View found = find(page.getWindow().getDecorView(), "系统通知");
            return found != null && ((ListView) row(found).getParent()).getChildCount() >= rows;
        }, 8000));
        AppDriver.idle(300);
        return page;
    }

    /** The shown TextView with this text, or null. */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that holds view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the agree button of the row that shows text. */
    private static void agree(Activity page, String text) {
        AppDriver.tap(row(find(page.getWindow().getDecorView(), text)).findViewById(R.id.system_agree));
    }

    @Test
    public void acceptsAHostInvitationAndFollowsTheSuggestedPerson() throws Exception {
        int suggested = UsersApi.createAccount("xu@example.com", "secret62", "阿戌").accountid;
        Map<String, Object> ann = new HashMap<String, Object>();
        ann.put("accountid", suggested);
        ann.put("name", "阿戌");
        Map<String, Object> suggestion = new HashMap<String, Object>();
        suggestion.put("type", 240);
        suggestion.put("msg", "");
        suggestion.put("ann", ann);
        TmessagesApi.system(me, suggestion);
        FmApi.addInvite(1201, me);
        Map<String, Object> gift = new HashMap<String, Object>();
        gift.put("type", 605);
        gift.put("msg", "阿戌送你一朵花");
        TmessagesApi.system(me, gift);

        final Activity page = openSystemMessages(3);
        AppDriver.screenshot(page, "system_messages");
        // a gift waiting to be taken offers 忽略 beside 去收取
        assertEquals("忽略", ((TextView) row(find(page.getWindow().getDecorView(), "物品待收取"))
                .findViewById(R.id.system_disagree)).getText().toString());
        agree(page, "邀请你成为夜话的主播");
        assertTrue(AppDriver.idleUntil(() -> FmApi.channel(1201).roleOf(me) > 0, 8000));
        assertTrue(AppDriver.idleUntil(() -> find(page.getWindow().getDecorView(), "已接受") != null, 3000));

        agree(page, "你已经@阿戌三次了,你是否要关注阿戌？");
        assertTrue(AppDriver.idleUntil(() -> FeedsApi.following(me).contains(suggested), 8000));
        AppDriver.idle(300);
        AppDriver.screenshot(page, "system_messages_done");
    }

    /** Joining a suggested channel that is gone: the row keeps its message and shows the suggestion as 已忽略. */
    @Test
    public void aSuggestedChannelThatIsGoneShowsAsIgnored() {
        Map<String, Object> ann = new HashMap<String, Object>();
        ann.put("fmid", 1299);
        Map<String, Object> suggestion = new HashMap<String, Object>();
        suggestion.put("type", 711);
        suggestion.put("msg", "夜谈");
        suggestion.put("ann", ann);
        TmessagesApi.system(me, suggestion);
        FmApi.addInvite(1201, me);

        final Activity page = openSystemMessages(2);
        agree(page, "夜谈");
        assertTrue(AppDriver.idleUntil(() -> "加入失败".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(AppDriver.idleUntil(() -> find(page.getWindow().getDecorView(), "已忽略") != null
                && find(page.getWindow().getDecorView(), "夜谈") != null, 3000));
    }

    /** An invitation already answered on another device: accepting it here shows the server's message. */
    @Test
    public void anInvitationAnsweredElsewhereShowsTheServersAnswer() throws Exception {
        int invite = FmApi.addInvite(1201, me);
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "fm/hostinviteconfirm").openConnection();
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(me));
        c.setDoOutput(true);
        c.getOutputStream().write(("inviteid=" + invite + "&agree=2").getBytes("UTF-8"));
        assertTrue(c.getResponseCode() == 200);

        agree(openSystemMessages(1), "邀请你成为夜话的主播");
        assertTrue(AppDriver.idleUntil(() -> "邀请不存在或已处理".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(FmApi.channel(1201).roleOf(me) == 0);
    }
}
