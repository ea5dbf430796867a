package com.zenvivel.venus.ui.gank;

/** Moves MicViewNewActivity's seek bar one second on while it records, and runs again a second later. */
class RecordProgressTask implements Runnable {
    final MicViewNewActivity activity;

    RecordProgressTask(MicViewNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isRecording) {
            activity.cout++;
            activity.mSeekBar.setProgress(activity.cout);
            activity.mUihandler.postDelayed(this, 1000);
        }
    }
}
