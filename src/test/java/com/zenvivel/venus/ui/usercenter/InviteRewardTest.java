package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** F14: with one friend who signed up with my invite code, the first invite reward can be claimed (promote/pickupaward). */
@RunWith(RobolectricTestRunner.class)
public class InviteRewardTest {

    @Test
    public void claimTheRewardForOneInvitedFriend() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("inviter@example.com", "secret1", "邀请人");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        UsersApi.createAccount("invited@example.com", "secret1", "新人").invitecode = String.valueOf(me);

        final InviteFriendActivity a = (InviteFriendActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.awardAdapter.getCount() == 3;
            }
        }, 10000));
        assertEquals("已邀请好友: 1 位", ((TextView) a.findViewById(R.id.invite_code_num)).getText().toString());

        ListView list = a.awardList;
        TextView claim = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.invitate_code_define);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MessagesApi.balance(me, 2) == 50;
            }
        }, 10000));
        // the second reward needs five friends
        assertEquals(0, a.awardAdapter.getItem(1).status);
    }
}
