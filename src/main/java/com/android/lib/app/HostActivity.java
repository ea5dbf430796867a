package com.android.lib.app;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import com.android.lib.base.BaseApplication;
import com.android.lib.cache.CacheUtils;
import com.android.lib.core.HostState;
import com.android.lib.image.BitmapUtils;
import com.android.lib.photo.PhotoBucketsActivity;
import com.android.lib.photo.PhotoPickCallback;
import com.android.lib.photo.PhotoPickCallback2;
import com.android.lib.photo.PhotoPickOptions;
import com.android.lib.photo.PhotoProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Base of the app's activities: the title bar, the state image loads run under, and the photo
 * picker (camera or album, then the picked paths go to the {@link PhotoPickCallback}).
 */
public class HostActivity extends ActionBarActivity {

    /** Request codes of the picker's own screens; the caller's request code is kept aside. */
    static final int REQUEST_CAMERA = 0x7a01;
    static final int REQUEST_ALBUM = 0x7a02;

    /** Extra of PhotoBucketsActivity/PhotoMultiSelectActivity: how many photos may be picked. */
    public static final String EXTRA_MAX_PHOTOS = "max_photos";
    /** Result extra of the album screens: the picked file paths. */
    public static final String EXTRA_PHOTO_PATHS = "photo_paths";

    private HostState hostState;
    private TitleBar titleBar;
    private PhotoPickCallback photoPickCallback;
    private int pickRequestCode;
    private PhotoPickOptions pickOptions;
    private File cameraFile;

    public HostState getHostState() {
        if (hostState == null) {
            hostState = new HostState(this);
        }
        return hostState;
    }

    /** The support action bar (same as getSupportActionBar()). */
    public ActionBar getActionBarHelper() {
        return getSupportActionBar();
    }

