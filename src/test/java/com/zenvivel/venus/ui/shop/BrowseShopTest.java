package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** H1: the shop (ShoppingActivity, ShopFragment, ShopListFragment) lists the items of the catalog by money type. */
@RunWith(RobolectricTestRunner.class)
public class BrowseShopTest {

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theShopListsGoldAndPointItems() {
        AppDriver.startBackend();
        TestAccounts.logIn("browse@example.com", "secret1", "逛商城");
        MessagesApi.setBalance(VenusApplication.getInstance().getUserInfo().accountId, 1, 1234);
        ShopCatalog.addItem(501, "金色泡泡", 1, 11, 1, 30, 1);
        ShopCatalog.addItem(502, "分贝泡泡", 1, 11, 2, 200, 2);
        final Activity a = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class));
        final View root = a.getWindow().getDecorView();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shows(root, "金色泡泡") && shows(root, "分贝泡泡");
            }
        }, 10000));
        // the balances come from usercenter/home
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shows(root, "1,234");
            }
        }, 10000));
    }
}
