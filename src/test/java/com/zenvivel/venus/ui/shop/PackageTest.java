package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** My package (GetPackageAndExchangeActivity, PackageFragment) lists owned items and uses one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PackageTest {

    @Test
    public void anOwnedToolIsListedAndUsed() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account bag = UsersApi.createAccount("bag@example.com", "secret1", "背包客");
        bag.isready = 0;
        final int me = bag.accountid;
        ShopCatalog.addItem(31, "喇叭", 1, 11, 1, 10, 1);
        MessagesApi.setOwned(me, 31, 2);

        // the shop's 包裹 action item opens the package
        AppDriver.clickActionItem(BrowseShopTest.openShop("bag@example.com", "secret1", "背包客"), "包裹");
        final GetPackageAndExchangeActivity a = (GetPackageAndExchangeActivity) AppDriver.followNext(3000);
        final View root = a.getWindow().getDecorView();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return BrowseShopTest.shows(root, "喇叭") && BrowseShopTest.shows(root, "数量：2");
            }
        }, 10000));
        AppDriver.screenshot(a, "package_use_button");

        // the row's 使用 button asks "确认使用道具？"; its confirm runs ItemUseClickListener
        View use = ChannelCreateActivityTest.find(root, "使用");
        AppDriver.tap(use);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MessagesApi.owned(me, 31) == 1 && BrowseShopTest.shows(root, "数量：1");
            }
        }, 10000));
    }
}
