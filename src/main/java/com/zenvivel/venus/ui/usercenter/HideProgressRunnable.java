package com.zenvivel.venus.ui.usercenter;

class HideProgressRunnable implements Runnable {

    final UserUploadphotoActivity activity;

    HideProgressRunnable(final UserUploadphotoActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        // progressDialog must be set before this runs.
        activity.loadingImage.setVisibility(android.view.View.GONE);
    }
}
