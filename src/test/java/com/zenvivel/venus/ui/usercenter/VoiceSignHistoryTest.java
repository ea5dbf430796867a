package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** F8: my voice signatures are listed (usercenter/getvoicelist); a long press and confirm deletes one (usercenter/deletevoice). */
@RunWith(RobolectricTestRunner.class)
public class VoiceSignHistoryTest {

    @Test
    public void listMyVoicesAndDeleteOne() {
        AppDriver.startBackend();
        TestAccounts.logIn("voice@example.com", "secret1", "好声音");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        UsercenterApi.voiceSigned(me, "http://127.0.0.1/old.amr", 5);
        UsercenterApi.voiceSigned(me, "http://127.0.0.1/new.amr", 8);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryVoiceSignActivity.class);
        intent.putExtra("accountId", me);
        intent.putExtra("mine", true);
        final HistoryVoiceSignActivity a = (HistoryVoiceSignActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.historyFragment.adapter2 != null && a.historyFragment.adapter2.getCount() == 2;
            }
        }, 10000));

        ListView list = a.historyFragment.getListView();
        a.historyFragment.onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.idle(200);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.historyFragment.adapter2.getCount() == 1;
            }
        }, 10000));
        AppDriver.idle(500);
        assertEquals(java.util.Arrays.asList("http://127.0.0.1/old.amr"), UsercenterApi.voiceSigns(me));
    }
}
