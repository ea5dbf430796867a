/*
 * Cancel handler for LoginSelectModeActivity. It dismisses the confirm dialog if one exists,
 * closes the screen and clears AppSession.debugEnabled.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;

import com.zenvivel.venus.AppSession;

class CancelClickListener implements View.OnClickListener {
    
    final LoginSelectModeActivity activity;
    
    CancelClickListener(LoginSelectModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.confirmDialog != null)
            activity.confirmDialog.cancel();
        activity.finish();
        // finish() only schedules the close, so this line still runs and resets the flag.
        AppSession.debugEnabled = false;
    }
    
}
