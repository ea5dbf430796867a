package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** H6: a purchase shows in the exchange history (items/getrbuylist) and can be deleted (items/rmbuylog). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExchangeHistoryTest {

    @Test
    public void aPurchaseIsListedThenDeleted() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("history@example.com", "secret1", "记录者");
        int me = VenusApplication.getInstance().getUserInfo().accountId;
        ShopCatalog.addItem(80, "开台卡", 1, 1, 1, 100, 1);
        MessagesApi.setBalance(me, 1, 100);

        Intent buy = new Intent(RuntimeEnvironment.getApplication(), MallDetailsActivity.class);
        buy.putExtra(MallDetailsActivity.fromMessageKey, 2);
        final MallDetailsActivity detail = (MallDetailsActivity) AppDriver.launch(buy);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "开台卡".equals(detail.nameText.getText().toString());
            }
        }, 10000));
        detail.submitBuy();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "购买成功，快去包裹里查收".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));

        // 包裹 on the shop's action bar, then its 兑换记录 tab
        AppDriver.clickActionItem(AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class)), "包裹");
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
                return history.adapter2.getCount() == 1
                        && "开台卡 x1".equals(history.adapter2.getItems().get(0).fullitemname);
            }
        }, 10000));

        // edit mode, tick the record, delete
        history.onOptionsItemSelected(new RoboMenuItem(R.id.package_history_edit));
        history.selectedIds.add(String.valueOf(history.adapter2.getItems().get(0).id_));
        AppDriver.screenshot(a, "exchange_history_edit");
        a.findViewById(R.id.delete_history).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return history.deleteButton.isEnabled();
            }
        }, 10000));
        // the list reloads by itself: the record is gone from the screen
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return history.adapter2.getCount() == 0 && !AppDriver.visibleTexts(a).contains("开台卡 x1");
            }
        }, 10000));
        AppDriver.screenshot(a, "exchange_history_deleted");
    }
}
