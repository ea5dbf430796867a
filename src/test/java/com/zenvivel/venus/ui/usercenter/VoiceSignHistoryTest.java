package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user centre's 声音签名 lists my voice signatures (usercenter/getvoicelist); a row's 分享 opens the share
 * panel; a long press and confirm deletes one (usercenter/deletevoice).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceSignHistoryTest {

    @Test
    public void listMyVoicesAndDeleteOne() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("voice@example.com", "secret1", "好声音");
        account.isready = 0;
        final int me = account.accountid;
        UsercenterApi.voiceSigned(me, "http://127.0.0.1/old.amr", 5);
        UsercenterApi.voiceSigned(me, "http://127.0.0.1/new.amr", 8);
        HomeNewActivity home = TestAccounts.signInHome("voice@example.com", "secret1", "好声音");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.voice_txt));
        final HistoryVoiceSignActivity a = (HistoryVoiceSignActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(() -> a.historyFragment.itemsAdapter != null && a.historyFragment.itemsAdapter.getCount() == 2, 10000));
        AppDriver.idle(500);
        AppDriver.screenshot(a, "voice_sign_history");

        ListView list = a.historyFragment.getListView();
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        AppDriver.tap(row.findViewById(R.id.dynamic_share_btn));
        AppDriver.idle(500);
        ShareFragment share = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            share = f instanceof ShareFragment ? (ShareFragment) f : share;
        }
        assertTrue(share != null && share.isAdded());
        // the device's back puts the share panel away
        ShadowDialog.getLatestDialog().onBackPressed();
        a.onBackPressed();
        AppDriver.idle(500);

        // a finger held on the row
        AppDriver.longPress(row.findViewById(R.id.dynamic_title));
        AppDriver.idle(200);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(() -> a.historyFragment.itemsAdapter.getCount() == 1, 10000));
        AppDriver.idle(500);
        assertEquals(java.util.Arrays.asList("http://127.0.0.1/old.amr"), UsercenterApi.voiceSigns(me));
    }

    @Test
    public void recordTappedAgainKeepsOneReplyTool() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("again@example.com", "secret1", "再录");
        account.isready = 0;
        HomeNewActivity home = TestAccounts.signInHome("again@example.com", "secret1", "再录");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.voice_txt));
        final HistoryVoiceSignActivity a = (HistoryVoiceSignActivity) AppDriver.followNext(5000);
        AppDriver.idle(1000);
        AppDriver.tap(a.findViewById(R.id.record_tv_btn));
        AppDriver.idle(500);
        AppDriver.tap(a.findViewById(R.id.record_tv_btn));
        AppDriver.idle(500);
        int tools = 0;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            tools += f != null && f.isAdded() && "reply_tool_fragment".equals(f.getTag()) ? 1 : 0;
        }
        assertEquals(1, tools);
    }
}
