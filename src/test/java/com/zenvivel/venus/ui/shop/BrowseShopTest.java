package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * The shop (ShoppingActivity, ShopFragment, ShopListFragment), from the user centre's tasks, lists the items of the
 * catalog by money type and its exchange items; each tab's ad opens the face pack it offers; its "更多" link and
 * VIP banner open ShopOtherActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseShopTest {

    public static boolean shows(View v, String text) {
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

    /** As a user gets to the shop from the signed-in home: the user centre's 每日任务, then its 去商城. */
    public static ShoppingActivity openShop(String email, String password, String nickname) {
        HomeNewActivity home = TestAccounts.signInHome(email, password, nickname);
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.us_task_linear));
        final Activity tasks = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                View go = tasks.findViewById(R.id.go_shopping);
                return go != null && go.isShown();
            }
        }, 10000));
        AppDriver.tap(tasks.findViewById(R.id.go_shopping));
        return (ShoppingActivity) AppDriver.followNext(5000);
    }

    /** Opens the page of the item named name from its cell on the shop's 泡泡 tab. */
    static MallDetailsActivity openItem(final ShoppingActivity shop, final String name) {
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shows(shop.getWindow().getDecorView(), name);
            }
        }, 10000));
        tapTab(shop, "泡泡");
        AppDriver.tap(onTab(shop.getWindow().getDecorView(), R.id.good_item_layout));
        final MallDetailsActivity item = (MallDetailsActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return name.equals(item.nameText.getText().toString());
            }
        }, 10000));
        return item;
    }

    /** Taps the shop's tab titled name. */
    public static void tapTab(Activity shop, String name) {
        java.util.ArrayList<View> tab = new java.util.ArrayList<View>();
        shop.findViewById(R.id.anim_tab_view).findViewsWithText(tab, name, View.FIND_VIEWS_WITH_TEXT);
        AppDriver.tap(tab.get(0));
        AppDriver.idle(1000);
    }

    /** The view with this id on the shown shop tab (the pager also holds a page that is never laid out). */
    public static View onTab(View root, int id) {
        if (root.getId() == id && root.isShown() && root.getWidth() > 0) {
            int[] at = new int[2];
            root.getLocationInWindow(at);
            if (at[0] >= 0 && at[0] < root.getResources().getDisplayMetrics().widthPixels) {
                return root;
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = onTab(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The ad of the shown shop tab, once its picture gave it a size. */
    static View shownAd(final Activity shop) {
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return onTab(shop.getWindow().getDecorView(), R.id.shop_top_img_ad) != null;
            }
        }, 5000));
        return onTab(shop.getWindow().getDecorView(), R.id.shop_top_img_ad);
    }

    @Test
    public void theShopListsGoldAndPointItems() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("browse@example.com", "secret1", "逛商城");
        me.isready = 0;
        MessagesApi.setBalance(me.accountid, 1, 1234);
        ShopCatalog.addItem(501, "金色泡泡", 1, 11, 1, 30, 1);
        ShopCatalog.addItem(502, "分贝泡泡", 1, 11, 2, 200, 2);
        ShopCatalog.addItem(503, "兑换话费", 1, 15, 0, 500, 2);
        ShopCatalog.addItem(504, "月度VIP", 4, 2, 30, 30, 1);
        ShopCatalog.addItem(505, "季度VIP", 4, 2, 90, 80, 1);
        ShopCatalog.addItem(506, "年度VIP", 4, 2, 365, 300, 1);
        ShopCatalog.addItem(507, "萌兔表情", 3, 12, 7, 50, 1);
        final Activity a = openShop("browse@example.com", "secret1", "逛商城");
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

        // each tab's ad (the face pack 萌兔表情) opens its item
        tapTab(a, "泡泡");
        AppDriver.tap(shownAd(a));
        assertEquals(MallDetailsActivity.class.getName(), AppDriver.idleUntilStarted(3000).getComponent().getClassName());
        tapTab(a, "表情");
        AppDriver.tap(shownAd(a));
        Intent face = AppDriver.idleUntilStarted(3000);
        assertEquals(CountenanceDetailsActivity.class.getName(), face.getComponent().getClassName());
        assertEquals(507, face.getIntExtra("item_id", 0));
        tapTab(a, "道具");
        AppDriver.tap(shownAd(a));
        assertEquals(MallDetailsActivity.class.getName(), AppDriver.idleUntilStarted(3000).getComponent().getClassName());
        tapTab(a, "泡泡");

        AppDriver.tap(onTab(root, R.id.mall_item_gold_more));
        final Activity more = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(more).contains("元宝专区") && AppDriver.visibleTexts(more).contains("金色泡泡");
            }
        }, 10000));
        AppDriver.screenshot(more, "ShopOtherActivity-more");

        AppDriver.tap(onTab(root, R.id.shop_top_vip_ad));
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
        AppDriver.tap(vip.findViewById(R.id.vip_buy_vip));
        assertTrue(AppDriver.visibleTexts(vip).containsAll(java.util.Arrays.asList("30天VIP", "90天VIP", "365天VIP")));
        AppDriver.screenshot(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "ShopOtherActivity-vip-buy");
        // a bought VIP makes its buyer a VIP, as the next sign-in tells the app
        android.app.Dialog buy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppDriver.tap(buy.findViewById(R.id.shop_buy_one));
        AppDriver.tap(buy.findViewById(R.id.shop_buy_ok));
        AppDriver.idle(100);
        AppDriver.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MessagesApi.owned(VenusApplication.getInstance().getUserInfo().accountId, 504) == 1;
            }
        }, 10000));
        TestAccounts.logIn("browse@example.com", "secret1", "逛商城");
        assertEquals(1, VenusApplication.getInstance().getUserInfo().vipTypeId);
    }

    @Test
    public void anExchangeItemOffersNeitherGivingNorInviting() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("swap@example.com", "secret1", "兑换者");
        me.isready = 0;
        ShopCatalog.addItem(521, "兑换靓号", 1, 15, 0, 100, 1);
        final ShoppingActivity shop = openShop("swap@example.com", "secret1", "兑换者");
        tapTab(shop, "兑换");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return onTab(shop.getWindow().getDecorView(), R.id.mall_left_item_view) != null;
            }
        }, 10000));
        AppDriver.tap(onTab(shop.getWindow().getDecorView(), R.id.mall_left_item_view));
        final MallDetailsActivity item = (MallDetailsActivity) AppDriver.followNext(3000);
        assertEquals("兑换靓号", item.nameText.getText().toString());
        assertEquals("兑换", item.buyButton.getText().toString());
        assertEquals(View.GONE, item.largessText.getVisibility());
        assertEquals(View.GONE, item.inviteText.getVisibility());
    }

    @Test
    public void aTurnedShopHoldsOneShopPage() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("turn@example.com", "secret1", "转屏者");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class);
        ActivityController<ShoppingActivity> shop = Robolectric.buildActivity(ShoppingActivity.class, intent).setup();
        AppDriver.idle(500);
        // turning the device saves the screen's state, ends it and builds it again from that state
        Bundle state = new Bundle();
        shop.pause().saveInstanceState(state).stop().destroy();
        ActivityController<ShoppingActivity> turned = Robolectric.buildActivity(ShoppingActivity.class, intent).setup(state);
        AppDriver.idle(500);
        int pages = 0;
        for (Fragment f : turned.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                pages++;
            }
        }
        assertEquals(1, pages);
    }
}
