package com.zenvivel.venus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.usercenter.SettingsActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * In 设置 → 语音颜色 (UsersSetvColorActivity: users/getvcolorlist, users/setvcolor) an owned colour is chosen
 * with a tap on its row; a colour not owned is offered for its price and, once bought (items/buyvcolor), chosen;
 * an owned item colour is listed below the fixed ones and chosen the same way; 默认 goes back to colour 0.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceColorTest {

    static void choose(final UsersSetvColorActivity a, int row, final int me, final int color) {
        AppDriver.tap(a.findViewById(row));
        assertTrue(AppDriver.idleUntil(() -> ShopCatalog.vcolor(me) == color, 10000));
        assertEquals(color, a.selectedColor);
    }

    @Test
    public void chooseAndBuyColours() throws Exception {
        AppDriver.startBackend();
        final int me = UsersApi.createAccount("color@example.com", "secret1", "选颜色").accountid;
        ShopCatalog.addItem(901, "VIP气泡", 5, 0, 30, 100, 1);
        ShopCatalog.addItem(902, "钻石气泡", 5, 0, 40, 200, 1);
        ShopCatalog.addItem(903, "彩虹", 5, 0, 210, 50, 1);
        MessagesApi.setOwned(me, 901, 1);
        MessagesApi.setOwned(me, 903, 1);
        MessagesApi.setBalance(me, 1, 1000);
        // the bubble art of colour 30, which the screen's bubbles load once it is chosen
        UsersApi.addBubble(30, "VIP", "", "ff8800", "ffffff");
        final UsersSetvColorActivity a = openColours("color@example.com", "选颜色");

        choose(a, R.id.color_layout1, me, 30);
        assertTrue(((CheckBox) a.findViewById(R.id.voice_checkbox1)).isChecked());
        AppDriver.idle(500);
        AppDriver.screenshot(a, "UsersSetvColorActivity");

        // not owned: its price is asked, 确定 buys it and the reloaded list lets it be chosen
        AppDriver.tap(a.findViewById(R.id.color_layout2));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(a).contains("钻石VIP可以获得此颜色，您是否要花费200元宝购买？"));
        AppDriver.tap(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(() -> MessagesApi.owned(me, 902) == 1
                && AppDriver.visibleTexts(a).contains("(钻石VIP)"), 10000));
        assertEquals(800, MessagesApi.balance(me, 1));
        choose(a, R.id.color_layout2, me, 40);

        // the owned item colour is a row of its own; 默认 goes back to 0
        View item = a.findViewById(R.id.user_vcolor_layout).findViewWithTag(210);
        AppDriver.tap(item);
        assertTrue(AppDriver.idleUntil(() -> ShopCatalog.vcolor(me) == 210, 10000));
        choose(a, R.id.color_layout, me, 0);

        // the 180-day colour is offered too; 取消 leaves it
        AppDriver.tap(a.findViewById(R.id.color_layout3));
        AlertDialog other = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(other.isShowing());
        AppDriver.tap(other.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(0, ShopCatalog.vcolor(me));
    }

    /** A tap on an owned colour's own checkbox, not its row, chooses it too; a second tap leaves it chosen. */
    @Test
    public void tapOnAnOwnedColoursCheckboxChoosesIt() throws Exception {
        AppDriver.startBackend();
        final int me = UsersApi.createAccount("colorbox@example.com", "secret1", "点方框").accountid;
        ShopCatalog.addItem(901, "VIP气泡", 5, 0, 30, 100, 1);
        MessagesApi.setOwned(me, 901, 1);
        UsersApi.addBubble(30, "VIP", "", "ff8800", "ffffff");
        final UsersSetvColorActivity a = openColours("colorbox@example.com", "点方框");

        choose(a, R.id.voice_checkbox1, me, 30);
        assertTrue(((CheckBox) a.findViewById(R.id.voice_checkbox1)).isChecked());

        AppDriver.tap(a.findViewById(R.id.voice_checkbox1));
        AppDriver.idle(500);
        assertEquals(30, a.selectedColor);
        assertTrue(((CheckBox) a.findViewById(R.id.voice_checkbox1)).isChecked());
    }

    /** Signed in, settings' 语音颜色 opens the colour screen; its list shows once loaded. */
    static UsersSetvColorActivity openColours(String email, String nickname) {
        SettingsActivity settings = SettingsActivityTest.openSettings(email, nickname);
        final UsersSetvColorActivity a = (UsersSetvColorActivity) AppDriver.launch(
                SettingsActivityTest.tap(settings, "语音颜色"));
        assertTrue(AppDriver.idleUntil(
                () -> a.findViewById(R.id.user_vcolor_scrollview).getVisibility() == View.VISIBLE, 10000));
        return a;
    }
}
