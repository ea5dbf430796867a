package com.zenvivel.venus.ui.commune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** Job F7: someone's photos shown full screen, one page each, a tap closes the viewer (CommunePhotosActivity). */
@RunWith(RobolectricTestRunner.class)
public class CommunePhotosTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void showsEachPhotoOnAPageAndClosesOnTap() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        UsersApi.putFile("album/1.png", png.toByteArray());
        UsersApi.putFile("album/2.png", png.toByteArray());
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(Backend.baseUrl() + "users/file/album/1.png");
        photos.add(Backend.baseUrl() + "users/file/album/2.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunePhotosActivity.class);
        intent.putStringArrayListExtra("photos", photos);
        intent.putExtra("index", 1);
        CommunePhotosActivity activity = (CommunePhotosActivity) AppDriver.launch(intent);
        AppDriver.idle(500);

        assertEquals(2, activity.adapter.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.radiobutton).getVisibility());
        activity.adapter.getPageView(1).findViewById(R.id.center_photo).performClick();
        assertTrue(activity.isFinishing());
    }
}
