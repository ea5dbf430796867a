package com.zenvivel.venus.ui.commune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.usercenter.UserPhotolistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Photos shown full screen, one page each (CommunePhotosActivity), from a photo of the album (the user
 * centre's 心情墙, a photo, the photo itself); a tap closes the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunePhotosTest {

    @Test
    public void showsEachPhotoOnAPageAndClosesOnTap() throws IOException {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("pai@example.com", "secret1", "阿拍");
        me.isready = 0;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        UsercenterApi.addPhoto(me.accountid, png.toByteArray(), null, 0);
        UsercenterApi.addPhoto(me.accountid, png.toByteArray(), null, 0);
        HomeNewActivity home = TestAccounts.signInHome("pai@example.com", "secret1", "阿拍");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.tap(home.findViewById(R.id.home_photo_items));
        final UserPhotolistActivity album = (UserPhotolistActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> album.findViewById(R.id.photo_down_btn) != null
                && album.findViewById(R.id.photo_down_btn).isShown(), 10000));
        AppDriver.tap(album.findViewById(R.id.photo_down_btn));
        final Activity detail = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> detail.findViewById(R.id.photo_item_photo) != null, 5000));
        AppDriver.idle(500);
        AppDriver.tap(detail.findViewById(R.id.photo_item_photo));
        final CommunePhotosActivity activity = (CommunePhotosActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> activity.adapter != null && ((android.widget.ImageView) activity.adapter.getPageView(0)
                .findViewById(R.id.center_photo)).getDrawable() != null, 10000));
        AppDriver.idle(500);

        assertEquals(2, activity.adapter.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.radiobutton).getVisibility());
        AppDriver.screenshot(activity, "commune_photos");
        AppDriver.tap(activity.adapter.getPageView(0).findViewById(R.id.center_photo));
        assertTrue(activity.isFinishing());
    }
}
