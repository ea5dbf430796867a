package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TmessagesSend;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;
import com.zenvivel.venus.ui.chat.ChatFragmentTest;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.settings.BlackListChangeActivity;
import com.zenvivel.venus.ui.settings.SettingBlackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * "拉黑" in the 更多 menu of a profile (opened from the feed) blacklists the user (usercenter/addblacklist), which ends the follows both ways;
 * the entry then reads 201 (remove), and what they send me is refused.
 * 设置 → 隐私设置 → 黑名单 lists them, and its search (friends/search) adds another.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BlacklistFromProfileTest {

    @Test
    public void blacklistAUserFromTheirProfile() throws Exception {
        AppDriver.startBackend();
        final int other = UsersApi.createAccount("rude@example.com", "secret1", "捣蛋").accountid;
        UsersApi.createAccount("calm@example.com", "secret1", "冷静");
        final int me = UsersApi.accountByName("calm@example.com").accountid;
        FeedsApi.follow(other, me);
        HomeNewActivity home = ShieldUserTest.signInFollowing("calm@example.com", "冷静", other);
        final UserCenterHomeFragment page = ShieldUserTest.openProfile(home);
        AppDriver.clickActionItem(page.getActivity(), "更多");
        AppDriver.idle(300);
        assertTrue(AppDriver.visibleTexts(page.getActivity()).contains("拉黑"));
        AppDriver.tap(page.userCenterDialog.findViewById(R.id.blaklist_linear));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return UsercenterApi.blacklist(me).contains(other);
            }
        }, 10000));
        AppDriver.idle(500);
        assertEquals(1, page.homeData.profile.isblack);
        assertEquals(201, page.blacklistText.getTag());
        // the follows end both ways: their page, opened again from the feed, offers to follow
        assertFalse(FeedsApi.following(me).contains(other));
        assertFalse(FeedsApi.following(other).contains(me));
        page.getActivity().onBackPressed();
        final Activity again = ShieldUserTest.openProfile(home).getActivity();
        assertTrue(ChannelCreateActivityTest.shows(again, "+ 关注"));
        AppDriver.screenshot(again, "blacklisted_profile");
        again.onBackPressed();

        // 设置 → 隐私设置 → 黑名单 lists them; its 增加 finds another user by nickname (friends/search) and adds them.
        final int loud = UsersApi.createAccount("loud@example.com", "secret1", "吵闹").accountid;
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(500);
        AppDriver.clickActionItem(home, "设置");
        final SettingsActivity settings = (SettingsActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(() -> settings.concealLayout.isClickable(), 10000));
        ConcealActivity conceal = (ConcealActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "隐私设置"));
        SettingBlackListActivity blacklist = (SettingBlackListActivity) AppDriver.launch(SettingsActivityTest.tap(conceal, "黑名单"));
        assertTrue(ChannelCreateActivityTest.shows(blacklist, "捣蛋"));
        AppDriver.screenshot(blacklist, "settings_blacklist");

        AppDriver.clickActionItem(blacklist, "增加");
        Intent searchIntent = AppDriver.idleUntilStarted(3000);
        final BlackListChangeActivity search = (BlackListChangeActivity) AppDriver.launch(searchIntent);
        EditText edit = (EditText) search.findViewById(R.id.search_edit);
        // a typed word shows the clear button, which empties the field
        edit.setText("捣");
        AppDriver.idle(200);
        AppDriver.tap(search.findViewById(R.id.black_clear_edit));
        assertEquals("", edit.getText().toString());
        edit.setText("吵闹");
        shadowOf(search).setCurrentFocus(edit);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // the typed word and the result row
                return Collections.frequency(AppDriver.visibleTexts(search), "吵闹") == 2;
            }
        }, 10000));
        AppDriver.screenshot(search, "settings_blacklist_search");
        ListView results = (ListView) search.findViewById(android.R.id.list);
        // the row's check box picks the user
        AppDriver.tap(results.getChildAt(results.getHeaderViewsCount()).findViewById(R.id.black_list_checkbox));
        AppDriver.clickActionItem(search, "完成");
        AppDriver.idle(200);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // stored, and the screen has taken the reply (it reports the add back)
                return UsercenterApi.blacklist(me).contains(loud) && shadowOf(search).getResultCode() == Activity.RESULT_OK;
            }
        }, 10000));
        shadowOf(blacklist).receiveResult(searchIntent, shadowOf(search).getResultCode(), null);
        assertTrue(ChannelCreateActivityTest.shows(blacklist, "吵闹"));

        // 捣蛋 can no longer write to me (tmessages/send refuses it and keeps nothing): signed in again, my messages
        // page shows what another sent me, not what 捣蛋 sent
        final int passer = UsersApi.createAccount("passer@example.com", "secret1", "路人").accountid;
        TmessagesSend.Input refused = new TmessagesSend.Input();
        refused.setContenttype(1);
        refused.setMessage("在吗");
        ChatFragmentTest.send(other, me, refused);
        // nor give me a gift in the chat: messages/sendgift answers the same, keeps nothing and leaves its count
        MessagesApi.addGift(41, "向日葵", "", 2, 1);
        MessagesApi.setOwned(other, 41, 1);
        HttpURLConnection gift = (HttpURLConnection) new URL(Backend.baseUrl() + "messages/sendgift?awardid=41&awardcount=1&to="
                + me + "&thread=" + TmessagesApi.chatKey(other, me)).openConnection();
        gift.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(other));
        assertTrue(new Scanner(gift.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("对方已将你拉黑"));
        assertEquals(1, MessagesApi.owned(other, 41));
        assertEquals(0, MessagesApi.owned(me, 41));
        TmessagesSend.Input taken = new TmessagesSend.Input();
        taken.setContenttype(1);
        taken.setMessage("晚上好");
        ChatFragmentTest.send(passer, me, taken);
        assertTrue(TmessagesApi.messages(TmessagesApi.chatKey(me, other)).isEmpty());
        HomeNewActivity later = (HomeNewActivity) AppDriver.launch(TestAccounts.logIn("calm@example.com", "secret1", "冷静"));
        ChatFragmentTest.openMessages(later); // it waits for one conversation row: 路人's (none for 捣蛋's message or gift)
        assertTrue(AppDriver.visibleTexts(later).contains("晚上好"));
        assertFalse(AppDriver.visibleTexts(later).contains("在吗"));
        AppDriver.screenshot(later, "blacklisted_sender_messages");
    }
}
