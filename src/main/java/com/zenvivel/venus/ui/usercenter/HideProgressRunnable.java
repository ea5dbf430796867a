package com.zenvivel.venus.ui.usercenter;

/**
 * Posted one second after a stop tap, as the other record screens' stop task: it stops the recorder and hides
 * the spinner.
 */
class HideProgressRunnable implements Runnable {

    final UserUploadphotoActivity activity;

    HideProgressRunnable(final UserUploadphotoActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        activity.recorder.stop();
        activity.loadingImage.setVisibility(android.view.View.GONE);
    }
}
