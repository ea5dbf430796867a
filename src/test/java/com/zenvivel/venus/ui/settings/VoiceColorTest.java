package com.zenvivel.venus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** G3: choose an owned voice colour in UsersSetvColorActivity (users/getvcolorlist, users/setvcolor). */
@RunWith(RobolectricTestRunner.class)
public class VoiceColorTest {

    @Test
    public void anOwnedColourIsChosen() {
        AppDriver.startBackend();
        TestAccounts.logIn("color@example.com", "secret1", "选颜色");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        ShopCatalog.addItem(901, "VIP气泡", 5, 0, 30, 100, 1);
        MessagesApi.setOwned(me, 901, 1);
        // the bubble art of colour 30, which the screen's bubbles load once it is chosen
        UsersApi.addBubble(30, "VIP", "", "ff8800", "ffffff");

        final UsersSetvColorActivity a = (UsersSetvColorActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), UsersSetvColorActivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.user_vcolor_scrollview).getVisibility() == View.VISIBLE;
            }
        }, 10000));

        a.findViewById(R.id.color_layout1).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShopCatalog.vcolor(me) == 30;
            }
        }, 10000));
        assertEquals(30, a.selectedColor);
        assertTrue(((android.widget.CheckBox) a.findViewById(R.id.voice_checkbox1)).isChecked());
    }
}
