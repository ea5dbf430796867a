package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.view.View;

class SaveNicknameClickListener implements View.OnClickListener {
    final HomeSetActivity activity;

    SaveNicknameClickListener(HomeSetActivity paramHomeSetActivity) {
        this.activity = paramHomeSetActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (this.activity.dialog != null) {
            this.activity.dialog.cancel();
        }
        Intent localIntent = new Intent();
        localIntent.putExtra("nickname", this.activity.nicknameEdit.getText().toString());
        localIntent.putExtra("is_nickname", true);
        // Only a changed nickname is stored and reported with result -1 (RESULT_OK). An unchanged
        // one finishes without setting a result.
        if (!this.activity.userInfo.nickname.equals(this.activity.nicknameEdit.getText().toString())) {
            this.activity.userInfo.nickname = this.activity.nicknameEdit.getText().toString();
            this.activity.setResult(-1, localIntent);
        }
        this.activity.finish();
    }
}
