package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.gankv3.SendGankActivityTest;
import com.zenvivel.venus.utli.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The user centre's 心情墙 opens my album; 传照片 picks a photo from the device's album, which is uploaded with a
 * voice recorded for it (UserUploadphotoActivity, usercenter/uploadphoto; 删除 drops a take), whose mark on the photo plays it
 * (播放, 停止 while it plays) without opening the photo; a long press on a photo starts edit mode,
 * whose 删除 deletes it (usercenter/deletephotobulk). A photo tapped in the album opens the viewer on the album's
 * photos, which fetches the next page (usercenter/photolist after the album's maxid) once it reaches the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoAlbumTest {

    @Test
    public void uploadAPhotoViewThePhotosThenDeleteOne() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("album@example.com", "secret1", "相册");
        account.isready = 0;
        final int me = account.accountid;
        HomeNewActivity home = TestAccounts.signInHome("album@example.com", "secret1", "相册");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        UserPhotolistActivity a = openAlbum(home);
        assertFalse(photosOnScreen(a));

        AppDriver.clickActionItem(a, "传照片");
        AppDriver.idle(300);
        SendGankActivityTest.pickAlbumPhoto(a);
        final UserUploadphotoActivity upload = (UserUploadphotoActivity) AppDriver.followNext(3000);
        View ring = upload.findViewById(R.id.photo_voice_roundProgressBar_id);
        // before the first take the ring reads 点击录音 under it
        assertTrue(AppDriver.visibleTexts(upload).contains("点击录音"));
        AppDriver.screenshot(upload, "UserUploadphotoActivity0");
        // a first take is deleted with 删除, then the voice is recorded again
        for (int take = 1; take <= 2; take++) {
            AppDriver.tap(ring);
            AppDriver.idle(3300);
            FileOutputStream out = new FileOutputStream(AppConfig.getUserPath(upload));
            out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
            out.close();
            AppDriver.tap(ring);
            AppDriver.idle(1500);
            AppDriver.screenshot(upload, "UserUploadphotoActivity" + take);
            assertTrue(AppDriver.visibleTexts(upload).contains("删除"));
            if (take == 1) {
                AppDriver.tap(upload.findViewById(R.id.photo_voice_delete));
                AppDriver.idle(300);
                assertTrue(AppDriver.visibleTexts(upload).contains("点击重录"));
                assertFalse(AppDriver.visibleTexts(upload).contains("删除"));
            }
        }
        AppDriver.clickActionItem(upload, "完成");
        assertTrue(AppDriver.idleUntil(() -> upload.isFinishing(), 10000));
        assertEquals(1, UsercenterApi.photos(me).size());
        assertTrue(UsercenterApi.photos(me).get(0).voicetime >= 3);
        shadowOf(a).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        AppDriver.idle(300);
        assertEquals(1, a.photoAdapter.getItems().size());
        // the empty album's placeholder gives way to the photo
        assertTrue(photosOnScreen(a));
        AppDriver.screenshot(a, "PhotoAlbum");
        // a tap on the photo's voice mark plays the voice, and opens nothing; a second tap stops it
        final View mark = a.findViewById(R.id.photo_cell_voice);
        assertEquals("播放", mark.getContentDescription());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(AppConfig.getVoicesDir(a),
                CommonUtils.md5(UsercenterApi.photos(me).get(0).voice)).getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before
        }
        AppDriver.tap(mark);
        assertTrue(AppDriver.idleUntil(() -> "停止".equals(mark.getContentDescription()), 5000));
        assertTrue(PlayerManager.getInstance().isPlaying("bubble"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppDriver.screenshot(a, "PhotoAlbum-playing");
        AppDriver.tap(mark);
        assertTrue(AppDriver.idleUntil(() -> "播放".equals(mark.getContentDescription()), 3000));
        assertFalse(PlayerManager.getInstance().isPlaying("bubble"));

        // With 21 photos the album, opened again, shows its first page of 20; its 20th photo opens the viewer there.
        for (int i = 0; i < 20; i++) {
            UsercenterApi.addPhoto(me, new byte[] {(byte) i}, null, 0);
        }
        a.onBackPressed();
        final UserPhotolistActivity again = openAlbum(home);
        assertTrue(AppDriver.idleUntil(() -> again.photoAdapter.getItems().size() == 20, 10000));
        ListView grid = again.listFragment.getListView();
        dragUp(grid);
        dragUp(grid);
        // the seventh row of three holds the 19th and 20th photos
        View last = grid.getChildAt(grid.getHeaderViewsCount() + 6 - grid.getFirstVisiblePosition());
        AppDriver.tap(last.findViewById(R.id.photo_list_cell_item2).findViewById(R.id.photo_down_btn));
        final PhotoDetailActivity detail = (PhotoDetailActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> detail.photos.size() > 20, 10000));
        assertEquals("20 of 21", detail.getSupportActionBar().getTitle());
        AppDriver.screenshot(detail, "PhotoDetail");
        detail.onBackPressed();

        // a long press on the photo starts edit mode with it picked; 删除 deletes it
        View photo = last.findViewById(R.id.photo_list_cell_item2).findViewById(R.id.photo_down_btn);
        final int deleted = again.photoAdapter.getItem((Integer) photo.getTag()).id_;
        final int shown = again.photoAdapter.getItems().size();
        AppDriver.longPress(photo);
        AppDriver.idle(300);
        assertEquals(java.util.Arrays.asList(deleted), again.selectedIds);
        AppDriver.screenshot(again, "PhotoAlbum-edit");
        AppDriver.clickActionItem(again, "删除");
        assertTrue(AppDriver.idleUntil(() -> again.photoAdapter.getItems().size() == shown - 1, 10000));
        assertEquals(20, UsercenterApi.photos(me).size());
        for (UsercenterApi.Photo p : UsercenterApi.photos(me)) {
            assertTrue(p.id != deleted);
        }
    }

    /** A take shorter than two seconds, recorded after a deleted good one, is not uploaded: 完成 says none is recorded. */
    @Test
    public void aTooShortTakeAfterADeletedOneIsNotUploaded() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("short@example.com", "secret1", "短句");
        account.isready = 0;
        final int me = account.accountid;
        HomeNewActivity home = TestAccounts.signInHome("short@example.com", "secret1", "短句");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        UserPhotolistActivity a = openAlbum(home);
        AppDriver.clickActionItem(a, "传照片");
        AppDriver.idle(300);
        SendGankActivityTest.pickAlbumPhoto(a);
        final UserUploadphotoActivity upload = (UserUploadphotoActivity) AppDriver.followNext(3000);
        View ring = upload.findViewById(R.id.photo_voice_roundProgressBar_id);
        AppDriver.tap(ring);
        AppDriver.idle(3300);
        AppDriver.tap(ring);
        AppDriver.idle(1500);
        AppDriver.tap(upload.findViewById(R.id.photo_voice_delete));
        AppDriver.idle(300);
        // the second take is stopped after a third of a second
        AppDriver.tap(ring);
        AppDriver.idle(300);
        AppDriver.tap(ring);
        AppDriver.idle(1500);
        assertTrue(AppDriver.visibleTexts(upload).contains("点击重录"));
        AppDriver.clickActionItem(upload, "完成");
        AppDriver.idle(1000);
        assertEquals("语音未录制或录音失败", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
        assertEquals(0, UsercenterApi.photos(me).size());
    }

    static UserPhotolistActivity openAlbum(HomeNewActivity home) {
        AppDriver.tap(home.findViewById(R.id.home_photo_items));
        UserPhotolistActivity a = (UserPhotolistActivity) AppDriver.followNext(5000);
        AppDriver.idle(1000);
        return a;
    }

    /** A row of photos is laid out within the list's height (an empty album's placeholder fills it). */
    static boolean photosOnScreen(UserPhotolistActivity a) {
        ListView grid = a.listFragment.getListView();
        return grid.isShown() && grid.getLastVisiblePosition() >= grid.getHeaderViewsCount();
    }

    /** A finger's drag up the list by half its height (it scrolls on). */
    static void dragUp(View list) {
        AppDriver.drag(list, 0.8f, -list.getHeight() * 0.5f, 300);
        AppDriver.idle(1000);
    }

}
