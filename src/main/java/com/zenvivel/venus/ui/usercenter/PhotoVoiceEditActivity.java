/*
 * Shows one photo from the "photo" extra and lets the user record its voice again. Tapping
 * again_layout adds a TranslucentBgFragment (record type 24) with a PhotoVoiceEditListener on the
 * back stack. uploadVoice posts the recorded file to photoalbum/rerecord, and dismissReplyBar pops
 * the recorder off the back stack. Both are package-private so helper classes in this package can
 * call them.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.PhotoalbumRerecord;
import com.zenvivel.venus.ui.gankv2.TranslucentBgFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDImageView;

public class PhotoVoiceEditActivity extends BaseActivity implements
        View.OnClickListener {

    private String photoPath;

    private HDImageView photoImage;

    private RelativeLayout againLayout;

    private int photoId;
    private int subjectId;

    @Override
    protected void initContent() {
        super.initContent();

        findViews();
    }

    private void findViews() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable()); // 使用透明图进行填充
        actionBar.setTitle(R.string.photo_voice_edit);

        photoPath = getIntent().getStringExtra("photo");
        photoId = getIntent().getIntExtra("photoid", 0);
        // A nonzero subject id makes uploadVoice send fromtype 21.
        subjectId = getIntent().getIntExtra("subject_id", 0);
        photoImage = (HDImageView) findViewById(R.id.photo_edit_img);
        new ImageLoader(getImageManager()).load(photoPath).defaultImage(0).into(photoImage);

        againLayout = (RelativeLayout) findViewById(R.id.again_layout);
        againLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The recorder is added under a tag on the back stack, so dismissReplyBar can find it and
        // pop it.
        case R.id.again_layout:
            Bundle args = new Bundle();
            args.putInt("record_type", 24);
            final TranslucentBgFragment replyToolFragment = (TranslucentBgFragment) Fragment.instantiate(
                    PhotoVoiceEditActivity.this,
                    TranslucentBgFragment.class.getName(), args);
            replyToolFragment.setReplyCallback(new PhotoVoiceEditListener(this));
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out)
                    .add(android.R.id.content, replyToolFragment, "tag_comment_bottom_bar")
                    .addToBackStack((String) null)
                    .commit();
            break;
        }
    }

    /**
     * Uploads the file at AppConfig.getRecordFilePath with its length in seconds; the content
     * argument is not put into the request.
     */
    void uploadVoice(int second, String content) {
        ApiAsyncTask<PhotoalbumRerecord> cb = new PhotoRerecordCallback(
                PhotoVoiceEditActivity.this, this);
        PhotoalbumRerecord.Input req = new PhotoalbumRerecord.Input();
        // Reads the "photoid" extra again, the same value findViews stored in photoId.
        req.setPhotoid(getIntent().getIntExtra("photoid", 0));
        req.setVoice(AppConfig.getRecordFilePath(this));
        req.setVoicetime(second);
        if(subjectId != 0) req.setFromtype(21);
        // sendWithActivity shows the transmission_ing text while the request runs.
        cb.sendWithActivity("photoalbum/rerecord", req,
                PhotoVoiceEditActivity.this,
                getString(R.string.transmission_ing));
    }

    /**
     * 隐藏掉工具栏
     */
    final void dismissReplyBar() {
        // Pops the top back-stack entry only while the tagged recorder exists, which relies on the
        // recorder being the top entry.
        Fragment barFragment = getSupportFragmentManager().findFragmentByTag("tag_comment_bottom_bar");
        if (barFragment != null) {
            getSupportFragmentManager().popBackStack();
        }
    }
}
