package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.ItemsApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.shop.BrowseShopTest;
import com.zenvivel.venus.ui.shop.ShoppingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * An item's page in the shop gives it (赠送): two roses in the dialog, then someone I follow picked from my follow
 * list and confirmed (items/donateitem).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiveItemTest {

    @Test
    public void giveAnItemToSomeoneIFollow() throws Exception {
        AppDriver.startBackend();
        final int friend = UsersApi.createAccount("friend@example.com", "secret1", "小美").accountid;
        UsersApi.Account donor = UsersApi.createAccount("donor@example.com", "secret1", "大方");
        donor.isready = 0;
        final int me = donor.accountid;
        FeedsApi.follow(me, friend);
        ShopCatalog.addItem(40, "玫瑰", 1, 11, 1, 10, 1);
        MessagesApi.setBalance(me, 1, 100);

        final ShoppingActivity shop = BrowseShopTest.openShop("donor@example.com", "secret1", "大方");
        assertTrue(AppDriver.idleUntil(() -> BrowseShopTest.shows(shop.getWindow().getDecorView(), "玫瑰"), 10000));
        BrowseShopTest.tapTab(shop, "泡泡");
        AppDriver.tap(BrowseShopTest.onTab(shop.getWindow().getDecorView(), R.id.good_item_layout));
        final android.app.Activity item = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(item).contains("赠送"), 10000));
        AppDriver.tap(item.findViewById(R.id.largess_txt));
        Dialog give = ShadowDialog.getLatestDialog();
        AppDriver.tap(give.findViewById(R.id.shop_buy_add));
        assertEquals("2", ((TextView) give.findViewById(R.id.shop_buy_num)).getText().toString());
        AppDriver.screenshot(give, "GiveItem-dialog");
        AppDriver.tap(give.findViewById(R.id.shop_buy_ok));
        final FollowActivity a = (FollowActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(
                () -> a.attentionFragment.itemsAdapter != null && a.attentionFragment.itemsAdapter.getCount() == 1, 10000));

        ListView list = a.attentionFragment.getListView();
        int position = list.getHeaderViewsCount();
        AppDriver.idle(300);
        AppDriver.screenshot(a, "GiveItem-follow-list");
        AppDriver.tap(list.getChildAt(position - list.getFirstVisiblePosition()));
        AppDriver.idle(200);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(() -> a.isFinishing(), 10000));
        assertEquals(1, ItemsApi.received(friend).size());
        assertEquals(2, ItemsApi.received(friend).get(0).quantity);
        assertEquals(me, ItemsApi.received(friend).get(0).from);
        assertEquals(80, MessagesApi.balance(me, 1));
    }
}
