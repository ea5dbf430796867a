/*
 * Confirms a nickname edit in HomeSetActivity. It cancels the unsaved-changes dialog, and when the
 * text differs from the stored nickname it writes the new value into the user info and returns it
 * with RESULT_OK before finishing.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SaveNicknameClickListener implements View.OnClickListener {
    final HomeSetActivity activity;

    SaveNicknameClickListener(HomeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.unsavedDialog != null) {
            this.activity.unsavedDialog.cancel();
        }
        // The result intent is built on every click but is delivered only when the setResult
        // branch below runs.
        Intent intent = new Intent();
        intent.putExtra("nickname", this.activity.nicknameView.getText().toString());
        intent.putExtra("is_nickname", true);
        // Only a changed nickname is stored and reported with RESULT_OK. An unchanged
        // one finishes without setting a result.
        if (!this.activity.getUserInfo().nickname.equals(this.activity.nicknameView.getText().toString())) {
            this.activity.getUserInfo().nickname = this.activity.nicknameView.getText().toString();
            this.activity.setResult(Activity.RESULT_OK, intent);
        }
        this.activity.finish();
    }
}