    public TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = new TitleBar(this);
        }
        return titleBar;
    }

    public BaseApplication getBaseApplication() {
        return (BaseApplication) getApplication();
    }

    public void setPhotoPickCallback(PhotoPickCallback callback) {
        this.photoPickCallback = callback;
    }

    /** Picks one photo for this callback, through the camera/album dialog. */
    public void pickPhoto(PhotoPickCallback callback) {
        setPhotoPickCallback(callback);
        pickPhoto(3);
    }

    /** Picks one photo through the camera/album dialog; the type is also the request code. */
    public void pickPhoto(int type) {
        pickPhoto(type, null, type);
    }

    /**
     * Shows the app's photo dialog (camera, album, close; flag 8 adds delete). The picked paths
     * come back to {@link #onPhotosPicked(int, ArrayList)} with requestCode.
     */
    public void pickPhoto(int type, PhotoPickOptions options, int requestCode) {
        this.pickRequestCode = requestCode;
        this.pickOptions = options != null ? options : new PhotoPickOptions();
        Dialog dialog = getBaseApplication().getPhotoProvider().createPhotoDialog()
                .createDialog(new PhotoProxy(this), this, type);
        dialog.show();
    }

    /** Lets the user pick up to max photos from the album; requestCode comes back with them. */
    public void pickPhotos(int max, int requestCode) {
        PhotoPickOptions options = new PhotoPickOptions();
        options.maxCount = max;
        this.pickOptions = options;
        this.pickRequestCode = requestCode;
        pickFromAlbum();
    }

    /** Starts the camera; the photo is written to a file in the cache folder. */
    public void takePhoto() {
        cameraFile = new File(CacheUtils.getDiskCacheDir(this, "photos"), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Opens the album: buckets, then the photos of one bucket. */
    public void pickFromAlbum() {
        Intent intent = new Intent(this, PhotoBucketsActivity.class);
        intent.putExtra(EXTRA_MAX_PHOTOS, pickOptions != null ? pickOptions.maxCount : 1);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** The dialog's delete button: the callback drops the photo it shows. */
    public void deletePhoto() {
        if (photoPickCallback instanceof PhotoPickCallback2) {
            ((PhotoPickCallback2) photoPickCallback).clearPhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM) {
            if (resultCode != RESULT_OK) {
                return;
            }
            ArrayList<String> paths = new ArrayList<String>();
            if (requestCode == REQUEST_CAMERA) {
                if (cameraFile != null && cameraFile.exists()) {
                    paths.add(cameraFile.getPath());
                }
            } else if (data != null && data.getStringArrayListExtra(EXTRA_PHOTO_PATHS) != null) {
                paths.addAll(data.getStringArrayListExtra(EXTRA_PHOTO_PATHS));
            }
            if (!paths.isEmpty()) {
                onPhotosPicked(pickRequestCode, crop(paths));
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With a crop size in the options, each photo is scaled and centre-cropped to it and saved as
     * a new file; otherwise the paths stay as they are.
     */
    ArrayList<String> crop(ArrayList<String> paths) {
        if (pickOptions == null || pickOptions.cropWidth <= 0 || pickOptions.cropHeight <= 0) {
            return paths;
        }
        ArrayList<String> out = new ArrayList<String>();
        for (String path : paths) {
            android.graphics.Bitmap src = BitmapUtils.decodeFile(path, pickOptions.cropWidth, pickOptions.cropHeight);
            if (src == null) {
                out.add(path);
                continue;
            }
            float scale = Math.max(pickOptions.cropWidth / (float) src.getWidth(), pickOptions.cropHeight / (float) src.getHeight());
            android.graphics.Bitmap scaled = android.graphics.Bitmap.createScaledBitmap(src,
                    Math.max(pickOptions.cropWidth, Math.round(src.getWidth() * scale)),
                    Math.max(pickOptions.cropHeight, Math.round(src.getHeight() * scale)), true);
            android.graphics.Bitmap cropped = android.graphics.Bitmap.createBitmap(scaled,
                    (scaled.getWidth() - pickOptions.cropWidth) / 2, (scaled.getHeight() - pickOptions.cropHeight) / 2,
                    pickOptions.cropWidth, pickOptions.cropHeight);
            File file = new File(CacheUtils.getDiskCacheDir(this, "photos"), "crop_" + System.currentTimeMillis() + "_" + out.size() + ".jpg");
            try {
                FileOutputStream fos = new FileOutputStream(file);
                cropped.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();
                out.add(file.getPath());
            } catch (IOException e) {
                e.printStackTrace();
                out.add(path);
            }
        }
        return out;
    }

    /** Hands the picked photos to the callback set with {@link #setPhotoPickCallback}. */
    public void onPhotosPicked(int requestCode, ArrayList<String> paths) {
        if (photoPickCallback != null) {
            photoPickCallback.onPhotosPicked(requestCode, paths);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lib_pick_request", pickRequestCode);
        if (cameraFile != null) {
            outState.putString("lib_camera_file", cameraFile.getPath());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pickRequestCode = savedInstanceState.getInt("lib_pick_request");
            String camera = savedInstanceState.getString("lib_camera_file");
            if (camera != null) {
                cameraFile = new File(camera);
            }
        }
    }

    /**
     * The screen's title bar (the support action bar) under the names the screens call.
     */
    public static class TitleBar {
        final HostActivity activity;

        TitleBar(HostActivity activity) {
            this.activity = activity;
        }

        ActionBar bar() {
            return activity.getSupportActionBar();
        }

        /** Shows the bar with the back (up) arrow. */
        public void setup() {
            show();
            setHomeAsUpEnabled(true);
        }

        public void setTitle(CharSequence title) {
            if (bar() != null) {
                bar().setTitle(title);
            }
        }

        public void setTitle(int resId) {
            setTitle(activity.getString(resId));
        }

        public void setTitleText(CharSequence title) {
            setTitle(title);
        }

        public void setTitleRes(int resId) {
            setTitle(resId);
        }

        public void setTitleVisible(boolean visible) {
            if (bar() != null) {
                bar().setDisplayShowTitleEnabled(visible);
            }
        }

        public void hide() {
            if (bar() != null) {
                bar().hide();
            }
        }

        public void show() {
            if (bar() != null) {
                bar().show();
            }
        }

        public void setBackgroundDrawable(Drawable drawable) {
            if (bar() != null) {
                bar().setBackgroundDrawable(drawable);
            }
        }

        public void setBackground(Drawable drawable) {
            setBackgroundDrawable(drawable);
        }

        /** Shows the back (up) arrow. */
        public void setHomeAsUpEnabled(boolean enabled) {
            if (bar() != null) {
                bar().setDisplayHomeAsUpEnabled(enabled);
            }
        }

        public void setDisplayHomeAsUpEnabled(boolean enabled) {
            setHomeAsUpEnabled(enabled);
        }

        public void setBackVisible(boolean visible) {
            setHomeAsUpEnabled(visible);
        }

        public void setBackButtonVisible(boolean visible) {
            setHomeAsUpEnabled(visible);
        }

        public void setBackEnabled(boolean enabled) {
            setHomeAsUpEnabled(enabled);
        }

        public void setHomeButtonEnabled(boolean enabled) {
            if (bar() != null) {
                bar().setHomeButtonEnabled(enabled);
            }
        }

        public void setHomeEnabled(boolean enabled) {
            setHomeButtonEnabled(enabled);
        }

        public void setHomeVisible(boolean visible) {
            if (bar() != null) {
                bar().setDisplayShowHomeEnabled(visible);
            }
        }
    }
}
