package com.zenvivel.venus.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.android.lib.photo.PhotoBucketsActivity;
import com.android.lib.photo.PhotoMultiSelectActivity;
import com.android.lib.app.HostActivity;
import com.android.lib.photo.PhotoPickCallback;
import com.android.lib.photo.SelectState;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Picking one photo from the album: the app's photo dialog, the bucket grid, the photo grid of the
 * tapped bucket, and the picked path back in the caller's PhotoPickCallback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickTest {

    /** The device's media store (thumbnails come from ShadowMediaStore): two buckets, Camera (two photos) and Screenshots (one). */
    public static class FakeMedia extends ContentProvider {
        public static File dir;

        @Override
        public boolean onCreate() {
            return true;
        }

        public static File file(long id) {
            return new File(dir, "img" + id + ".png");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Object[][] rows = {
                    {3L, "cam", "Camera", file(3).getPath(), 300L},
                    {2L, "shot", "Screenshots", file(2).getPath(), 200L},
                    {1L, "cam", "Camera", file(1).getPath(), 100L}};
            String[] cols = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_ADDED};
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                if (selection != null && !row[1].equals(args[0])) {
                    continue;
                }
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    for (int c = 0; c < cols.length; c++) {
                        if (cols[c].equals(projection[i])) {
                            out[i] = row[c];
                        }
                    }
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photoPickedFromBucketComesBackToCaller() throws IOException {
        FakeMedia.dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (long id = 1; id <= 3; id++) {
            Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            FileOutputStream out = new FileOutputStream(FakeMedia.file(id));
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final ArrayList<String> picked = new ArrayList<String>();
        final int[] code = new int[1];
        host.pickPhoto(new PhotoPickCallback() {
            @Override
            public void onPhotosPicked(int requestCode, ArrayList<String> paths) {
                code[0] = requestCode;
                picked.addAll(paths);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.album_btn).performClick();

        ShadowActivity.IntentForResult toAlbum = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PhotoBucketsActivity.class.getName(), toAlbum.intent.getComponent().getClassName());
        Activity buckets = Robolectric.buildActivity(PhotoBucketsActivity.class, toAlbum.intent).setup().get();
        GridView bucketGrid = (GridView) buckets.findViewById(R.id.bucket_gv);
        assertEquals(2, bucketGrid.getAdapter().getCount());
        bucketGrid.performItemClick(bucketGrid.getAdapter().getView(0, null, bucketGrid), 0, 0);

        ShadowActivity.IntentForResult toPhotos = shadowOf(buckets).getNextStartedActivityForResult();
        final Activity photos = Robolectric.buildActivity(PhotoMultiSelectActivity.class, toPhotos.intent).setup().get();
        final GridView photoGrid = (GridView) photos.findViewById(R.id.photo_upload_list);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photoGrid.getAdapter() != null && photoGrid.getAdapter().getCount() == 2;
            }
        }, 5000));
        photoGrid.performItemClick(photoGrid.getAdapter().getView(1, null, photoGrid), 1, 1);

        assertTrue(photos.isFinishing());
        shadowOf(buckets).receiveResult(toPhotos.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        assertTrue(buckets.isFinishing());
        shadowOf(host).receiveResult(toAlbum.intent, shadowOf(buckets).getResultCode(), shadowOf(buckets).getResultIntent());

        assertEquals(3, code[0]);
        assertEquals(1, picked.size());
        assertEquals(FakeMedia.file(1).getPath(), picked.get(0));
        assertNotNull(picked.get(0));
    }

    @Test
    public void multiSelectStopsAtTheLimitAndUnticks() {
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoMultiSelectActivity.class);
        intent.putExtra(PhotoMultiSelectActivity.EXTRA_BUCKET_ID, "cam");
        intent.putExtra(HostActivity.EXTRA_MAX_PHOTOS, 2);
        PhotoMultiSelectActivity photos = Robolectric.buildActivity(PhotoMultiSelectActivity.class, intent).setup().get();
        TextView tip = (TextView) photos.findViewById(R.id.upload_photos_tip);

        assertEquals(SelectState.NONE, photos.toggleSelect("/a.png"));
        assertEquals(SelectState.NONE, photos.toggleSelect("/b.png"));
        assertEquals(SelectState.FULL, photos.toggleSelect("/c.png"));
        assertEquals("\u5df2\u9009\u62e92\u5f20\uff0c\u8fd8\u53ef\u9009\u62e90\u5f20", tip.getText().toString());
        assertEquals(SelectState.HAS, photos.toggleSelect("/a.png"));
        assertTrue(photos.isSelected("/b.png"));
        assertTrue(!photos.isSelected("/a.png"));
        assertTrue(!photos.isFinishing());
    }
}
