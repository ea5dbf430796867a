package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.ItemsApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** F12: from the shop's give button, pick someone I follow and give them two roses (items/donateitem). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiveItemTest {

    @Test
    public void giveAnItemToSomeoneIFollow() throws Exception {
        AppDriver.startBackend();
        final int friend = UsersApi.createAccount("friend@example.com", "secret1", "小美").accountid;
        TestAccounts.logIn("donor@example.com", "secret1", "大方");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        FeedsApi.follow(me, friend);
        ShopCatalog.addItem(40, "玫瑰", 1, 1, 0, 10, 2);
        MessagesApi.setBalance(me, 2, 100);

        // as ShopDialogClickListener opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class);
        intent.putExtra("give", true);
        intent.putExtra("itemid", 40);
        intent.putExtra("itemquantity", 2);
        intent.putExtra("itemname", "玫瑰");
        final FollowActivity a = (FollowActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.attentionFragment.adapter2 != null && a.attentionFragment.adapter2.getCount() == 1;
            }
        }, 10000));

        ListView list = a.attentionFragment.getListView();
        int position = list.getHeaderViewsCount();
        AppDriver.idle(300);
        AppDriver.tap(list.getChildAt(position - list.getFirstVisiblePosition()));
        AppDriver.idle(200);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        }, 10000));
        assertEquals(1, ItemsApi.received(friend).size());
        assertEquals(2, ItemsApi.received(friend).get(0).quantity);
        assertEquals(me, ItemsApi.received(friend).get(0).from);
        assertEquals(80, MessagesApi.balance(me, 2));
    }
}
