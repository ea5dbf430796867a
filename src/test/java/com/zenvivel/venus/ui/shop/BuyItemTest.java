package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Buy an item with coins from its page (its cell in the shop opens MallDetailsActivity) through the buy dialog;
 * without enough coins the server refuses. A face pack bought on its page is reported back to the shop as bought.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuyItemTest {

    private static void buy(final MallDetailsActivity a, final String toast) throws Exception {
        AppDriver.tap(a.findViewById(R.id.buy_btn));
        // the buy dialog shows the item and its price; its OK and the confirm popup end in submitBuy
        assertTrue(texts(a.buyDialog.getWindow().getDecorView()).containsAll(Arrays.asList("开台卡", "价格：", "100元宝", "购买数量", "1")));
        AppDriver.screenshot(a.buyDialog, "MallDetails-buy-dialog");
        AppDriver.tap(a.buyDialog.findViewById(R.id.shop_buy_ok));
        AppDriver.tap(((AlertDialog) a.confirmDialog).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        if (v.isShown() && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void buyingPaysWithGoldAndTooLittleGoldIsRefused() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account buyer = UsersApi.createAccount("buyer@example.com", "secret1", "购物者");
        buyer.isready = 0;
        final int me = buyer.accountid;
        ShopCatalog.addItem(80, "开台卡", 1, 11, 1, 100, 1);
        MessagesApi.setBalance(me, 1, 150);

        // the item's cell in the shop opens its page
        final ShoppingActivity shop = BrowseShopTest.openShop("buyer@example.com", "secret1", "购物者");
        final MallDetailsActivity a = BrowseShopTest.openItem(shop, "开台卡");

        buy(a, "购买成功，快去包裹里查收");
        assertEquals(50, MessagesApi.balance(me, 1));
        assertEquals(1, MessagesApi.owned(me, 80));
        assertEquals("50", a.ybText.getText().toString());

        buy(a, "元宝不足");
        assertEquals(50, MessagesApi.balance(me, 1));
        assertEquals(1, MessagesApi.owned(me, 80));
    }

    /** A face pack bought on its page (the 表情 tab's ad) is reported back as bought when the page is left. */
    @Test
    public void aFacePackBoughtOnItsPageIsReportedBoughtOnLeaving() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account buyer = UsersApi.createAccount("face@example.com", "secret2", "买表情");
        buyer.isready = 0;
        ShopCatalog.addItem(507, "萌兔表情", 3, 12, 7, 50, 1);
        MessagesApi.setBalance(buyer.accountid, 1, 150);
        final ShoppingActivity shop = BrowseShopTest.openShop("face@example.com", "secret2", "买表情");
        BrowseShopTest.tapTab(shop, "表情");
        AppDriver.tap(BrowseShopTest.shownAd(shop));
        final Activity pack = AppDriver.followNext(3000);
        final TextView button = (TextView) pack.findViewById(R.id.shop_countenance_buy);
        AppDriver.tap(button);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(() -> "下载".equals(button.getText().toString()), 10000));
        assertEquals(1, MessagesApi.owned(buyer.accountid, 507));
        // the result the caller gets is the one set when the page finishes
        pack.onBackPressed();
        assertTrue(pack.isFinishing());
        Intent result = Shadows.shadowOf(pack).getResultIntent();
        assertTrue(result != null && result.getIntExtra("item_isbuyed", 0) == 1);
    }
}
