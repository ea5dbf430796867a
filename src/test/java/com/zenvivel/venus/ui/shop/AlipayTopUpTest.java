package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopsApi;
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

/**
 * H3: top up coins with Alipay from ShopsGetListActivity. The Alipay stand-in answers unpaid, so
 * the app's verification is refused; once the test itself marks the order paid, the same result
 * verifies and the coins arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayTopUpTest {

    @Test
    public void unpaidTopUpIsRefusedAndAPaidOneCreditsTheCoins() {
        AppDriver.startBackend();
        ShopsApi.addProduct(7, "60元宝", 6, 60);
        TestAccounts.logIn("shop@example.com", "secret1", "买家");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        MessagesApi.setBalance(me, 1, 10);

        final ShopsGetListActivity a = (ShopsGetListActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ShopsGetListActivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.listAdapter.getCount() == 1;
            }
        }, 10000));

        View row = a.listAdapter.getView(0, null, new FrameLayout(a));
        row.findViewById(R.id.buy_yb_btn).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "购买失败，请稍候再试...".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        assertEquals(10, MessagesApi.balance(me, 1));

        // only this test's own call pays the order; the plugin's result is then verified again
        String order = ShopsApi.orderNos().get(0);
        ShopsApi.setPaid(order);
        a.handler.sendMessage(Message.obtain(a.handler, 1, "resultStatus={9000};result={out_trade_no=\"" + order + "\"}"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "购买成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        assertEquals(70, MessagesApi.balance(me, 1));
        assertEquals("70", a.ybTextView.getText().toString());
    }
}
