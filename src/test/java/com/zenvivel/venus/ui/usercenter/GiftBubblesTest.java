package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvivel.stub.backend.ItemsApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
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

/** F10: a gift someone gave waits as a bubble on the gift screen; tapping it picks it up into the package. */
@RunWith(RobolectricTestRunner.class)
public class GiftBubblesTest {

    @Test
    public void tapABubbleToPickUpAGift() throws Exception {
        AppDriver.startBackend();
        int giver = UsersApi.createAccount("giver@example.com", "secret1", "送礼人").accountid;
        UsersApi.createAccount("gifted@example.com", "secret1", "收礼人").viptypeid = 1;
        TestAccounts.logIn("gifted@example.com", "secret1", "收礼人");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        ShopCatalog.addItem(40, "玫瑰", 1, 1, 0, 10, 2);
        ItemsApi.receive(me, giver, 40, 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsercenterGiftActivity.class);
        intent.putExtra("accountid", me);
        intent.putExtra("nickname", "收礼人");
        final UsercenterGiftActivity a = (UsercenterGiftActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.bubbleButtons.size() == 1 && a.giftAdapter.getCount() == 1;
            }
        }, 10000));
        stopBubbles(a);
        assertTrue(AppDriver.visibleTexts(a).contains("送您: 玫瑰"));
        assertEquals("今日剩余礼物共1件", ((TextView) a.findViewById(R.id.gifts_left)).getText().toString());
        assertEquals("收到礼物共1件", ((TextView) a.findViewById(R.id.gifts_receive_count)).getText().toString());

        Button bubble = a.bubbleButtons.get(0);
        bubble.performClick();
        stopBubbles(a);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MessagesApi.owned(me, 40) == 2;
            }
        }, 10000));
        stopBubbles(a);
        assertTrue(ItemsApi.received(me).get(0).picked);

        // a VIP opening the gift screen as the gift push does picks up every waiting gift at once
        ItemsApi.receive(me, giver, 40, 1);
        ItemsApi.receive(me, giver, 40, 3);
        final UsercenterGiftActivity fromPush = (UsercenterGiftActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), UsercenterGiftActivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return fromPush.bubbleButtons.size() == 2;
            }
        }, 10000));
        stopBubbles(fromPush);
        fromPush.findViewById(R.id.pick_all).performClick();
        stopBubbles(fromPush);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MessagesApi.owned(me, 40) == 6;
            }
        }, 10000));
        stopBubbles(fromPush);
    }

    /** The bubbles bob forever; stop them so the looper can go idle. */
    private static void stopBubbles(UsercenterGiftActivity a) {
        ViewGroup layer = (ViewGroup) a.findViewById(R.id.bubble_layer);
        for (int i = 0; i < layer.getChildCount(); i++) {
            View v = layer.getChildAt(i);
            v.clearAnimation();
        }
    }
}
