package com.zenvivel.venus.ui.gank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** Pick a gift item for a voice (ItemsActivity, items/getpackageall); the owned gift goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ItemsActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("chen@example.com", "secret16", "阿辰");
        int me = UsersApi.accountByName("chen@example.com").accountid;
        MessagesApi.addGift(31, "玫瑰", "", 10, 1);
        MessagesApi.addGift(32, "蛋糕", "", 20, 2);
        MessagesApi.addGift(33, "金鱼", "", 5, 2);
        MessagesApi.setOwned(me, 32, 2);
    }

    /** The shown cell of the gallery's item at position. */
    private static View cell(ItemsActivity activity, int position) {
        return activity.itemList.getChildAt(position - activity.itemList.getFirstVisiblePosition());
    }

    /** Nothing in the app starts this screen (only the question screens of BaseActivity2 do, which nothing opens): started directly. */
    @Test
    public void givesAnOwnedGiftBackToTheVoice() throws java.io.IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemsActivity.class);
        intent.putExtra("nickname", "阿午");
        intent.putExtra("questiontype", 1);
        intent.putExtra("voicetype", 1);
        intent.putExtra("questionid", 5);
        intent.putExtra("commentid", 0);
        final ItemsActivity activity = (ItemsActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.itemList.getAdapter() != null && activity.itemList.getAdapter().getCount() == 3;
            }
        }, 8000));

        AppDriver.idle(500);
        AppDriver.screenshot(activity, "items");
        // An unowned fish priced in 元宝 asks for 元宝.
        View fish = cell(activity, 2);
        assertEquals("5元宝", ((android.widget.TextView) fish.findViewById(R.id.items_num)).getText().toString());
        AppDriver.tap(fish);
        AppDriver.idle(200);
        assertTrue(AppDriver.visibleTexts(activity).contains("需要5元宝,确定购买吗?"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The owned cake is the second entry; choosing it asks to confirm the gift.
        AppDriver.tap(cell(activity, 1));
        AppDriver.idle(200);
        assertTrue(AppDriver.visibleTexts(activity).toString().contains("蛋糕"));
        AppDriver.screenshot(ShadowAlertDialog.getLatestAlertDialog(), "items_confirm");
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(R.id.alert_gift_btn_ok));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(32, result.getIntExtra("gift_itemid", -1));
        assertEquals(5, result.getIntExtra("gift_questionid", -1));
        assertEquals(false, result.getBooleanExtra("gift_isbuy", true));
    }
}
