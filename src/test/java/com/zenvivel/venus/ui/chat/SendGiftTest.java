package com.zenvivel.venus.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Send a gift in a chat (gift panel → PresentFragment dialog → messages/sendgift). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendGiftTest {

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

    /** Opens the gift panel (unless open), taps the first gift once and presses 赠送 in its dialog. */
    static void giveFirstGift(final ChatActivity chat, String screenshot) throws Exception {
        if (findGift(chat.findViewById(R.id.present_viewpager)) == null) {
            AppDriver.tap(chat.findViewById(R.id.chat_gift_btn));
        }
        assertTrue(AppDriver.idleUntil(() -> findGift(chat.findViewById(R.id.present_viewpager)) != null, 10000));
        AppDriver.tap(findGift(chat.findViewById(R.id.present_viewpager)));
        AppDriver.idle(800);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (screenshot != null) {
            AppDriver.screenshot(chat, screenshot);
            AppDriver.screenshot(dialog, screenshot + "_dialog");
        }
        AppDriver.tap(dialog.findViewById(R.id.send_present));
    }

    /** Without the gift or the money for it the send fails; with the gift owned it goes into the chat. */
    @Test
    public void aGiftIsSentIntoTheChatOnlyWhenOwnedOrPaidFor() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("jia@example.com", "secret1", "阿甲");
        UsersApi.Account peer = UsersApi.createAccount("yi@example.com", "secret2", "阿乙");
        MessagesApi.addGift(31, "玫瑰", "", 2, 1);
        final ChatActivity chat = ChatActivityTest.openChat(peer.accountid);
        final String thread = chat.thread;
        giveFirstGift(chat, "chat_gift_panel");
        assertTrue(AppDriver.idleUntil(() -> "元宝不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(SendStatus.FAIL.ordinal(), ChatActivityTest.lastStatus(thread));
        assertEquals(0, MessagesApi.owned(peer.accountid, 31));

        MessagesApi.setOwned(me.accountid, 31, 1);
        giveFirstGift(chat, null);
        assertTrue(AppDriver.idleUntil(() -> ChatActivityTest.lastStatus(thread) == SendStatus.SUCCESS.ordinal(), 10000));
        assertEquals(0, MessagesApi.owned(me.accountid, 31));
        assertEquals(1, MessagesApi.owned(peer.accountid, 31));
        assertEquals(1, TmessagesApi.messages(thread).size());
        assertEquals(6, TmessagesApi.messages(thread).get(0).contenttype);
        AppDriver.idle(300);
        AppDriver.screenshot(chat, "chat_gift_sent");
    }
}
