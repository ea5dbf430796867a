package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.ItemsApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The user centre's 礼物/包裹 opens the gift wall, which counts what was received per item and opens one item's
 * records; its package tab uses an owned item (items/applytokenitem).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftWallTest {

    @Test
    public void giftWallRecordsAndUseAnItemFromThePackage() throws Exception {
        AppDriver.startBackend();
        int giver = UsersApi.createAccount("wallgiver@example.com", "secret1", "老王").accountid;
        UsersApi.Account account = UsersApi.createAccount("wall@example.com", "secret1", "墙主");
        account.isready = 0;
        final int me = account.accountid;
        MessagesApi.setBalance(me, 1, 1200);
        MessagesApi.setBalance(me, 2, 300);
        ShopCatalog.addItem(40, "玫瑰", 1, 1, 0, 10, 2);
        ItemsApi.receive(me, giver, 40, 2);
        ItemsApi.receive(me, giver, 40, 1);
        MessagesApi.setOwned(me, 40, 1);
        HomeNewActivity home = TestAccounts.signInHome("wall@example.com", "secret1", "墙主");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.gift_package));
        final GiftWallActivity a = (GiftWallActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.giftWallAdapter.getCount() == 1;
            }
        }, 10000));
        AppDriver.idle(300);
        assertEquals(3, a.giftWallAdapter.getItem(0).count);
        assertEquals(3, a.giftWallAdapter.getItem(0).newnum);
        assertEquals("礼物总数： 3", a.headerPriceText.getText().toString());
        assertTrue(AppDriver.visibleTexts(a).contains("最近由老王送给我"));
        // the shop bar shows the balances the user centre brought: 分贝 (points) and 元宝 (gold)
        assertEquals("300", ((TextView) a.findViewById(R.id.shop_include).findViewById(R.id.fb_txt)).getText().toString());
        assertEquals("1,200", ((TextView) a.findViewById(R.id.shop_include).findViewById(R.id.yb_txt)).getText().toString());
        AppDriver.screenshot(a, "gift_wall");

        // the item's records: both gifts, from 老王
        ListView list = a.listFragment.getListView();
        AppDriver.tap(list.findViewById(R.id.giftwall_rel));
        final GiftWallDetailsActivity details = (GiftWallDetailsActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return details.detailsAdapter.getCount() == 2;
            }
        }, 10000));
        AppDriver.idle(300);
        assertEquals("老王", details.detailsAdapter.getItem(0).from.nickname);
        assertTrue(AppDriver.visibleTexts(details).contains("老王"));
        AppDriver.screenshot(details, "gift_wall_details");
        assertTrue(ItemsApi.received(me).get(0).seen);
        details.onBackPressed();

        // package tab: use the owned rose
        AppDriver.tap(a.findViewById(R.id.packageTxtID));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.packageAdapter.getCount() == 1;
            }
        }, 10000));
        AppDriver.idle(300);
        assertTrue(AppDriver.visibleTexts(a).contains("(1)"));
        AppDriver.screenshot(a, "gift_wall_package");
        AppDriver.tap(list.findViewById(R.id.makeImg));
        AppDriver.idle(200);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.packageAdapter.getCount() == 0;
            }
        }, 10000));
        assertEquals(0, MessagesApi.owned(me, 40));
    }
}
