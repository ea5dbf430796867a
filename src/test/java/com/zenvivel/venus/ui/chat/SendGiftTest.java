package com.zenvivel.venus.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job E3: send a gift in a chat (gift panel → PresentFragment dialog → messages/sendgift). */
@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {

    UsersApi.Account me;
    UsersApi.Account peer;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("jia@example.com", "secret1", "阿甲");
        me = UsersApi.accountByName("jia@example.com");
        peer = UsersApi.createAccount("yi@example.com", "secret2", "阿乙");
        MessagesApi.addGift(31, "玫瑰", "", 2, 1);
    }

    static GiftItemView findGift(View view) {
        if (view instanceof GiftItemView && view.isShown()) {
            return (GiftItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GiftItemView found = findGift(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the gift panel, taps the first gift once and presses 赠送 in its dialog. */
    static void giveFirstGift(final ChatActivity chat) {
        chat.findViewById(R.id.chat_gift_btn).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findGift(chat.findViewById(R.id.present_viewpager)) != null;
            }
        }, 10000));
        GiftItemView gift = findGift(chat.findViewById(R.id.present_viewpager));
        long t = SystemClock.uptimeMillis();
        gift.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        gift.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        AppDriver.idle(800);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.send_present).performClick();
    }

    @Test
    public void aGiftTheUserOwnsIsSentIntoTheChat() {
        MessagesApi.setOwned(me.accountid, 31, 1);
        ChatActivity chat = ChatActivityTest.openChat(peer.accountid, "阿乙");
        final String thread = chat.thread;
        giveFirstGift(chat);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChatActivityTest.lastStatus(thread) == SendStatus.SUCCESS.ordinal();
            }
        }, 10000));
        assertEquals(0, MessagesApi.owned(me.accountid, 31));
        assertEquals(1, MessagesApi.owned(peer.accountid, 31));
        assertEquals(1, TmessagesApi.messages(thread).size());
        assertEquals(6, TmessagesApi.messages(thread).get(0).contenttype);
    }

    @Test
    public void withoutTheGiftOrMoneyTheSendFails() {
        ChatActivity chat = ChatActivityTest.openChat(peer.accountid, "阿乙");
        final String thread = chat.thread;
        giveFirstGift(chat);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "元宝不足".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        assertEquals(SendStatus.FAIL.ordinal(), ChatActivityTest.lastStatus(thread));
        assertEquals(0, MessagesApi.owned(peer.accountid, 31));
    }
}
