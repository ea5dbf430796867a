package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.ShopsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.usercenter.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Top up coins with Alipay from ShopsGetListActivity, which 设置 → 语音颜色 offers when a colour costs more gold
 * than one has. The Alipay stand-in answers unpaid, so the app's verification is refused; once the test itself
 * marks the order paid, the same result verifies and the coins arrive.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlipayTopUpTest {

    @Test
    public void unpaidTopUpIsRefusedAndAPaidOneCreditsTheCoins() throws Exception {
        AppDriver.startBackend();
        ShopsApi.addProduct(7, "60元宝", 6, 60);
        ShopCatalog.addItem(902, "钻石气泡", 5, 0, 40, 200, 1);
        final int me = UsersApi.createAccount("shop@example.com", "secret1", "买家").accountid;
        MessagesApi.setBalance(me, 1, 10);

        // a colour of 200 gold, 确定, then 剩余元宝不够's 确定 opens the top-up list
        android.app.Activity colors = AppDriver.launch(SettingsActivityTest.tap(
                SettingsActivityTest.openSettings("shop@example.com", "买家"), "语音颜色"));
        assertTrue(AppDriver.idleUntil(() -> colors.findViewById(R.id.user_vcolor_scrollview).isShown(), 10000));
        AppDriver.tap(colors.findViewById(R.id.color_layout2));
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.visibleTexts(colors).contains("剩余元宝不够，是否前往商城购买元宝？"));
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        final ShopsGetListActivity a = (ShopsGetListActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(a).contains("60元宝"), 10000));
        AppDriver.screenshot(a, "ShopsGetListActivity");

        AppDriver.tap(a.findViewById(R.id.buy_yb_btn));
        assertTrue(AppDriver.idleUntil(() -> "购买失败，请稍候再试...".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(10, MessagesApi.balance(me, 1));

        // only this test's own call pays the order; the plugin's result is then verified again
        String order = ShopsApi.orderNos().get(0);
        ShopsApi.setPaid(order);
        a.handler.sendMessage(Message.obtain(a.handler, 1, "resultStatus={9000};result={out_trade_no=\"" + order + "\"}"));
        assertTrue(AppDriver.idleUntil(() -> "购买成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(70, MessagesApi.balance(me, 1));
        assertEquals("70", a.ybTextView.getText().toString());
        AppDriver.screenshot(a, "ShopsGetListActivity-paid");
    }

    /** The shop's own 充值 dialog (ShopFragment): 购买 asks for an option first; the option chosen is refused unpaid. */
    @Test
    public void theShopsTopUpDialogNeedsAnOptionAndIsRefusedUnpaid() throws Exception {
        AppDriver.startBackend();
        ShopsApi.addProduct(7, "60元宝", 6, 60);
        UsersApi.Account buyer = UsersApi.createAccount("topup@example.com", "secret1", "充值者");
        buyer.isready = 0;
        MessagesApi.setBalance(buyer.accountid, 1, 10);
        ShoppingActivity shop = BrowseShopTest.openShop("topup@example.com", "secret1", "充值者");
        AppDriver.idle(1000);
        AppDriver.tap(shop.findViewById(R.id.shop_buyyb_btn));
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.tap(dialog.findViewById(R.id.shop_buy_ok));
        assertEquals("您还没有选择宝贝分类", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(dialog.findViewById(R.id.shop_buy_one));
        AppDriver.screenshot(dialog, "ShopFragment-topup-dialog");
        AppDriver.tap(dialog.findViewById(R.id.shop_buy_ok));
        assertTrue(AppDriver.idleUntil(() -> "购买失败，请稍候再试...".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, ShopsApi.orderNos().size());
        assertEquals(10, MessagesApi.balance(buyer.accountid, 1));
    }
}
