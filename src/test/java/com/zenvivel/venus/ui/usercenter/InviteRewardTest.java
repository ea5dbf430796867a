package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/** In 设置 → 邀请好友, with one friend who signed up with my invite code, the first invite reward can be claimed (promote/pickupaward). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InviteRewardTest {

    @Test
    public void claimTheRewardForOneInvitedFriend() throws Exception {
        AppDriver.startBackend();
        final int me = UsersApi.createAccount("inviter@example.com", "secret1", "邀请人").accountid;
        UsersApi.createAccount("invited@example.com", "secret1", "新人").invitecode = String.valueOf(me);
        SettingsActivity settings = SettingsActivityTest.openSettings("inviter@example.com", "邀请人");

        final InviteFriendActivity a = (InviteFriendActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "邀请好友"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.awardAdapter.getCount() == 3;
            }
        }, 10000));
        assertEquals("已邀请好友: 1 位", ((TextView) a.findViewById(R.id.invite_code_num)).getText().toString());

        AppDriver.idle(300);
        AppDriver.screenshot(a, "InviteFriendActivity");
        // the first reward's 领取; the others read 未达成
        AppDriver.tap(ChannelCreateActivityTest.find(a.getWindow().getDecorView(), "领取"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MessagesApi.balance(me, 2) == 50;
            }
        }, 10000));
        // the second reward needs five friends
        assertEquals(0, a.awardAdapter.getItem(1).status);
    }

    @Test
    public void backLeavesTheInviteScreenOnceTheAwardsAreShown() throws Exception {
        AppDriver.startBackend();
        UsersApi.createAccount("leaver@example.com", "secret1", "离开的人");
        SettingsActivity settings = SettingsActivityTest.openSettings("leaver@example.com", "离开的人");

        final InviteFriendActivity a = (InviteFriendActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "邀请好友"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.awardAdapter.getCount() == 3;
            }
        }, 10000));
        AppDriver.idle(300);
        // the hidden share fragment that the awards brought takes no Back of its own
        a.onBackPressed();
        AppDriver.idle(300);
        assertTrue(a.isFinishing());
    }
}
