package com.zenvivel.venus.ui.gank;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler MicViewNewActivity posts its recording progress on. */
class RecordHandler extends Handler {
    final BaseRecordActivity activity;

    RecordHandler(BaseRecordActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
