package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** F6: two picked photos are uploaded one after the other (usercenter/uploadphotomulti); one is then deleted in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {

    @Test
    public void uploadTwoPhotosThenDeleteOne() throws IOException {
        AppDriver.startBackend();
        TestAccounts.logIn("album@example.com", "secret1", "相册");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPhotolistActivity.class);
        intent.putExtra("account_id", me);
        final UserPhotolistActivity a = (UserPhotolistActivity) AppDriver.launch(intent);
        AppDriver.idle(1000);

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

        a.editMode = true;
        a.selectedIds.add(a.photoAdapter.getItem(0).id_);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.home_bar_right));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.photoAdapter.getItems().size() == 1;
            }
        }, 10000));
        assertEquals(1, UsercenterApi.photos(me).size());
    }
}
