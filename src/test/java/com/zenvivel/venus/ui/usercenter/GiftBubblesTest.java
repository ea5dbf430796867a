package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvivel.stub.backend.ItemsApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.push.HandlePushActivity;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The gift push, tapped while signed in, opens my gift screen, where the gifts someone gave wait as bubbles: a
 * tapped bubble picks its gift up into the package; a VIP's 一键领取 picks up the rest at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftBubblesTest {

    @Test
    public void tapABubbleThenPickUpTheRest() throws Exception {
        AppDriver.startBackend();
        int giver = UsersApi.createAccount("giver@example.com", "secret1", "送礼人").accountid;
        UsersApi.Account account = UsersApi.createAccount("gifted@example.com", "secret1", "收礼人");
        account.viptypeid = 1;
        account.isready = 0;
        final int me = account.accountid;
        ShopCatalog.addItem(40, "玫瑰", 1, 1, 0, 10, 2);
        ItemsApi.receive(me, giver, 40, 2);
        ItemsApi.receive(me, giver, 40, 3);
        TestAccounts.signInHome("gifted@example.com", "secret1", "收礼人");

        // the gift push's notification, tapped
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HandlePushActivity.class);
        push.putExtra("payload", "{\"message\":{\"alert\":\"送礼人送了你礼物\",\"param\":{\"type\":3,\"id\":1,\"a\":{\"rid\":" + giver + "}}}}");
        AppDriver.launch(push);
        final UsercenterGiftActivity a = (UsercenterGiftActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(() -> a.bubbleButtons.size() == 2 && a.giftAdapter.getCount() == 2, 10000));
        AppDriver.idle(500);
        assertTrue(AppDriver.visibleTexts(a).toString(), AppDriver.visibleTexts(a).contains("送您: 玫瑰"));
        assertEquals("今日剩余礼物共2件", ((TextView) a.findViewById(R.id.gifts_left)).getText().toString());
        assertEquals("收到礼物共2件", ((TextView) a.findViewById(R.id.gifts_receive_count)).getText().toString());
        AppDriver.screenshot(a, "UsercenterGiftActivity");

        AppDriver.tap(freeBubble(a));
        assertTrue(AppDriver.idleUntil(() -> ItemsApi.received(me).get(0).picked != ItemsApi.received(me).get(1).picked, 10000));
        int picked = ItemsApi.received(me).get(0).picked ? 3 : 2;
        assertEquals(picked, MessagesApi.owned(me, 40));
        AppDriver.idle(500);
        AppDriver.screenshot(a, "UsercenterGiftActivity-picked");

        AppDriver.tap(a.findViewById(R.id.pick_all));
        assertTrue(AppDriver.idleUntil(() -> MessagesApi.owned(me, 40) == 5, 10000));
        stopBubbles(a);
    }

    /** A bubble lies where chance puts it, which may be under 一键领取: the first one whose middle the button leaves free. */
    private static Button freeBubble(UsercenterGiftActivity a) {
        View pickAll = a.findViewById(R.id.pick_all);
        int[] at = new int[2];
        pickAll.getLocationInWindow(at);
        Rect button = new Rect(at[0], at[1], at[0] + pickAll.getWidth(), at[1] + pickAll.getHeight());
        for (Button bubble : a.bubbleButtons) {
            bubble.getLocationInWindow(at);
            if (!button.contains(at[0] + bubble.getWidth() / 2, at[1] + bubble.getHeight() / 2)) {
                return bubble;
            }
        }
        throw new AssertionError("every bubble lies under 一键领取");
    }

    /** The bubbles bob forever; stop them so the looper can go idle. */
    private static void stopBubbles(UsercenterGiftActivity a) {
        ViewGroup layer = (ViewGroup) a.findViewById(R.id.bubble_layer);
        for (int i = 0; i < layer.getChildCount(); i++) {
            layer.getChildAt(i).clearAnimation();
        }
    }
}
