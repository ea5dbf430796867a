package com.zenvivel.venus.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The points mall tab (ShopWebFragment) opens a new mall page in CreditActivity. The shop shows that tab only when
 * VenusApplication.enabled is false, which nothing in the app sets: the shop is opened here as its callers would then.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsMallTest {

    @Test
    public void aNewPageOfTheMallOpensInCreditActivity() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("mall@example.com", "secret1", "积分党");
        ShopWebFragment web = openMallTab();
        assertNotNull(web);
        ShoppingActivity a = (ShoppingActivity) web.getActivity();
        assertTrue(web.getView().isShown());
        AppDriver.screenshot(a, "ShopWebFragment");

        // the mall page asks for a new window ("dbnewopen")
        web.handleUrl(new WebView(a), "http://127.0.0.1/mall/item?dbnewopen");
        Intent next = AppDriver.idleUntilStarted(2000);
        assertEquals(CreditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/mall/item?none", next.getStringExtra("url"));

        CreditActivity credit = (CreditActivity) AppDriver.launch(next);
        new CreditWebChromeClient(credit).onReceivedTitle(credit.webView, "积分商城");
        assertEquals("积分商城", credit.titleText.getText().toString());
        AppDriver.idle(100);
        AppDriver.screenshot(credit, "CreditActivity");
        AppDriver.tap(ChannelCreateActivityTest.find(credit.getWindow().getDecorView(), "返回"));
        assertTrue(credit.isFinishing());
    }

    @Test
    public void backLinksOfTheMallCloseIt() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("mallback@example.com", "secret1", "回退者");
        // "dbbackrefresh" hands the page to refresh back to the opener; "dbbackroot" goes back to its root
        String[] links = {"http://127.0.0.1/mall/index?dbbackrefresh", "http://127.0.0.1/mall/index?dbbackroot"};
        for (String link : links) {
            ShopWebFragment web = openMallTab();
            web.handleUrl(new WebView(web.getActivity()), link);
            assertTrue(link, web.getActivity().isFinishing());
        }
    }

    /** The shop opened on the mall's index page, its 兑换 tab tapped: the mall's web page. */
    static ShopWebFragment openMallTab() {
        ShoppingActivity a = (ShoppingActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class)
                .putExtra("show_fragment", false).putExtra("url", "http://127.0.0.1/mall/index"));
        AppDriver.idle(500);
        BrowseShopTest.tapTab(a, "兑换");
        ShopWebFragment web = null;
        for (Fragment f : a.getSupportFragmentManager().findFragmentByTag("shopping").getChildFragmentManager().getFragments()) {
            if (f instanceof ShopWebFragment) {
                web = (ShopWebFragment) f;
            }
        }
        return web;
    }
}
