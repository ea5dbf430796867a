package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** H5: my package (GetPackageAndExchangeActivity, PackageFragment) lists owned items and uses one. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {

    @Test
    public void anOwnedToolIsListedAndUsed() {
        AppDriver.startBackend();
        TestAccounts.logIn("bag@example.com", "secret1", "背包客");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        ShopCatalog.addItem(31, "喇叭", 1, 11, 1, 10, 1);
        MessagesApi.setOwned(me, 31, 2);
        ShopCatalog.addItem(504, "月度VIP", 4, 2, 30, 30, 1);
        MessagesApi.setOwned(me, 504, 1);

        final GetPackageAndExchangeActivity a = (GetPackageAndExchangeActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), GetPackageAndExchangeActivity.class));
        final View root = a.getWindow().getDecorView();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return BrowseShopTest.shows(root, "喇叭") && BrowseShopTest.shows(root, "数量：2");
            }
        }, 10000));

        PackageFragment fragment = null;
        for (Fragment f : a.getSupportFragmentManager().findFragmentByTag("package").getChildFragmentManager().getFragments()) {
            if (f instanceof PackageFragment) {
                fragment = (PackageFragment) f;
            }
        }
        final PackageFragment pf = fragment;
        ItemsGetpackage.ItemsGetpackageDataItems item = pf.packageAdapter.getItems().get(0);
        // the confirm button of the "确认使用道具？" dialog runs ItemUseClickListener
        pf.confirmUseItem(0, item);
        new ItemUseClickListener(pf, item, 0).onClick(null);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MessagesApi.owned(me, 31) == 1 && pf.packageAdapter.getItems().get(0).quantity == 1;
            }
        }, 10000));

        // a used VIP makes its owner a VIP, as the next sign-in tells the app
        new ItemUseClickListener(pf, pf.packageAdapter.getItems().get(1), 1).onClick(null);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MessagesApi.owned(me, 504) == 0;
            }
        }, 10000));
        TestAccounts.logIn("bag@example.com", "secret1", "背包客");
        assertEquals(1, VenusApplication.getInstance().getUserInfo().vipTypeId);
    }
}
