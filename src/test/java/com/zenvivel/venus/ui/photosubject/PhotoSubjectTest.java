package com.zenvivel.venus.ui.photosubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zenvivel.stub.backend.SubjectsApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Job D14: browse a subject's album and upload a photo with a voice note (subjects/view, getalbumphotolist,
 * uploadphoto); a photo of the album opens the photo viewer, where its uploader may delete it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoSubjectTest {

    private int subjectId;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("zi@example.com", "secret21", "阿子");
        subjectId = SubjectsApi.addSubject("家乡的桥", 6, "", "");
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(bytes);
        out.close();
        return f;
    }

    @Test
    public void uploadsAPhotoWithVoiceAndShowsItInTheAlbum() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File photo = file("bridge.png", png.toByteArray());

        Intent upload = new Intent(RuntimeEnvironment.getApplication(), SubjectUploadphotoActivity.class);
        upload.putExtra("photourl", photo.getPath());
        upload.putExtra("subject_id", subjectId);
        final SubjectUploadphotoActivity uploader = (SubjectUploadphotoActivity) AppDriver.launch(upload);
        // A take: tap to record, tap to stop (the recorder stops a second later); a first one is deleted.
        android.view.View button = uploader.findViewById(R.id.photo_up_roundProgressBar_id);
        AppDriver.tap(button);
        AppDriver.idle(3300);
        AppDriver.tap(button);
        AppDriver.idle(1500);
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
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return uploader.isFinishing();
            }
        }, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(uploader).getResultCode());
        Map<String, Object> stored = SubjectsApi.photos(subjectId).get(0);
        // the take's length as its timer shows it (from 1 at the start to the stop a second after the tap), not the 60 s cap
        assertEquals("5", stored.get("vlen"));
        assertEquals(shadowOf(uploader).getResultIntent().getStringExtra("photo"), stored.get("p"));

        // the album is opened from the photo subjects list (SubjectListActivity's second tab)
        com.zenvivel.venus.ui.ganklist.SubjectListActivity subjects = (com.zenvivel.venus.ui.ganklist.SubjectListActivity)
                AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.zenvivel.venus.ui.ganklist.SubjectListActivity.class));
        final SubjectListFragment list = (SubjectListFragment) subjects.viewPager.getAdapter()
                .instantiateItem(subjects.viewPager, 1);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter2 != null && list.adapter2.getCount() == 1;
            }
        }, 8000));
        android.widget.ListView lv = list.getListView();
        int row = lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        final PhotoSubjectActivity activity = (PhotoSubjectActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.viewPager != null && activity.viewPager.getAdapter() != null;
            }
        }, 8000));
        assertEquals(stored.get("p"), activity.coverUrl);
        final PhotoSubjectFragment newest = (PhotoSubjectFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, 0);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return newest.photoAdapter.getItems().size() == 1;
            }
        }, 8000));
        assertEquals(1, newest.getListView().getAdapter().getCount() - newest.getListView().getHeaderViewsCount()
                - newest.getListView().getFooterViewsCount());

        android.widget.ListView album = newest.getListView();
        newest.photoAdapter.getView(0, null, album).findViewById(R.id.photo_down_left).performClick();
        com.zenvivel.venus.ui.usercenter.PhotoDetailActivity detail =
                (com.zenvivel.venus.ui.usercenter.PhotoDetailActivity) AppDriver.followNext(3000);
        AppDriver.idle(1000);
        assertEquals("1 of 1", detail.getSupportActionBar().getTitle());
        assertTrue(AppDriver.visibleTexts(detail).contains("阿子")); // the uploader (sentby)
        AppDriver.screenshot(detail, "PhotoSubject-photo");
    }
}
