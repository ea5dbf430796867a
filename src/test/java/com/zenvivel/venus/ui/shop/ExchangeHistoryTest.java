package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A purchase shows in the exchange history (items/getrbuylist) and can be deleted (items/rmbuylog). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExchangeHistoryTest {

    @Test
    public void aPurchaseIsListedThenDeleted() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account buyer = UsersApi.createAccount("history@example.com", "secret1", "记录者");
        buyer.isready = 0;
        ShopCatalog.addItem(80, "开台卡", 1, 11, 1, 100, 1);
        MessagesApi.setBalance(buyer.accountid, 1, 100);

        // bought from its page (its cell in the shop), through the buy dialog and its confirmation
        final ShoppingActivity shop = BrowseShopTest.openShop("history@example.com", "secret1", "记录者");
        final MallDetailsActivity detail = BrowseShopTest.openItem(shop, "开台卡");
        AppDriver.tap(detail.findViewById(R.id.buy_btn));
        AppDriver.tap(detail.buyDialog.findViewById(R.id.shop_buy_ok));
        AppDriver.tap(((AlertDialog) detail.confirmDialog).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "购买成功，快去包裹里查收".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        detail.onBackPressed();

        // 包裹 on the shop's action bar, then its 兑换记录 tab
        AppDriver.clickActionItem(shop, "包裹");
        final GetPackageAndExchangeActivity a = (GetPackageAndExchangeActivity) AppDriver.followNext(3000);
        AppDriver.idle(500);
        AppDriver.tap(ChannelCreateActivityTest.find(a.getWindow().getDecorView(), "兑换记录"));
        AppDriver.idle(500);
        ExchangeHistoryFragment found = null;
        for (Fragment f : a.getSupportFragmentManager().findFragmentByTag("package").getChildFragmentManager().getFragments()) {
            if (f instanceof ExchangeHistoryFragment) {
                found = (ExchangeHistoryFragment) f;
            }
        }
        final ExchangeHistoryFragment history = found;
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return history.itemsAdapter.getCount() == 1
                        && "开台卡 x1".equals(history.itemsAdapter.getItems().get(0).fullitemname);
            }
        }, 10000));

        // edit mode, tick the record, delete
        AppDriver.clickActionItem(a, "编辑");
        AppDriver.tap(ChannelCreateActivityTest.find(a.getWindow().getDecorView(), "开台卡 x1"));
        AppDriver.screenshot(a, "exchange_history_edit");
        AppDriver.tap(a.findViewById(R.id.delete_history));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return history.deleteButton.isEnabled();
            }
        }, 10000));
        // the list reloads by itself: the record is gone from the screen
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return history.itemsAdapter.getCount() == 0 && !AppDriver.visibleTexts(a).contains("开台卡 x1");
            }
        }, 10000));
        AppDriver.screenshot(a, "exchange_history_deleted");
    }
}
