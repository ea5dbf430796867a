package com.zenvivel.venus.ui.photosubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.zenvivel.stub.backend.SubjectsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.argue.ArgueTabsTest;
import com.zenvivel.venus.ui.ganklist.SubjectListActivity;
import com.zenvivel.venus.ui.gankv3.GankDetailCommentsTest;
import com.zenvivel.venus.ui.gankv3.SendGankActivityTest;
import com.zenvivel.venus.ui.usercenter.PhotoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The message banner's subjects (content type 104), their 图片专辑 tab, a photo subject's album
 * (subjects/view, getalbumphotolist); its 上传照片 takes a photo from the gallery and a voice note (uploadphoto);
 * a photo of the album opens the photo viewer, which names its uploader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoSubjectTest {

    /** Taps the album's row in the subjects' 图片专辑 tab and waits for its photos (count of them). */
    private static PhotoSubjectActivity openAlbum(SubjectListActivity subjects, final int count) {
        final SubjectListFragment list = (SubjectListFragment) subjects.viewPager.getAdapter()
                .instantiateItem(subjects.viewPager, 1);
        assertTrue(AppDriver.idleUntil(() -> list.itemsAdapter != null && list.itemsAdapter.getCount() == 1, 8000));
        AppDriver.idle(500);
        ListView lv = list.getListView();
        AppDriver.tap(lv.getChildAt(lv.getHeaderViewsCount()));
        final PhotoSubjectActivity activity = (PhotoSubjectActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> activity.viewPager != null && activity.viewPager.getAdapter() != null
                && ((PhotoSubjectFragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 0))
                .photoAdapter.getItems().size() == count, 8000));
        AppDriver.idle(500);
        return activity;
    }

    @Test
    public void uploadsAPhotoWithVoiceAndShowsItInTheAlbum() throws Exception {
        AppDriver.startBackend();
        UsersApi.createAccount("zi@example.com", "secret21", "阿子");
        int subjectId = SubjectsApi.addSubject("家乡的桥", 6, "", "");
        SubjectListActivity subjects = (SubjectListActivity) ArgueTabsTest.openBanner("zi@example.com", "secret21", 104,
                new HashMap<String, Object>());
        AppDriver.tap(GankDetailCommentsTest.onScreen(subjects.getWindow().getDecorView(), "图片专辑"));
        PhotoSubjectActivity album = openAlbum(subjects, 0);

        AppDriver.clickActionItem(album, "上传照片");
        AppDriver.idle(300);
        SendGankActivityTest.pickAlbumPhoto(album);
        ShadowActivity.IntentForResult upload = shadowOf(album).getNextStartedActivityForResult();
        final SubjectUploadphotoActivity uploader = (SubjectUploadphotoActivity) AppDriver.launch(upload.intent);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the upload screen's start, followed
        // A take: tap to record, tap to stop (the recorder stops a second later); a first one is deleted.
        View button = uploader.findViewById(R.id.photo_up_roundProgressBar_id);
        AppDriver.tap(button);
        AppDriver.idle(3300);
        AppDriver.tap(button);
        AppDriver.idle(1500);
        assertEquals("删除", uploader.findViewById(R.id.photo_up_delete).getContentDescription());
        AppDriver.tap(uploader.findViewById(R.id.photo_up_delete));
        assertTrue(AppDriver.visibleTexts(uploader).contains("重新录音"));
        AppDriver.tap(button);
        AppDriver.idle(3300);
        AppDriver.tap(button);
        AppDriver.idle(1500);
        FileOutputStream voice = new FileOutputStream(AppConfig.getRecordFilePath(uploader)); // what the microphone gave
        voice.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        voice.close();
        AppDriver.screenshot(uploader, "PhotoSubject-recorded");
        AppDriver.clickActionItem(uploader, "上传");
        assertTrue(AppDriver.idleUntil(() -> uploader.isFinishing(), 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(uploader).getResultCode());
        Map<String, Object> stored = SubjectsApi.photos(subjectId).get(0);
        // the take's length as its timer shows it (from 1 at the start to the stop a second after the tap), not the 60 s cap
        assertEquals("5", stored.get("vlen"));
        assertEquals(shadowOf(uploader).getResultIntent().getStringExtra("photo"), stored.get("p"));
        shadowOf(album).receiveResult(upload.intent, Activity.RESULT_OK, shadowOf(uploader).getResultIntent());

        // the album opened again shows it as its cover and lists it; its photo opens the viewer
        album.onBackPressed();
        AppDriver.idle(500);
        album = openAlbum(subjects, 1);
        assertEquals(stored.get("p"), album.coverUrl);
        PhotoSubjectFragment newest = (PhotoSubjectFragment) album.viewPager.getAdapter().instantiateItem(album.viewPager, 0);
        AppDriver.screenshot(album, "PhotoSubject-album");
        AppDriver.tap(newest.getListView().findViewById(R.id.photo_down_left));
        PhotoDetailActivity detail = (PhotoDetailActivity) AppDriver.followNext(3000);
        AppDriver.idle(1000);
        assertEquals("1 of 1", detail.getSupportActionBar().getTitle());
        assertTrue(AppDriver.visibleTexts(detail).contains("阿子")); // the uploader (sentby)
        AppDriver.screenshot(detail, "PhotoSubject-photo");
    }
}
