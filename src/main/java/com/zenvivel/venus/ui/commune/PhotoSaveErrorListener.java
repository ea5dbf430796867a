package com.zenvivel.venus.ui.commune;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Tells the user that the photo could not be saved.
 */
class PhotoSaveErrorListener implements Response.ErrorListener {
    final CommunePhotosActivity activity;

    PhotoSaveErrorListener(CommunePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils.showToast(activity, "保存失败");
    }
}
