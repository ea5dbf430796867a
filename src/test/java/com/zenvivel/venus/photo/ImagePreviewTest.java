package com.zenvivel.venus.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsersChangeprofile;
import com.zenvivel.venus.model.UsersLogin;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.utli.ApiAsyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * A photo uploaded to the backend stand-in comes back through its URL into the preview's image
 * view (ApiAsyncTask sign-in and multipart upload, then ImagePreviewFragment and the lib's
 * ImageLoader over Volley).
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void uploadedPhotoShowsInPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsersApi.Account account = UsersApi.createAccount("pic@example.com", "secret1", "Pic");

        final boolean[] done = new boolean[2];
        UsersLogin.Input login = new UsersLogin.Input();
        login.setName("pic@example.com");
        login.setPassword("secret1");
        new ApiAsyncTask<UsersLogin>(app) {
            @Override
            protected void onSuccess(UsersLogin result) {
                done[0] = true;
            }
        }.send("users/login", login);
        assertTrue("login", AppDriver.idleUntil(flag(done, 0), 10000));

        File png = new File(app.getCacheDir(), "upload.png");
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(png);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        UsersChangeprofile.Input change = new UsersChangeprofile.Input();
        change.setBgphoto(png.getPath());
        new ApiAsyncTask<UsersChangeprofile>(app) {
            @Override
            protected void onSuccess(UsersChangeprofile result) {
                done[1] = true;
            }
        }.send("users/changeprofile", change);
        assertTrue("upload", AppDriver.idleUntil(flag(done, 1), 10000));
        String url = UsersApi.account(account.accountid).background;
        assertTrue(url, url.startsWith("http://127.0.0.1:"));

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString(ImagePreviewFragment.photoUrlKey, url);
        activity.addFragment(activity, ImagePreviewFragment.class.getName(), args,
                ImagePreviewFragment.fragmentTag, android.R.id.content);
        final ImageView[] photo = new ImageView[1];
        assertTrue("image shown", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                photo[0] = (ImageView) activity.findViewById(R.id.center_photo);
                Drawable d = photo[0] != null ? photo[0].getDrawable() : null;
                return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
            }
        }, 60000));
        Bitmap shown = ((BitmapDrawable) photo[0].getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    static Callable<Boolean> flag(final boolean[] flags, final int i) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return flags[i];
            }
        };
    }
}
