package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** H2: buy an item with coins from MallDetailsActivity; without enough coins the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class BuyItemTest {

    private static void buy(final MallDetailsActivity a, final String toast) {
        a.findViewById(R.id.buy_btn).performClick();
        // the buy dialog's OK and the confirm popup end in submitBuy
        a.submitBuy();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
    }

    @Test
    public void buyingPaysWithGoldAndTooLittleGoldIsRefused() {
        AppDriver.startBackend();
        TestAccounts.logIn("buyer@example.com", "secret1", "购物者");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        ShopCatalog.addItem(80, "开台卡", 1, 1, 1, 100, 1);
        MessagesApi.setBalance(me, 1, 150);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallDetailsActivity.class);
        intent.putExtra(MallDetailsActivity.fromMessageKey, 2);
        final MallDetailsActivity a = (MallDetailsActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "开台卡".equals(a.nameText.getText().toString());
            }
        }, 10000));

        buy(a, "购买成功，快去包裹里查收");
        assertEquals(50, MessagesApi.balance(me, 1));
        assertEquals(1, MessagesApi.owned(me, 80));
        assertEquals("50", a.ybText.getText().toString());

        buy(a, "元宝不足");
        assertEquals(50, MessagesApi.balance(me, 1));
        assertEquals(1, MessagesApi.owned(me, 80));
    }
}
