package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * H1: the shop (ShoppingActivity, ShopFragment, ShopListFragment) lists the items of the catalog by money type and
 * its exchange items (H6); its "更多" link and VIP banner open ShopOtherActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
    public void theShopListsGoldAndPointItems() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("browse@example.com", "secret1", "逛商城");
        MessagesApi.setBalance(VenusApplication.getInstance().getUserInfo().accountId, 1, 1234);
        TestAccounts.logIn("browse@example.com", "secret1", "逛商城"); // the VIP page pays from the signed-in balance
        ShopCatalog.addItem(501, "金色泡泡", 1, 11, 1, 30, 1);
        ShopCatalog.addItem(502, "分贝泡泡", 1, 11, 2, 200, 2);
        ShopCatalog.addItem(503, "兑换话费", 1, 15, 0, 500, 2);
        ShopCatalog.addItem(504, "月度VIP", 4, 2, 30, 30, 1);
        ShopCatalog.addItem(505, "季度VIP", 4, 2, 90, 80, 1);
        ShopCatalog.addItem(506, "年度VIP", 4, 2, 365, 300, 1);
        final Activity a = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class));
        final View root = a.getWindow().getDecorView();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shows(root, "金色泡泡") && shows(root, "分贝泡泡") && shows(root, "兑换话费");
            }
        }, 10000));
        // the balances come from usercenter/home
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shows(root, "1,234");
            }
        }, 10000));
        AppDriver.screenshot(a, "ShoppingActivity");

        a.findViewById(R.id.mall_item_gold_more).performClick();
        final Activity more = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(more).contains("元宝专区") && AppDriver.visibleTexts(more).contains("金色泡泡");
            }
        }, 10000));
        AppDriver.screenshot(more, "ShopOtherActivity-more");

        a.findViewById(R.id.shop_top_vip_ad).performClick();
        final Activity vip = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(vip).contains("VIP特权")
                        && vip.findViewById(R.id.other_bottom_vip).getVisibility() == View.VISIBLE;
            }
        }, 10000));
        // the banner (photo2) is drawn, and 购买 offers each item by its days
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((android.widget.ImageView) vip.findViewById(R.id.vip_main_image)).getDrawable() != null;
            }
        }, 10000));
        AppDriver.screenshot(vip, "ShopOtherActivity-vip");
        vip.findViewById(R.id.vip_buy_vip).performClick();
        assertTrue(AppDriver.visibleTexts(vip).containsAll(java.util.Arrays.asList("30天VIP", "90天VIP", "365天VIP")));
        AppDriver.screenshot(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "ShopOtherActivity-vip-buy");
        // a bought VIP makes its buyer a VIP, as the next sign-in tells the app
        android.app.Dialog buy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.shop_buy_one).performClick();
        buy.findViewById(R.id.shop_buy_ok).performClick();
        AppDriver.idle(100);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MessagesApi.owned(VenusApplication.getInstance().getUserInfo().accountId, 504) == 1;
            }
        }, 10000));
        TestAccounts.logIn("browse@example.com", "secret1", "逛商城");
        assertEquals(1, VenusApplication.getInstance().getUserInfo().vipTypeId);
    }
}
