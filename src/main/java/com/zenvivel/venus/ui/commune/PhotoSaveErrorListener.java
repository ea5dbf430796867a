package com.zenvivel.venus.ui.commune;

import com.android.volley.VolleyError;
import com.android.volley.Response;

/**
 * Failed downloads are dropped without any message to the user.
 */
class PhotoSaveErrorListener implements Response.ErrorListener {
    final CommunePhotosActivity activity;

    PhotoSaveErrorListener(CommunePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
