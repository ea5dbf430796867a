/*
 * Opens a photo URL on click: through showPhoto when the host is a BaseActivity, otherwise by
 * starting PhotoActivity with the URL as an extra.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.gank.PhotoActivity;

public class PhotoClickListener implements View.OnClickListener {

    private android.support.v4.app.FragmentActivity activity;

    private String url;

    public PhotoClickListener(android.support.v4.app.FragmentActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showPhoto(url);
        } else {
            // Fallback for hosts that are not BaseActivity; the URL travels under
            // PhotoActivity.PHOTO_URL.
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra(PhotoActivity.PHOTO_URL, url);
            activity.startActivity(intent);
        }
    }

}
