package com.zenvivel.venus.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsersFillprofile;
import com.zenvivel.venus.model.UsersLogin;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.usercenter.UsercenterActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * A photo uploaded to the backend stand-in (multipart, users/fillprofile: another user's avatar, from their app's first sign-in)
 * comes back through its URL into the preview's image view: a followed user's avatar on their home page (the feed
 * row's avatar, then the avatar on their home) shows large (ImagePreviewFragment, the lib's ImageLoader over Volley).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
        UsersFillprofile.Input change = new UsersFillprofile.Input();
        change.setAvatar(png.getPath());
        new ApiAsyncTask<UsersFillprofile>(app) {
            @Override
            protected void onSuccess(UsersFillprofile result) {
                done[1] = true;
            }
        }.send("users/fillprofile", change);
        assertTrue("upload", AppDriver.idleUntil(flag(done, 1), 10000));
        String url = UsersApi.account(account.accountid).avatar;
        assertTrue(url, url.startsWith("http://127.0.0.1:"));

        UsersApi.Account me = UsersApi.createAccount("fan@example.com", "secret2", "Fan");
        me.isready = 0;
        FeedsApi.follow(me.accountid, account.accountid);
        TopicsApi.addTopic(account.accountid, "今天拍了什么", "", 5, "", 0);
        final HomeNewActivity home = TestAccounts.signInHome("fan@example.com", "secret2", "Fan");
        assertTrue(AppDriver.idleUntil(() -> home.findViewById(R.id.feed_avatar_area) != null
                && home.findViewById(R.id.feed_avatar_area).isShown(), 10000));
        AppDriver.tap(home.findViewById(R.id.feed_avatar_area));
        final UsercenterActivity profile = (UsercenterActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(profile).contains("已关注"), 10000));
        AppDriver.tap(profile.findViewById(R.id.relayLayout));
        final ImageView[] photo = new ImageView[1];
        assertTrue("image shown", AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment preview = profile.getSupportFragmentManager().findFragmentByTag(ImagePreviewFragment.fragmentTag);
                photo[0] = preview != null && preview.getView() != null
                        ? (ImageView) preview.getView().findViewById(R.id.center_photo) : null;
                Drawable d = photo[0] != null ? photo[0].getDrawable() : null;
                return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
                        && ((BitmapDrawable) d).getBitmap().getWidth() == 40;
            }
        }, 60000));
        Bitmap shown = ((BitmapDrawable) photo[0].getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        AppDriver.idle(500);
        AppDriver.screenshot(profile, "avatar_preview");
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
