package com.zenvivel.venus.ui.commune;

import com.android.a.aa;
import com.android.a.u;

/**
 * Failed downloads are dropped without any message to the user.
 */
class PhotoSaveErrorListener implements u {
    final CommunePhotosActivity activity;

    PhotoSaveErrorListener(CommunePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(aa error) {
    }
}
