package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * F6: the user centre's 心情墙 opens my album; two picked photos are uploaded one after the other (usercenter/uploadphotomulti); one is then deleted in edit
 * mode. F7: a photo tapped in the album opens the viewer on the album's photos, which fetches the next page
 * (usercenter/photolist after the album's maxid) once it reaches the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoAlbumTest {

    @Test
    public void uploadTwoPhotosViewThemThenDeleteOne() throws IOException {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("album@example.com", "secret1", "相册");
        account.isready = 0;
        final int me = account.accountid;
        HomeNewActivity home = TestAccounts.signInHome("album@example.com", "secret1", "相册");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.home_photo_items));
        final UserPhotolistActivity a = (UserPhotolistActivity) AppDriver.followNext(5000);
        AppDriver.idle(1000);
        assertFalse(photosOnScreen(a));

        ArrayList<String> picked = new ArrayList<String>();
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            FileOutputStream out = new FileOutputStream(f);
            out.write(name.getBytes("UTF-8"));
            out.close();
            picked.add(f.getPath());
        }
        a.onGetPhotoData(3, picked);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.photoAdapter.getItems().size() == 2;
            }
        }, 10000));
        assertEquals(2, UsercenterApi.photos(me).size());
        // the empty album's placeholder gives way to the two photos
        AppDriver.idle(200);
        assertTrue(photosOnScreen(a));
        AppDriver.screenshot(a, "PhotoAlbum");

        // F7: with 21 photos the album, pulled down, shows its first page of 20; its 20th photo opens the viewer there.
        for (int i = 0; i < 19; i++) {
            UsercenterApi.addPhoto(me, new byte[] {(byte) i}, null, 0);
        }
        a.listFragment.getListView().startRefresh();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.photoAdapter.getItems().size() == 20;
            }
        }, 10000));
        ListView grid = a.listFragment.getListView();
        a.photoAdapter.getView(6, null, grid).findViewById(R.id.photo_list_cell_item2)
                .findViewById(R.id.photo_down_btn).performClick();
        final PhotoDetailActivity detail = (PhotoDetailActivity) AppDriver.followNext(3000);
        AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return detail.photos.size() > 20;
            }
        }, 10000);
        assertEquals("20 of 21", detail.getSupportActionBar().getTitle());
        AppDriver.screenshot(detail, "PhotoDetail");
        detail.finish();

        a.editMode = true;
        a.selectedIds.add(a.photoAdapter.getItem(0).id_);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.home_bar_right));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.photoAdapter.getItems().size() == 19;
            }
        }, 10000));
        assertEquals(20, UsercenterApi.photos(me).size());
    }

    /** A row of photos is laid out within the list's height (an empty album's placeholder fills it). */
    static boolean photosOnScreen(UserPhotolistActivity a) {
        ListView grid = a.listFragment.getListView();
        return grid.isShown() && grid.getLastVisiblePosition() >= grid.getHeaderViewsCount();
    }
}
