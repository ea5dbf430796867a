package com.zenvivel.venus.ui.argue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragmentActivity;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.utli.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job E5: act on a system message — follow the suggested person (SystemMessageFragment, AgreeClickListener, feeds/follow). */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    private int me;
    private int suggested;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("you@example.com", "secret61", "阿酉");
        me = UsersApi.accountByName("you@example.com").accountid;
        suggested = UsersApi.createAccount("xu@example.com", "secret62", "阿戌").accountid;
        Packet.SystemMessage message = new Packet.SystemMessage();
        message.type = 240;
        message.cd = "2026-12-15 10:00:00";
        message.ann.accountid = suggested;
        message.ann.name = "阿戌";
        ChatMessageTable.getInstance().insertMessage(RuntimeEnvironment.getApplication(), "system", 0, 0,
                CommonUtils.toJson(message), 0, "2026-12-15 10:00:00", "m1", 1, 0, "", 0);
    }

    @Test
    public void followsTheSuggestedPerson() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        intent.putExtra("fragmentname", SystemMessageFragment.class.getName());
        intent.putExtra("title", "系统消息");
        intent.putExtra("thread", "system");
        FragmentActivity activity = (FragmentActivity) AppDriver.launch(intent);
        AppDriver.idle(500);
        final SystemMessageFragment fragment = (SystemMessageFragment) activity.getSupportFragmentManager()
                .getFragments().get(0);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView lv = fragment.getListView();
                return lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
            }
        }, 8000));
        ListView lv = fragment.getListView();
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        TextView agree = (TextView) row.findViewById(R.id.system_agree);
        assertEquals("关注", agree.getText().toString());
        agree.performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedsApi.following(me).contains(suggested);
            }
        }, 8000));
    }

    private SystemMessageFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        intent.putExtra("fragmentname", SystemMessageFragment.class.getName());
        intent.putExtra("thread", "system");
        FragmentActivity activity = (FragmentActivity) AppDriver.launch(intent);
        AppDriver.idle(500);
        return (SystemMessageFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static TextView agreeButtonOfFirstRow(final SystemMessageFragment fragment, final String label) {
        final TextView[] agree = new TextView[1];
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView lv = fragment.getListView();
                if (lv.getAdapter() == null || lv.getAdapter().getCount() <= lv.getHeaderViewsCount() + lv.getFooterViewsCount()) {
                    return false;
                }
                View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
                agree[0] = (TextView) row.findViewById(R.id.system_agree);
                return label.equals(agree[0].getText().toString());
            }
        }, 8000));
        return agree[0];
    }

    @Test
    public void acceptsAHostInvitationOnceAndShowsTheServersAnswerAfter() {
        FmApi.Channel channel = FmApi.addChannel(1201, "夜话", "", "");
        Packet.SystemMessage invite = new Packet.SystemMessage();
        invite.type = 266;
        invite.cd = "2026-12-15 11:00:00";
        invite.msg = "邀请你成为夜话的主播";
        invite.ann.inviteid = FmApi.addInvite(channel.id, me);
        invite.ann.fmid = channel.id;
        ChatMessageTable.getInstance().insertMessage(RuntimeEnvironment.getApplication(), "system", 0, 0,
                CommonUtils.toJson(invite), 0, "2026-12-15 11:00:00", "m2", 1, 0, "", System.currentTimeMillis() + 1000);

        final SystemMessageFragment fragment = open();
        agreeButtonOfFirstRow(fragment, "接受").performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FmApi.channel(1201).roleOf(me) > 0;
            }
        }, 8000));

        // the invitation is used up: asking again shows the server's message as the code shows it
        invite.status = 0;
        ChatMessageTable.getInstance().insertMessage(RuntimeEnvironment.getApplication(), "system", 0, 0,
                CommonUtils.toJson(invite), 0, "2026-12-15 12:00:00", "m3", 1, 0, "", System.currentTimeMillis() + 5000);
        agreeButtonOfFirstRow(fragment, "接受").performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "邀请不存在或已处理".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 8000));
    }
}
