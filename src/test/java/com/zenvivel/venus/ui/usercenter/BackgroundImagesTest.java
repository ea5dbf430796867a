package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.widget.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

/** The settings' 设置背景 row lists the stock backgrounds (usercenter/backgroundimages); a tap picks one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackgroundImagesTest {

    static byte[] png(int color) {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void listsTheStockBackgrounds() throws Exception {
        AppDriver.startBackend();
        UsercenterApi.addBackground(1, "海边", png(Color.BLUE));
        UsercenterApi.addBackground(2, "森林", png(Color.GREEN));
        SettingsActivity settings = SettingsActivityTest.openSettings("bg@example.com", "换背景");
        final UserCenterBackgroundV3Activity pick = (UserCenterBackgroundV3Activity) AppDriver.launch(
                SettingsActivityTest.tap(settings, "设置背景"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pick.adapter.getCount() == 2 && AppDriver.visibleTexts(pick).contains("森林");
            }
        }, 10000));
        AppDriver.idle(1000);
        AppDriver.screenshot(pick, "UserCenterBackgroundV3Activity");

        assertEquals(Backend.baseUrl() + "users/file/background2.jpg", pick.adapter.getItem(1).image);

        // Tapping the second background stores it as the profile's (users/changeprofile).
        final HorizontalListView row = (HorizontalListView) pick.findViewById(R.id.bg_horizontal_view);
        AppDriver.tap(row.getChildAt(1));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return UsersApi.accountByName("bg@example.com").background.endsWith("background2.jpg");
            }
        }, 10000));
        AppDriver.idle(1000);
        AppDriver.screenshot(pick, "UserCenterBackgroundV3Activity-picked");
    }
}
