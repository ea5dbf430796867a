package com.fennelin.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fennelin.pay.TradeInfo;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web payment page (FennelinPayActivity with TRADE_INFO) pays through its Alipay channel;
 * the Alipay stand-in answers unpaid, so the page returns "not paid" (code 1), not 999.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {

    @Test
    public void thePaymentPageReturnsUnpaid() {
        TradeInfo trade = new TradeInfo("1000200020000000", "6.00", "http://127.0.0.1/notify", "p1", "u1", "60",
                "0", "T100", "60元宝", "充值", "sig");
        final FennelinPayActivity a = (FennelinPayActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), FennelinPayActivity.class).putExtra("TRADE_INFO", trade));

        // what the page's script calls through the AndroidPay object
        new AndroidPayForJavaScript(a).startAlipay("out_trade_no=\"T100\"&total_fee=\"6.00\"", "sig");
        AppDriver.idle(500);
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("msg").startsWith("resultStatus={6001}"));
    }
}
